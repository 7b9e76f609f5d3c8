/*
 * Creates PrayerTimesContainerViewModel by resolving six services from their providers and passing
 * them, in a fixed order, to the module's provideViewModel. get reads the stored providers and
 * calls provideViewModelFromProvider. That method resolves each provider and calls
 * provideViewModel, which checks the result for null. The static methods let code supply either
 * providers or resolved services. Nothing is cached here: each get resolves all six providers and
 * calls the module again. DaggerPrayerTimesContainerComponent therefore wraps this factory in
 * DoubleCheck so the view model is built once.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer;

import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.location.service.LocationService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class PrayerTimesContainerViewModelFactory implements javax.inject.Provider<PrayerTimesContainerViewModel> {
  private final PrayerTimesContainerSubcomponent.PrayerTimesContainerModule module;

  /**
   * Supplies the SchedulerProvider, which is passed first to the module's provideViewModel.
   */
  private final javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<PrayerTimesRepository> prayerTimeRepositoryProvider;

  private final javax.inject.Provider<WorkerCreator> workerCreatorProvider;

  /**
   * Supplies the LocationService, the last argument passed to the module.
   */
  private final javax.inject.Provider<LocationService> locationServiceProvider;

  /**
   * Stores the seven arguments without reading any provider, so constructing the factory does not
   * touch the AppComponent or create any service.
   */
  public PrayerTimesContainerViewModelFactory(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule module,
                                              javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider,
                                              javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                              javax.inject.Provider<AnalyticsTracker> analyticsProvider,
                                              javax.inject.Provider<PrayerTimesRepository> prayerTimeRepositoryProvider,
                                              javax.inject.Provider<WorkerCreator> workerCreatorProvider,
                                              javax.inject.Provider<LocationService> locationServiceProvider) {
    this.module = module;
    this.prayerTimesServiceProvider = prayerTimesServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.prayerTimeRepositoryProvider = prayerTimeRepositoryProvider;
    this.workerCreatorProvider = workerCreatorProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are read in this order: scheduler,
   * config, analytics, prayer times repository, worker creator, location service. If one throws,
   * the later ones are not read and the module is not called.
   */
  public static PrayerTimesContainerViewModel provideViewModelFromProvider(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule instance,
                                                                           javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider,
                                                                           javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                                                           javax.inject.Provider<AnalyticsTracker> analyticsProvider,
                                                                           javax.inject.Provider<PrayerTimesRepository> prayerTimeRepositoryProvider,
                                                                           javax.inject.Provider<WorkerCreator> workerCreatorProvider,
                                                                           javax.inject.Provider<LocationService> locationServiceProvider) {
    return provideViewModel(instance, prayerTimesServiceProvider.get(), configRepositoryProvider.get(), analyticsProvider.get(), prayerTimeRepositoryProvider.get(), workerCreatorProvider.get(), locationServiceProvider.get());
  }

  /**
   * Use this form when the services are already resolved, since it does no provider lookups.
   * Throws NullPointerException with the given message if provideViewModel returns null, so a null
   * view model never reaches the fragment factory.
   */
  public static PrayerTimesContainerViewModel provideViewModel(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule instance,
                                                               SchedulerProvider prayerTimesService,
                                                               ConfigRepository configRepository,
                                                               AnalyticsTracker analyticsTracker,
                                                               PrayerTimesRepository prayerTimesRepository,
                                                               WorkerCreator workerCreator,
                                                               LocationService locationService) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideViewModel(prayerTimesService, configRepository, analyticsTracker, prayerTimesRepository, workerCreator, locationService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same argument order as the constructor. All six provider types differ, so the
   * compiler rejects a call that swaps two of them.
   */
  public static PrayerTimesContainerViewModelFactory create(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule module,
                                                            javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider,
                                                            javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                                            javax.inject.Provider<AnalyticsTracker> analyticsProvider,
                                                            javax.inject.Provider<PrayerTimesRepository> prayerTimeRepositoryProvider,
                                                            javax.inject.Provider<WorkerCreator> workerCreatorProvider,
                                                            javax.inject.Provider<LocationService> locationServiceProvider) {
    return new PrayerTimesContainerViewModelFactory(module, prayerTimesServiceProvider, configRepositoryProvider, analyticsProvider, prayerTimeRepositoryProvider, workerCreatorProvider, locationServiceProvider);
  }

  /**
   * Each call repeats all six lookups and calls provideViewModel again; no earlier result is
   * reused.
   */
  @Override public PrayerTimesContainerViewModel get() {
    return provideViewModelFromProvider(module, prayerTimesServiceProvider, configRepositoryProvider, analyticsProvider, prayerTimeRepositoryProvider, workerCreatorProvider, locationServiceProvider);
  }
}
