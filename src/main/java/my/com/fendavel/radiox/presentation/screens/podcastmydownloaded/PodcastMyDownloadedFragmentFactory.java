/*
 * Builds the downloaded-podcasts fragment when asked: get() takes a view model from the injected
 * provider and passes it to the module's createFragment, rejecting a null result. The static
 * create and provideInstance let a caller build the factory, or a fragment, without holding an
 * instance. Each get() asks the module for a new fragment, so any reuse depends on how this
 * provider is wrapped.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastMyDownloadedFragmentFactory implements Provider<PodcastMyDownloadedFragment> {
  private final PodcastMyDownloadedBuilder.PodcastMyDownloadedModule module;

  // A provider rather than a value, so the view model is only resolved when a fragment is
  // requested.
  private final Provider<PodcastMyDownloadedViewModel> viewModelProvider;

  public PodcastMyDownloadedFragmentFactory(PodcastMyDownloadedBuilder.PodcastMyDownloadedModule module,
      Provider<PodcastMyDownloadedViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastMyDownloadedFragment get() {
    return provideInstance(module, viewModelProvider);
  }

  public static PodcastMyDownloadedFragment provideFragment(
      PodcastMyDownloadedBuilder.PodcastMyDownloadedModule instance,
      PodcastMyDownloadedViewModel viewModel) {
    // Throws NullPointerException with this message if createFragment returns null, so callers
    // never receive a null fragment.
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastMyDownloadedFragmentFactory create(
      PodcastMyDownloadedBuilder.PodcastMyDownloadedModule module,
      Provider<PodcastMyDownloadedViewModel> viewModelProvider) {
    return new PodcastMyDownloadedFragmentFactory(module, viewModelProvider);
  }

  public static PodcastMyDownloadedFragment provideInstance(
      PodcastMyDownloadedBuilder.PodcastMyDownloadedModule instance,
      Provider<PodcastMyDownloadedViewModel> viewModelProvider) {
    // The view model is fetched before createFragment runs; when the view model provider is
    // cached, repeated calls share one view model.
    return provideFragment(instance, viewModelProvider.get());
  }
}
