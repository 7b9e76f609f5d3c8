/*
 * Builds the station selector options view model from a module plus a scheduler provider and a
 * config repository. get() hands the stored fields to provideRadioStationSelectorOptionsPresenter,
 * which resolves both providers and calls proxyProvideRadioStationSelectorOptionsPresenter. There
 * the module's createViewModel constructs the view model and a null result is refused. Nothing is
 * cached here; the component wraps this factory in DoubleCheck for that.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;

import schedulers.SchedulerProvider;

/**
 * Raw Provider, so get() narrows its return type to RadioStationSelectorOptionsViewModel.
 */
public final class RadioStationSelectorOptionsPresenterFactory implements Provider {
  private final my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule
      radioStationSelectorOptionsModule;

  /**
   * Supplies the SchedulerProvider passed first to createViewModel.
   */
  private final Provider<SchedulerProvider> apiServiceProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public RadioStationSelectorOptionsPresenterFactory(
      my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.radioStationSelectorOptionsModule = radioStationSelectorOptionsModule;
    this.apiServiceProvider = apiServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static RadioStationSelectorOptionsViewModel provideRadioStationSelectorOptionsPresenter(
      my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // apiServiceProvider is called before configRepositoryProvider; if it throws, the config
    // repository is never requested.
    return proxyProvideRadioStationSelectorOptionsPresenter(radioStationSelectorOptionsModule, apiServiceProvider.get(), configRepositoryProvider.get());
  }

  public static RadioStationSelectorOptionsViewModel proxyProvideRadioStationSelectorOptionsPresenter(
      my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule,
      SchedulerProvider apiService,
      ConfigRepository repository) {
    // The view model comes from the module's createViewModel, and a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(radioStationSelectorOptionsModule.createViewModel(apiService, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioStationSelectorOptionsPresenterFactory create(
      my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Only captures references; no provider is called yet.
    return new RadioStationSelectorOptionsPresenterFactory(radioStationSelectorOptionsModule, apiServiceProvider, configRepositoryProvider);
  }

  /**
   * @see {@link RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule#providesRadioStationSelectorOptionsPresenter ( SchedulerProvider, ConfigRepository)}
   */
  @Override
  public RadioStationSelectorOptionsViewModel get() {
    // Each call repeats both lookups and createViewModel; any exception from them reaches the
    // caller unchanged.
    return provideRadioStationSelectorOptionsPresenter(radioStationSelectorOptionsModule, apiServiceProvider, configRepositoryProvider);
  }
}
