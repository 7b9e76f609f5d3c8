/*
 * Creates a PodcastFragment by handing a PodcastViewModel to the module's fragment method. get()
 * pulls the view model from the stored provider through providePodcastFragmentFromProvider, and
 * then providePodcastFragment rejects a null fragment with NullPointerException. create and the
 * constructor only store the module and the provider, so no view model is made until get() is
 * called.
 */
package my.com.fendavel.radiox.presentation.screens.podcast;

import my.com.fendavel.radiox.presentation.screens.podcast.PodcastScreen.PodcastRegistry;

public final class PodcastFragmentFactory implements javax.inject.Provider {
  private final PodcastRegistry module;

  /**
   * When the memoized provider from PodcastComponentImpl is passed in, each get() reuses one view
   * model.
   */
  private final javax.inject.Provider<PodcastViewModel> viewModelProvider;

  public PodcastFragmentFactory(PodcastRegistry module,
      javax.inject.Provider<PodcastViewModel> viewModelProvider) {

    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastFragment get() {
    return providePodcastFragmentFromProvider(this.module, this.viewModelProvider);
  }

  public static PodcastFragment providePodcastFragment(PodcastRegistry module,
      PodcastViewModel viewModel) {
    // A null from the module's fragment method throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.fragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastFragmentFactory create(PodcastRegistry module,
      javax.inject.Provider<PodcastViewModel> viewModelProvider) {
    return new PodcastFragmentFactory(module, viewModelProvider);
  }

  public static PodcastFragment providePodcastFragmentFromProvider(PodcastRegistry module,
      javax.inject.Provider<PodcastViewModel> viewModelProvider) {
    return providePodcastFragment(module, viewModelProvider.get());
  }
}
