/*
 * Creates the station selector options fragment: get() passes the stored module and view model
 * provider to provideRadioStationSelectorOptionsFragment, which fetches one view model and hands
 * it to proxyProvideRadioStationSelectorOptionsFragment. There the module's createFragment builds
 * the fragment. The static methods can be called without an instance, with either a provider or an
 * already resolved view model.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RadioStationSelectorOptionsFragmentProvider implements Provider {
  private final my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule
      radioStationSelectorOptionsModule;

  /**
   * In the component this is the DoubleCheck-wrapped view model provider, so fragments built here
   * share that component's view model.
   */
  private final Provider<RadioStationSelectorOptionsViewModel> presenterProvider;

  public RadioStationSelectorOptionsFragmentProvider(
      my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule,
      Provider<RadioStationSelectorOptionsViewModel> presenterProvider) {
    this.radioStationSelectorOptionsModule = radioStationSelectorOptionsModule;
    this.presenterProvider = presenterProvider;
  }

  public static RadioStationSelectorOptionsFragment proxyProvideRadioStationSelectorOptionsFragment(
      my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule,
      RadioStationSelectorOptionsViewModel presenter) {
    // Fragment creation goes through the module's createFragment; a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(radioStationSelectorOptionsModule.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioStationSelectorOptionsFragmentProvider create(
      my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule,
      Provider<RadioStationSelectorOptionsViewModel> presenterProvider) {
    // Only stores the arguments; the provider is not asked for a view model until get().
    return new RadioStationSelectorOptionsFragmentProvider(radioStationSelectorOptionsModule, presenterProvider);
  }

  /**
   * @see {@link RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule#providesRadioStationSelectorOptionsFragment ( RadioStationSelectorOptionsViewModel )}
   */
  public static RadioStationSelectorOptionsFragment provideRadioStationSelectorOptionsFragment(
      my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule,
      Provider<RadioStationSelectorOptionsViewModel> presenterProvider) {
    // The view model is resolved first; if its provider throws, createFragment never runs.
    return proxyProvideRadioStationSelectorOptionsFragment(radioStationSelectorOptionsModule, presenterProvider.get());
  }

  @Override
  public RadioStationSelectorOptionsFragment get() {
    // No result is kept here, so each call repeats the lookup and createFragment; caching comes
    // from the component wrapping this provider in DoubleCheck.
    return provideRadioStationSelectorOptionsFragment(radioStationSelectorOptionsModule, presenterProvider);
  }
}
