/*
 * Supplies the share dialog fragment by resolving a view model from its provider and passing it to
 * the module's createFragment. get(), create and the two static methods form one chain. get()
 * calls provideFragmentFromProvider, which resolves the view model and calls provideFragment,
 * where the module's result is null-checked.
 */
package my.com.fendavel.radiox.presentation.screens.podcastshare;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastShareDialogFragmentFactory implements Provider {
  private final PodcastShareDialogComponent.PodcastShareDialogModule module;

  private final Provider<PodcastShareViewModel> viewModelProvider;

  public PodcastShareDialogFragmentFactory(PodcastShareDialogComponent.PodcastShareDialogModule module,
      Provider<PodcastShareViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastShareDialogFragment get() {
    // Nothing is cached here, so each get() builds a fragment through the module.
    return provideFragmentFromProvider(module, viewModelProvider);
  }

  public static PodcastShareDialogFragmentFactory create(PodcastShareDialogComponent.PodcastShareDialogModule module,
      Provider<PodcastShareViewModel> viewModelProvider) {
    return new PodcastShareDialogFragmentFactory(module, viewModelProvider);
  }

  public static PodcastShareDialogFragment provideFragmentFromProvider(
      PodcastShareDialogComponent.PodcastShareDialogModule instance,
      Provider<PodcastShareViewModel> viewModelProvider) {
    // The view model is resolved only now, at call time, not when the factory is constructed.
    return provideFragment(instance, viewModelProvider.get());
  }

  public static PodcastShareDialogFragment provideFragment(
      PodcastShareDialogComponent.PodcastShareDialogModule instance,
      PodcastShareViewModel viewModel) {
    PodcastShareDialogFragment provided = instance.createFragment(viewModel);
    // A null fragment from createFragment throws NullPointerException.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
