/*
 * Produces VideoPlayerFragment instances from a VideoPlayerModule. get reads one view model from
 * the supplied provider, hands it to module.createFragment and rejects a null result. The static
 * helpers run the same steps with either a provider or a ready view model.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerFragmentFactory.VideoPlayerModule;

public final class VideoPlayerFragmentProvider implements Provider<VideoPlayerFragment> {
  private final VideoPlayerModule module;

  private final Provider<VideoPlayerViewModel> viewModelProvider;

  public VideoPlayerFragmentProvider(
      VideoPlayerModule module, Provider<VideoPlayerViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public VideoPlayerFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }

  public static VideoPlayerFragment provideFragment(
      VideoPlayerModule instance, VideoPlayerViewModel viewModel) {
    // A null from createFragment throws NullPointerException here instead of being returned as a
    // null fragment.
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoPlayerFragmentProvider create(
      VideoPlayerModule module, Provider<VideoPlayerViewModel> viewModelProvider) {
    return new VideoPlayerFragmentProvider(module, viewModelProvider);
  }

  public static VideoPlayerFragment provideFragmentFromProvider(
      VideoPlayerModule instance, Provider<VideoPlayerViewModel> viewModelProvider) {
    // Calls viewModelProvider.get once per fragment. With the component's cached provider, that is
    // the same view model each time.
    return provideFragment(instance, viewModelProvider.get());
  }
}
