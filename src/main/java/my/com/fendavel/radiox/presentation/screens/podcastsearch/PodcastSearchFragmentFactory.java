/*
 * Produces the podcast search fragment by handing the module's createFragment a view model taken
 * from a provider. get() delegates to the static provideFragmentFromProvider, which resolves the
 * view model and passes it on to provideFragment. Callers can also use the static methods directly
 * without an instance.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastSearchFragmentFactory implements Provider {
  private final PodcastSearchInjection.PodcastSearchModule module;

  private final Provider<PodcastSearchViewModel> viewModelProvider;

  public PodcastSearchFragmentFactory(PodcastSearchInjection.PodcastSearchModule module,
      Provider<PodcastSearchViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastSearchFragment get() {
    // Each call resolves the view model again; whether that gives a new object depends on the
    // provider passed in.
    return provideFragmentFromProvider(module, viewModelProvider);
  }

  public static PodcastSearchFragmentFactory create(PodcastSearchInjection.PodcastSearchModule module,
      Provider<PodcastSearchViewModel> viewModelProvider) {
    return new PodcastSearchFragmentFactory(module, viewModelProvider);
  }

  public static PodcastSearchFragment provideFragmentFromProvider(
      PodcastSearchInjection.PodcastSearchModule instance,
      Provider<PodcastSearchViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  public static PodcastSearchFragment provideFragment(
      PodcastSearchInjection.PodcastSearchModule instance,
      PodcastSearchViewModel viewModel) {
    PodcastSearchFragment provided = instance.createFragment(viewModel);
    // A null fragment from the module throws NullPointerException here.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
