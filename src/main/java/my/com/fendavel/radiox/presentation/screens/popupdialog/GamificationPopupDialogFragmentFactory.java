/*
 * Produces the gamification popup fragment by handing a resolved view model to the module's
 * createFragmentWith. get() delegates to provideFragmentFromProvider, which resolves the view
 * model from the stored provider and calls provideFragment. There the module builds the fragment
 * and a null result is rejected. The static methods let callers skip the instance entirely.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GamificationPopupDialogFragmentFactory implements Provider {
  private final GamificationPopupDialogComponent.GamificationPopupDialogModule module;

  private final Provider<GamificationPopupDialogViewModel> viewModelProvider;

  public GamificationPopupDialogFragmentFactory(GamificationPopupDialogComponent.GamificationPopupDialogModule module,
      Provider<GamificationPopupDialogViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public GamificationPopupDialogFragment get() {
    // Resolves the view model on every call; no fragment is kept here.
    return provideFragmentFromProvider(module, viewModelProvider);
  }

  public static GamificationPopupDialogFragmentFactory create(
      GamificationPopupDialogComponent.GamificationPopupDialogModule module,
      Provider<GamificationPopupDialogViewModel> viewModelProvider) {
    return new GamificationPopupDialogFragmentFactory(module, viewModelProvider);
  }

  public static GamificationPopupDialogFragment provideFragmentFromProvider(
      GamificationPopupDialogComponent.GamificationPopupDialogModule instance,
      Provider<GamificationPopupDialogViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  public static GamificationPopupDialogFragment provideFragment(
      GamificationPopupDialogComponent.GamificationPopupDialogModule instance,
      GamificationPopupDialogViewModel viewModel) {
    GamificationPopupDialogFragment provided = instance.createFragmentWith(viewModel);
    // A null from createFragmentWith throws NullPointerException.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
