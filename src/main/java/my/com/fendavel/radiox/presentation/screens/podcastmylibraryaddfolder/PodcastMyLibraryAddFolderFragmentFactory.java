/*
 * Produces the add-folder dialog fragment by taking a view model from the given provider and
 * passing it to the ScreenModule's provideFragment. get, provideFragmentFromProvider and
 * provideFragment form one chain, and the last step throws NullPointerException if the module
 * returns null. Nothing is cached here, so each get builds a new fragment unless the caller wraps
 * this factory, as the component does with DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastMyLibraryAddFolderFragmentFactory implements Provider {
  private final PodcastMyLibraryAddFolderScreen.ScreenModule module;

  private final Provider<AddFolderViewModel> viewModelProvider;

  public PodcastMyLibraryAddFolderFragmentFactory(
      PodcastMyLibraryAddFolderScreen.ScreenModule module,
      Provider<AddFolderViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static PodcastMyLibraryAddFolderDialogFragment provideFragment(
      PodcastMyLibraryAddFolderScreen.ScreenModule instance, AddFolderViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastMyLibraryAddFolderFragmentFactory create(
      PodcastMyLibraryAddFolderScreen.ScreenModule module,
      Provider<AddFolderViewModel> viewModelProvider) {
    return new PodcastMyLibraryAddFolderFragmentFactory(module, viewModelProvider);
  }

  public static PodcastMyLibraryAddFolderDialogFragment provideFragmentFromProvider(
      PodcastMyLibraryAddFolderScreen.ScreenModule instance,
      Provider<AddFolderViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public PodcastMyLibraryAddFolderDialogFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
