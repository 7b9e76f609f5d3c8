/*
 * Builds the VideoFeedFragment by resolving a VideoFeedViewModel from its provider and passing it
 * to the ViewModelFactory module's createFragment, rejecting a null result. It caches nothing
 * itself; VideoFeedComponentImpl wraps it in DoubleCheck, so each component creates the fragment
 * once.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragmentFactory.ViewModelFactory;

public final class ProvideVideoFeedFragmentFactory implements Provider<VideoFeedFragment> {
  private final VideoFeedFragmentFactory.ViewModelFactory module;

  private final Provider<VideoFeedViewModel> feedPresenterProvider;

  public ProvideVideoFeedFragmentFactory(ViewModelFactory module,
      Provider<VideoFeedViewModel> feedPresenterProvider) {
    this.module = module;
    this.feedPresenterProvider = feedPresenterProvider;
  }

  @Override
  public VideoFeedFragment get() {
    // Every call resolves the view model provider and calls the module again.
    return provideVideoFeedFragmentFromProvider(module, feedPresenterProvider);
  }

  public static ProvideVideoFeedFragmentFactory create(ViewModelFactory module,
      Provider<VideoFeedViewModel> feedPresenterProvider) {
    return new ProvideVideoFeedFragmentFactory(module, feedPresenterProvider);
  }

  public static VideoFeedFragment provideVideoFeedFragmentFromProvider(ViewModelFactory instance,
      Provider<VideoFeedViewModel> feedPresenterProvider) {
    return provideVideoFeedFragment(instance, feedPresenterProvider.get());
  }

  public static VideoFeedFragment provideVideoFeedFragment(ViewModelFactory instance,
      VideoFeedViewModel feedViewModel) {
    // Throws NullPointerException with this message if createFragment returns null.
    return Preconditions.checkNotNull(instance.createFragment(feedViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
