/*
 * Creates a VideoSearchFragment by taking one view model from the given provider and passing it to
 * VideoSearchModule.createFragment. get, provideFragmentFromProvider and provideFragment form a
 * single chain, and the null check sits at its end.
 */
package my.com.fendavel.radiox.presentation.screens.videosearch;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.videosearch.VideoSearchScreen.VideoSearchModule;

public final class VideoSearchFragmentFactory implements Provider<VideoSearchFragment> {
  private final VideoSearchModule module;

  private final Provider<VideoSearchViewModel> queryProvider;

  public VideoSearchFragmentFactory(
      VideoSearchModule module, Provider<VideoSearchViewModel> queryProvider) {
    this.module = module;
    this.queryProvider = queryProvider;
  }

  @Override
  public VideoSearchFragment get() {
    return provideFragmentFromProvider(module, queryProvider);
  }

  public static VideoSearchFragment provideFragment(
      VideoSearchModule instance, VideoSearchViewModel query) {
    // A null fragment from the module throws NullPointerException with the message shown rather
    // than being returned.
    return Preconditions.checkNotNull(instance.createFragment(query), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoSearchFragmentFactory create(
      VideoSearchModule module, Provider<VideoSearchViewModel> queryProvider) {
    return new VideoSearchFragmentFactory(module, queryProvider);
  }

  public static VideoSearchFragment provideFragmentFromProvider(
      VideoSearchModule instance, Provider<VideoSearchViewModel> queryProvider) {
    // The provider is read on every call. Repeat fragments share a view model only when that
    // provider caches, as the component's DoubleCheck wrapper does.
    return provideFragment(instance, queryProvider.get());
  }
}
