/*
 * Builds the mini player view model by resolving a SchedulerProvider, an EnvironmentService and a
 * ConfigRepository from their providers and passing them to the module's createViewModel. get()
 * calls providePresenterFromProviders, which resolves each provider and then calls
 * providePresenter, which rejects a null view model. This class keeps no result, so each get()
 * calls the module again; MiniPlayerComponent wraps it in DoubleCheck to keep one instance.
 */
package my.com.fendavel.radiox.presentation.screens.miniplayer;

import dagger.internal.Preconditions;
import environment.EnvironmentService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import schedulers.SchedulerProvider;

public final class MiniPlayerPresenterFactory implements javax.inject.Provider {
  private final MiniPlayerFragmentFactory.MiniPlayerModule module;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
  private final javax.inject.Provider<EnvironmentService> environmentServiceProvider;
  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Only stores the module and providers; no provider is called until get().
   */
  public MiniPlayerPresenterFactory(MiniPlayerFragmentFactory.MiniPlayerModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<EnvironmentService> environmentServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.environmentServiceProvider = environmentServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Parameter order must match module.createViewModel; a null instance throws
   * NullPointerException.
   */
  public static MiniPlayerViewModel providePresenter(MiniPlayerFragmentFactory.MiniPlayerModule instance,
      SchedulerProvider schedulerProvider,
      EnvironmentService environmentService,
      ConfigRepository configRepository) {
    return Preconditions.checkNotNull(instance.createViewModel(schedulerProvider, environmentService, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiniPlayerPresenterFactory create(MiniPlayerFragmentFactory.MiniPlayerModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<EnvironmentService> environmentServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    return new MiniPlayerPresenterFactory(module, schedulerProvider, environmentServiceProvider, configRepositoryProvider);
  }

  public static MiniPlayerViewModel providePresenterFromProviders(MiniPlayerFragmentFactory.MiniPlayerModule instance,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<EnvironmentService> environmentServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    // Providers resolve left to right: scheduler, environment, then config. A throw from one skips
    // the rest and the module call.
    return providePresenter(instance, schedulerProvider.get(), environmentServiceProvider.get(), configRepositoryProvider.get());
  }

  @Override
  public MiniPlayerViewModel get() {
    // Passes the stored fields each time, so every call resolves all three providers again.
    return providePresenterFromProviders(module, schedulerProvider, environmentServiceProvider, configRepositoryProvider);
  }
}
