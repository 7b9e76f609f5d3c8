/*
 * Builds the LiveVideoFeedFragment by resolving a VideoFeedViewModel from its provider and passing
 * it to the LiveViewModelFactory module's createFragment, rejecting a null result. Nothing is
 * cached here. LiveVideoFeedComponentImpl wraps this factory in DoubleCheck and hands it a
 * DoubleCheck view model provider, so one fragment and one view model exist per component.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.presentation.screens.livevideofeed.LiveVideoFeedFragment;
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragmentFactory.LiveViewModelFactory;

public final class LiveVideoFeedFragmentFactory implements Provider<LiveVideoFeedFragment> {
  private final LiveViewModelFactory module;

  private final Provider<VideoFeedViewModel> feedPresenterProvider;

  public LiveVideoFeedFragmentFactory(LiveViewModelFactory module,
      Provider<VideoFeedViewModel> feedPresenterProvider) {
    this.module = module;
    this.feedPresenterProvider = feedPresenterProvider;
  }

  @Override
  public LiveVideoFeedFragment get() {
    // Each call asks feedPresenterProvider again and calls createFragment again.
    return provideLiveVideoFeedFragmentFromProvider(module, feedPresenterProvider);
  }

  public static LiveVideoFeedFragmentFactory create(LiveViewModelFactory module,
      Provider<VideoFeedViewModel> feedPresenterProvider) {
    return new LiveVideoFeedFragmentFactory(module, feedPresenterProvider);
  }

  public static LiveVideoFeedFragment provideLiveVideoFeedFragmentFromProvider(LiveViewModelFactory instance,
      Provider<VideoFeedViewModel> feedPresenterProvider) {
    return provideLiveVideoFeedFragment(instance, feedPresenterProvider.get());
  }

  public static LiveVideoFeedFragment provideLiveVideoFeedFragment(LiveViewModelFactory instance,
      VideoFeedViewModel feedViewModel) {
    // A null from createFragment throws NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.createFragment(feedViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
