/*
 * Creates a PodcastListFragment from a PodcastListModule and a view model provider. get() goes
 * through proxyProvideFragment, which resolves the view model and then calls provideFragment.
 * provideFragment asks module.createFragment and turns a null result into a NullPointerException.
 */
package my.com.fendavel.radiox.presentation.screens.podcastlist;

import dagger.internal.Preconditions;

/**
 * Implements the raw Provider type, while get() declares PodcastListFragment as its return type.
 */
public final class PodcastListFragmentFactory implements javax.inject.Provider {
  private final PodcastListBuilder.PodcastListModule module;

  private final javax.inject.Provider<PodcastListViewModel> viewModelProvider;

  public PodcastListFragmentFactory(PodcastListBuilder.PodcastListModule module,
      javax.inject.Provider<PodcastListViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastListFragment get() {
    return proxyProvideFragment(module, viewModelProvider);
  }

  public static PodcastListFragmentFactory create(PodcastListBuilder.PodcastListModule module,
      javax.inject.Provider<PodcastListViewModel> viewModelProvider) {
    return new PodcastListFragmentFactory(module, viewModelProvider);
  }

  public static PodcastListFragment proxyProvideFragment(PodcastListBuilder.PodcastListModule instance,
      javax.inject.Provider<PodcastListViewModel> viewModelProvider) {
    // The view model is requested on every call. Under the component's DoubleCheck provider, that
    // yields the same instance each time.
    return provideFragment(instance, viewModelProvider.get());
  }

  public static PodcastListFragment provideFragment(PodcastListBuilder.PodcastListModule instance,
      PodcastListViewModel viewModel) {
    // A null fragment from the module fails here with this message, rather than being returned.
    return Preconditions.checkNotNull(
        instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
