/*
 * Produces the station selector fragment: get() hands the stored module and view model provider to
 * provideRadioStationSelectorFragment, which resolves one view model and passes it to
 * proxyProvideRadioStationSelectorFragment, where the module's buildFragment creates the fragment.
 * Callers can use the static methods directly, without the stored state.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselector;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RadioStationSelectorFragmentFactory implements Provider {
  private final my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule
      radioStationSelectorModule;

  /**
   * When supplied by the component this is the DoubleCheck-wrapped provider, so every fragment
   * built here receives the same view model.
   */
  private final Provider<RadioStationSelectorViewModel> presenterProvider;

  public RadioStationSelectorFragmentFactory(
      my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule,
      Provider<RadioStationSelectorViewModel> presenterProvider) {
    this.radioStationSelectorModule = radioStationSelectorModule;
    this.presenterProvider = presenterProvider;
  }

  public static RadioStationSelectorFragment proxyProvideRadioStationSelectorFragment(
      my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule,
      RadioStationSelectorViewModel presenter) {
    // A null from buildFragment is turned into a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(radioStationSelectorModule.buildFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioStationSelectorFragmentFactory create(
      my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule,
      Provider<RadioStationSelectorViewModel> presenterProvider) {
    return new RadioStationSelectorFragmentFactory(radioStationSelectorModule, presenterProvider);
  }

  /**
   * @see {@link RadioStationSelectorFactory.RadioStationSelectorModule#buildFragment ( RadioStationSelectorViewModel )}
   */
  public static RadioStationSelectorFragment provideRadioStationSelectorFragment(
      my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule,
      Provider<RadioStationSelectorViewModel> presenterProvider) {
    // presenterProvider.get() runs before buildFragment, so a failure creating the view model
    // stops here and buildFragment is not called.
    return proxyProvideRadioStationSelectorFragment(radioStationSelectorModule, presenterProvider.get());
  }

  @Override
  public RadioStationSelectorFragment get() {
    return provideRadioStationSelectorFragment(radioStationSelectorModule, presenterProvider);
  }
}
