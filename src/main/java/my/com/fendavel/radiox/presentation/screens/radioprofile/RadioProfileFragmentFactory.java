/*
 * Builds a radio profile dialog fragment by pulling a view model from the given provider and
 * passing it to the module's createFragment. The instance get() delegates to the static helpers,
 * which callers can also use directly with a module and either a provider or a ready view model.
 */
package my.com.fendavel.radiox.presentation.screens.radioprofile;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RadioProfileFragmentFactory implements Provider {
  private final my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule;

  private final Provider<RadioProfileDialogViewModel> presenterProvider;

  public RadioProfileFragmentFactory(
      my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule,
      Provider<RadioProfileDialogViewModel> presenterProvider) {
    this.radioProfileModule = radioProfileModule;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Rejects a null fragment from the module with a NullPointerException, so callers of get() never
   * receive null.
   */
  public static RadioProfileDialogFragment proxyProvideRadioProfileDialog(
      my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule,
      RadioProfileDialogViewModel presenter) {
    return Preconditions.checkNotNull(radioProfileModule.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioProfileFragmentFactory create(
      my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule,
      Provider<RadioProfileDialogViewModel> presenterProvider) {
    return new RadioProfileFragmentFactory(radioProfileModule, presenterProvider);
  }

  /**
   * @see {@link RadioProfileDialogFactory.Module#createFragment ( RadioProfileDialogViewModel )}
   */
  public static RadioProfileDialogFragment provideRadioProfileDialog(
      my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule,
      Provider<RadioProfileDialogViewModel> presenterProvider) {
    // The view model is fetched on every call; it is the same instance each time only if the
    // provider caches it, as the component's DoubleCheck wrapper does.
    return proxyProvideRadioProfileDialog(radioProfileModule, presenterProvider.get());
  }

  @Override
  public RadioProfileDialogFragment get() {
    return provideRadioProfileDialog(radioProfileModule, presenterProvider);
  }
}
