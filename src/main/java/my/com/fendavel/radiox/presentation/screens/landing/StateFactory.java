/*
 * Acts as the uncached view-model source that LandingComponent wraps in DoubleCheck. Each get
 * pulls all three services from their providers again and calls the module once. The static
 * provideState lets callers that already hold the services skip the providers.
 */
package my.com.fendavel.radiox.presentation.screens.landing;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import environment.EnvironmentService;
import schedulers.SchedulerProvider;

/**
 * Supplies the LandingViewModel by handing SchedulerProvider, ConfigRepository and EnvironmentService
 * to the module's createViewModel.
 */
public final class StateFactory implements javax.inject.Provider<LandingViewModel> {
  private final LandingFragmentBuilder.LandingModule module;

  /**
   * Providers are stored rather than their values, so each service is resolved only when get runs.
   */
  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<EnvironmentService> environmentServiceProvider;

  public StateFactory(LandingFragmentBuilder.LandingModule module, javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EnvironmentService> environmentServiceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.environmentServiceProvider = environmentServiceProvider;
  }

  @Override
  public LandingViewModel get() {
    return provideInstance(module, schedulerProvider, configRepositoryProvider, environmentServiceProvider);
  }

  public static LandingViewModel provideInstance(LandingFragmentBuilder.LandingModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EnvironmentService> environmentServiceProvider) {
    // Java evaluates arguments left to right, so schedulers are requested first, then config, then
    // environment; if one lookup throws, the later ones never run.
    return provideState(module, schedulerProvider.get(), configRepositoryProvider.get(), environmentServiceProvider.get());
  }

  public static StateFactory create(LandingFragmentBuilder.LandingModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EnvironmentService> environmentServiceProvider) {
    // Only stores the module and providers; nothing is resolved until get.
    return new StateFactory(module, schedulerProvider, configRepositoryProvider, environmentServiceProvider);
  }

  public static LandingViewModel provideState(LandingFragmentBuilder.LandingModule instance, SchedulerProvider schedulerProvider,
      ConfigRepository configRepository, EnvironmentService environmentService) {
    // A null from createViewModel becomes a NullPointerException with this message, so callers of
    // get never receive null.
    return dagger.internal.Preconditions.checkNotNull(instance.createViewModel(schedulerProvider, configRepository, environmentService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
