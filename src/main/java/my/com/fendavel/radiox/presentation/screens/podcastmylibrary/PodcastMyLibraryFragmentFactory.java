/*
 * Builds the podcast-library fragment when asked: get() takes a view model from the injected
 * provider and passes it to the module's createFragment, rejecting a null result. The static
 * create and provideInstance let a caller build the factory, or a fragment, without holding an
 * instance. Each get() asks the module for a new fragment, so any reuse depends on how this
 * provider is wrapped.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibrary;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastMyLibraryFragmentFactory implements Provider<PodcastMyLibraryFragment> {
  private final PodcastMyLibraryBuilder.PodcastMyLibraryModule module;

  // A provider rather than a value, so the view model is only resolved when a fragment is
  // requested.
  private final Provider<PodcastMyLibraryViewModel> viewModelProvider;

  public PodcastMyLibraryFragmentFactory(PodcastMyLibraryBuilder.PodcastMyLibraryModule module,
      Provider<PodcastMyLibraryViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastMyLibraryFragment get() {
    return provideInstance(module, viewModelProvider);
  }

  public static PodcastMyLibraryFragment provideFragment(
      PodcastMyLibraryBuilder.PodcastMyLibraryModule instance,
      PodcastMyLibraryViewModel viewModel) {
    // Throws NullPointerException with this message if createFragment returns null.
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastMyLibraryFragmentFactory create(
      PodcastMyLibraryBuilder.PodcastMyLibraryModule module,
      Provider<PodcastMyLibraryViewModel> viewModelProvider) {
    return new PodcastMyLibraryFragmentFactory(module, viewModelProvider);
  }

  public static PodcastMyLibraryFragment provideInstance(
      PodcastMyLibraryBuilder.PodcastMyLibraryModule instance,
      Provider<PodcastMyLibraryViewModel> viewModelProvider) {
    // The view model is fetched first; if its provider is cached, repeated fragment requests share
    // one view model.
    return provideFragment(instance, viewModelProvider.get());
  }
}
