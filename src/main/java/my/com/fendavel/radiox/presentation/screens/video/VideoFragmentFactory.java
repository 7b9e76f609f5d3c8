/*
 * Builds a VideoFragment from a VideoViewModel: get() hands the stored module and provider to
 * provideFragmentLazy, which reads the provider and calls provideFragment, where the module's
 * result is checked for null. Constructing or creating the factory reads nothing.
 */
package my.com.fendavel.radiox.presentation.screens.video;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.presentation.screens.video.VideoFragmentProvider.VideoFragmentModule;

public final class VideoFragmentFactory implements javax.inject.Provider<VideoFragment> {
  private final VideoFragmentModule module;

  private final javax.inject.Provider<VideoViewModel> presenterProvider;

  public VideoFragmentFactory(VideoFragmentModule module, javax.inject.Provider<VideoViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VideoFragment get() {
    return provideFragmentLazy(module, presenterProvider);
  }

  /**
   * A null from the module throws NullPointerException with the message below.
   */
  public static VideoFragment provideFragment(
      VideoFragmentModule instance, VideoViewModel presenter) {
    return Preconditions.checkNotNull(instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoFragmentFactory create(
      VideoFragmentModule module, javax.inject.Provider<VideoViewModel> presenterProvider) {
    return new VideoFragmentFactory(module, presenterProvider);
  }

  /**
   * Reads the view model provider only here, once per call.
   */
  public static VideoFragment provideFragmentLazy(
      VideoFragmentModule instance, javax.inject.Provider<VideoViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }
}
