/*
 * Builds a QiblaViewModel from four dependencies, each drawn from its own provider and handed to
 * QiblaModule.provideViewModel. The instance get() and the static getViewModel both resolve all
 * four providers on every call and delegate to provideViewModel, which checks only the returned
 * view model for null. In QiblaComponentImpl this factory sits inside DoubleCheck, so there the
 * providers are resolved once per component.
 */
package my.com.fendavel.radiox.presentation.screens.qibla;

import dagger.internal.Preconditions;
import my.com.fendavel.location.service.LocationService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.qibla.QiblaFragmentBuilder.QiblaModule;
import schedulers.SchedulerProvider;

public final class QiblaViewModelFactory implements javax.inject.Provider {
  private final QiblaModule module;

  private final javax.inject.Provider<SchedulerProvider> coreServicesProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  public QiblaViewModelFactory(QiblaModule module, javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.coreServicesProvider = coreServicesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public QiblaViewModel get() {
    // Providers are resolved left to right: scheduler, config, analytics, location. A failure in
    // one stops the later ones from being called.
    return provideViewModel(module, coreServicesProvider.get(), configRepositoryProvider.get(), analyticsProvider.get(), locationServiceProvider.get());
  }

  public static QiblaViewModel provideViewModel(QiblaModule instance,
      SchedulerProvider schedulerProvider, ConfigRepository repository,
      AnalyticsTracker analyticsTracker, LocationService locationService) {
    // Arguments reach the module unchecked; a null return throws NullPointerException with this
    // message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, repository, analyticsTracker, locationService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point used by QiblaComponentImpl. It only stores the providers and resolves
   * none of them until get().
   */
  public static QiblaViewModelFactory create(QiblaModule module,
      javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    return new QiblaViewModelFactory(module, coreServicesProvider, configRepositoryProvider, analyticsProvider, locationServiceProvider);
  }

  /**
   * Gives the same result as get() without a factory instance, resolving every provider afresh.
   */
  public static QiblaViewModel getViewModel(QiblaModule module,
      javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<LocationService> locationServiceProvider) {
    return provideViewModel(module, coreServicesProvider.get(), configRepositoryProvider.get(), analyticsProvider.get(), locationServiceProvider.get());
  }
}
