/*
 * Supplies the popup dialog fragment by resolving a view model from a provider and passing it to
 * the module's createFragmentWith. get() goes through provideFragmentFromProvider to
 * provideFragment, where the module's result is null-checked.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PopupDialogFragmentFactory implements Provider {
  private final PopupDialogComponent.PopupDialogModule module;

  private final Provider<PopupDialogViewModel> viewModelProvider;

  public PopupDialogFragmentFactory(PopupDialogComponent.PopupDialogModule module,
      Provider<PopupDialogViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PopupDialogFragment get() {
    // No caching: each call resolves the view model and asks the module for a fragment.
    return provideFragmentFromProvider(module, viewModelProvider);
  }

  public static PopupDialogFragmentFactory create(
      PopupDialogComponent.PopupDialogModule module,
      Provider<PopupDialogViewModel> viewModelProvider) {
    return new PopupDialogFragmentFactory(module, viewModelProvider);
  }

  public static PopupDialogFragment provideFragmentFromProvider(
      PopupDialogComponent.PopupDialogModule instance,
      Provider<PopupDialogViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  public static PopupDialogFragment provideFragment(
      PopupDialogComponent.PopupDialogModule instance,
      PopupDialogViewModel viewModel) {
    PopupDialogFragment provided = instance.createFragmentWith(viewModel);
    // A null fragment throws NullPointerException.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
