/*
 * Builds the station selector view model from a module and three providers. get() forwards the
 * stored fields to provideRadioStationSelectorPresenter, which resolves the scheduler provider,
 * analytics tracker and config repository and passes them to
 * proxyProvideRadioStationSelectorPresenter, where the module's buildViewModel does the
 * construction and a null result is rejected. No caching happens here; the component adds it by
 * wrapping this factory in DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselector;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

import schedulers.SchedulerProvider;

/**
 * Implements the raw Provider type, so get() narrows the return to RadioStationSelectorViewModel
 * by covariance.
 */
public final class RadioStationSelectorPresenterFactory implements Provider {
  private final my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule
      radioStationSelectorModule;

  private final Provider<SchedulerProvider> apiServiceProvider;

  /**
   * Supplies the AnalyticsTracker passed as buildViewModel's second argument.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public RadioStationSelectorPresenterFactory(
      my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.radioStationSelectorModule = radioStationSelectorModule;
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static RadioStationSelectorViewModel provideRadioStationSelectorPresenter(
      my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Providers are called left to right, scheduler then analytics then config; an exception from
    // one stops the rest and no view model is made.
    return proxyProvideRadioStationSelectorPresenter(radioStationSelectorModule, apiServiceProvider.get(), analyticsProvider.get(), configRepositoryProvider.get());
  }

  public static RadioStationSelectorViewModel proxyProvideRadioStationSelectorPresenter(
      my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule,
      SchedulerProvider apiService,
      AnalyticsTracker analytics,
      ConfigRepository repository) {
    // Null from buildViewModel becomes a NullPointerException with this message rather than a null
    // view model.
    return Preconditions.checkNotNull(radioStationSelectorModule.buildViewModel(apiService, analytics, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioStationSelectorPresenterFactory create(
      my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Stores references only; nothing is resolved until get() is called.
    return new RadioStationSelectorPresenterFactory(radioStationSelectorModule, apiServiceProvider, analyticsProvider, configRepositoryProvider);
  }

  /**
   * @see {@link RadioStationSelectorFactory.RadioStationSelectorModule#buildViewModel ( SchedulerProvider, AnalyticsTracker, ConfigRepository )}
   */
  @Override
  public RadioStationSelectorViewModel get() {
    // Every call repeats all three lookups and buildViewModel, since this class keeps no result
    // between calls.
    return provideRadioStationSelectorPresenter(radioStationSelectorModule, apiServiceProvider, analyticsProvider, configRepositoryProvider);
  }
}
