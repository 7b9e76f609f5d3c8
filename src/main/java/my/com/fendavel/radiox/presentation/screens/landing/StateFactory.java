package my.com.fendavel.radiox.presentation.screens.landing;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import environment.EnvironmentService;
import schedulers.SchedulerProvider;

/**
 * Supplies the LandingViewModel by handing SchedulerProvider, ConfigRepository and EnvironmentService
 * to the module's createViewModel; field names differ from the types they hold.
 */
public final class StateFactory implements javax.inject.Provider<LandingViewModel> {
  private final LandingFragmentBuilder.LandingModule module;

  private final javax.inject.Provider<SchedulerProvider> coreDependencyProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<EnvironmentService> componentProvider;

  public StateFactory(LandingFragmentBuilder.LandingModule module, javax.inject.Provider<SchedulerProvider> coreDependencyProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EnvironmentService> componentProvider) {
    this.module = module;
    this.coreDependencyProvider = coreDependencyProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public LandingViewModel get() {
    return provideInstance(module, coreDependencyProvider, configRepositoryProvider, componentProvider);
  }

  public static LandingViewModel provideInstance(LandingFragmentBuilder.LandingModule module,
      javax.inject.Provider<SchedulerProvider> coreDependencyProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EnvironmentService> componentProvider) {
    // Arguments are evaluated left to right, so the scheduler, config and environment lookups
    // happen in that order before createViewModel runs.
    return provideState(module, coreDependencyProvider.get(), configRepositoryProvider.get(), componentProvider.get());
  }

  public static StateFactory create(LandingFragmentBuilder.LandingModule module,
      javax.inject.Provider<SchedulerProvider> coreDependencyProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EnvironmentService> componentProvider) {
    return new StateFactory(module, coreDependencyProvider, configRepositoryProvider, componentProvider);
  }

  public static LandingViewModel provideState(LandingFragmentBuilder.LandingModule instance, SchedulerProvider coreDependency,
      ConfigRepository configRepository, EnvironmentService environmentService) {
    // The attached message states that createViewModel must not return null.
    return dagger.internal.Preconditions.checkNotNull(instance.createViewModel(coreDependency, configRepository, environmentService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
