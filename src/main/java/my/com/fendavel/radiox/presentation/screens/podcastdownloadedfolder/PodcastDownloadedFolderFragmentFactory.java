/*
 * Turns a PodcastDownloadedFolderModule and a view model provider into a
 * PodcastDownloadedFolderFragment. get() goes through proxyProvideFragment, which resolves the
 * view model and passes it to provideFragment. provideFragment calls module.createFragment and
 * turns a null result into a NullPointerException. The static methods let a caller that already
 * holds a module skip creating a factory instance.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder;

import dagger.internal.Preconditions;

/**
 * Implements the raw Provider type, while get() narrows its return type to
 * PodcastDownloadedFolderFragment.
 */
public final class PodcastDownloadedFolderFragmentFactory implements javax.inject.Provider {
  private final PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule module;

  private final javax.inject.Provider<PodcastDownloadedFolderViewModel> viewModelProvider;

  public PodcastDownloadedFolderFragmentFactory(
      PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule module,
      javax.inject.Provider<PodcastDownloadedFolderViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastDownloadedFolderFragment get() {
    return proxyProvideFragment(module, viewModelProvider);
  }

  public static PodcastDownloadedFolderFragmentFactory create(
      PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule module,
      javax.inject.Provider<PodcastDownloadedFolderViewModel> viewModelProvider) {
    return new PodcastDownloadedFolderFragmentFactory(module, viewModelProvider);
  }

  public static PodcastDownloadedFolderFragment proxyProvideFragment(
      PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule instance,
      javax.inject.Provider<PodcastDownloadedFolderViewModel> viewModelProvider) {
    // Each call pulls the view model from the provider again. With the component's DoubleCheck
    // provider, that is the same instance every time.
    return provideFragment(instance, viewModelProvider.get());
  }

  public static PodcastDownloadedFolderFragment provideFragment(
      PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule instance,
      PodcastDownloadedFolderViewModel viewModel) {
    return Preconditions.checkNotNull(
        instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
