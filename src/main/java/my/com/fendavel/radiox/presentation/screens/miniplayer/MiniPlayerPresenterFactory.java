package my.com.fendavel.radiox.presentation.screens.miniplayer;

import dagger.internal.Preconditions;
import environment.EnvironmentService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import schedulers.SchedulerProvider;

/**
 * Creates the mini player view model from the module, using scheduler, environment and config
 * providers on each get().
 */
public final class MiniPlayerPresenterFactory implements a3.a {
  private final MiniPlayerFragmentFactory.MiniPlayerModule module;

  private final a3.a<SchedulerProvider> schedulerProvider;
  private final a3.a<EnvironmentService> environmentServiceProvider;
  private final a3.a<ConfigRepository> configRepositoryProvider;

  public MiniPlayerPresenterFactory(MiniPlayerFragmentFactory.MiniPlayerModule module,
      a3.a<SchedulerProvider> schedulerProvider,
      a3.a<EnvironmentService> environmentServiceProvider,
      a3.a<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.environmentServiceProvider = environmentServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Parameter order must match module.providePresenter; a null instance throws
   * NullPointerException.
   */
  public static MiniPlayerViewModel providePresenter(MiniPlayerFragmentFactory.MiniPlayerModule instance,
      SchedulerProvider schedulerProvider,
      EnvironmentService environmentService,
      ConfigRepository configRepository) {
    // A null view model from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(schedulerProvider, environmentService, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiniPlayerPresenterFactory create(MiniPlayerFragmentFactory.MiniPlayerModule module,
      a3.a<SchedulerProvider> schedulerProvider,
      a3.a<EnvironmentService> environmentServiceProvider,
      a3.a<ConfigRepository> configRepositoryProvider) {
    return new MiniPlayerPresenterFactory(module, schedulerProvider, environmentServiceProvider, configRepositoryProvider);
  }

  public static MiniPlayerViewModel providePresenterFromProviders(MiniPlayerFragmentFactory.MiniPlayerModule instance,
      a3.a<SchedulerProvider> schedulerProvider,
      a3.a<EnvironmentService> environmentServiceProvider,
      a3.a<ConfigRepository> configRepositoryProvider) {
    // Arguments are evaluated left to right: scheduler, environment, then config. If one get()
    // throws, the rest are skipped.
    return providePresenter(instance, schedulerProvider.get(), environmentServiceProvider.get(), configRepositoryProvider.get());
  }

  @Override
  public MiniPlayerViewModel get() {
    return providePresenterFromProviders(module, schedulerProvider, environmentServiceProvider, configRepositoryProvider);
  }
}
