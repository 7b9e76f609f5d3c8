/*
 * Adapts LoadingModule.provideViewModel to a Provider. It stores the module and eight dependency
 * providers, and each get() resolves all eight, passes the values to the module and rejects a null
 * result. The static create mirrors the constructor for code that wires the graph, and the static
 * provideInstance and provideViewModel let the same steps run without an instance. Nothing is
 * cached here, so every get() builds a new view model; sharing comes only from a memoizing wrapper
 * such as the one in DaggerLoadingComponent.
 */
package my.com.fendavel.radiox.presentation.screens.loading;

import dagger.internal.Preconditions;
import environment.EnvironmentService;
import javax.inject.Provider;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.loading.LoadingFragmentBuilder.LoadingModule;
import schedulers.SchedulerProvider;

public final class LoadingViewModelFactory implements Provider<LoadingViewModel> {
  /**
   * Supplies the provideViewModel implementation; it may be a default LoadingModule created by the
   * component builder.
   */
  private final LoadingModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UlmAuthRepository> authRepositoryProvider;

  /**
   * Yields the LoggerService, passed fifth to the module.
   */
  private final Provider<LoggerService> trackerProvider;

  /**
   * Yields the EnvironmentService, passed sixth to the module.
   */
  private final Provider<EnvironmentService> networkProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  /**
   * Stores references only; no provider is called until get(), so building the factory triggers no
   * AppComponent lookups.
   */
  public LoadingViewModelFactory(LoadingModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<LoggerService> trackerProvider,
      Provider<EnvironmentService> networkProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
  }

  @Override
  public LoadingViewModel get() {
    return provideInstance(module, schedulerProvider, configRepositoryProvider, authRepositoryProvider, trackerProvider, networkProvider, analyticsProvider, eventRepositoryProvider, radioRepositoryProvider);
  }

  public static LoadingViewModel provideInstance(LoadingModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<LoggerService> trackerProvider,
      Provider<EnvironmentService> networkProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider) {
    // Java evaluates these get() calls left to right, so dependencies are fetched in parameter
    // order. If any provider throws, for example on a null from the AppComponent, the later
    // providers and the module are never called.
    return provideViewModel(module, schedulerProvider.get(), configRepositoryProvider.get(), authRepositoryProvider.get(), trackerProvider.get(), networkProvider.get(), analyticsProvider.get(), eventRepositoryProvider.get(), radioRepositoryProvider.get());
  }

  public static LoadingViewModelFactory create(LoadingModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<LoggerService> trackerProvider,
      Provider<EnvironmentService> networkProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider) {
    return new LoadingViewModelFactory(module, schedulerProvider, configRepositoryProvider, authRepositoryProvider, trackerProvider, networkProvider, analyticsProvider, eventRepositoryProvider, radioRepositoryProvider);
  }

  /**
   * Takes already-resolved values, so it can be called with dependencies obtained elsewhere,
   * without Provider wrapping.
   */
  public static LoadingViewModel provideViewModel(LoadingModule instance,
      SchedulerProvider schedulerProvider, ConfigRepository configRepositoryProvider,
      UlmAuthRepository authRepositoryProvider, LoggerService trackerProvider,
      EnvironmentService networkProvider, AnalyticsTracker analyticsProvider,
      EventRepository eventRepositoryProvider, RadioRepository radioRepositoryProvider) {
    // The module receives the eight values in this order; a null view model from it raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, configRepositoryProvider, authRepositoryProvider, trackerProvider, networkProvider, analyticsProvider, eventRepositoryProvider, radioRepositoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
