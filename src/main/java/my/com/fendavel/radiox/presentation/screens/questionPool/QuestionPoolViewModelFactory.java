package my.com.fendavel.radiox.presentation.screens.questionPool;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolFragmentBuilder.QuestionPoolModule;
import schedulers.SchedulerProvider;

/**
 * Builds a new view model on each get() from five providers; the component wraps this factory in
 * DoubleCheck, so only one instance is kept there.
 */
public final class QuestionPoolViewModelFactory implements a3.a {
  private final QuestionPoolModule module;

  private final a3.a<SchedulerProvider> coreServicesProvider;

  private final a3.a<ConfigRepository> configRepositoryProvider;

  private final a3.a<GamificationRepository> gamificationRepositoryProvider;

  private final a3.a<UlmAuthRepository> authRepositoryProvider;

  private final a3.a<GamificationTracker> analyticsServiceProvider;

  public QuestionPoolViewModelFactory(QuestionPoolModule module,
      a3.a<SchedulerProvider> coreServicesProvider,
      a3.a<ConfigRepository> configRepositoryProvider,
      a3.a<GamificationRepository> gamificationRepositoryProvider,
      a3.a<UlmAuthRepository> authRepositoryProvider,
      a3.a<GamificationTracker> analyticsServiceProvider) {
    this.module = module;
    this.coreServicesProvider = coreServicesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Providers are queried in argument order: schedulers, config, gamification, auth, tracker. An
   * exception from any one stops the rest, and nothing is built.
   */
  @Override
  public QuestionPoolViewModel get() {
    return provideViewModel(module, coreServicesProvider.get(), configRepositoryProvider.get(), gamificationRepositoryProvider.get(), authRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * The tracker argument is the value the component draws from getAnalyticsPlayerLogger(). Only
   * the module's return value is null-checked, so null arguments reach the module unchanged.
   */
  public static QuestionPoolViewModel provideViewModel(QuestionPoolModule instance,
      SchedulerProvider schedulerProvider, ConfigRepository repository,
      GamificationRepository gamificationRepository, UlmAuthRepository ulmAuthRepository,
      GamificationTracker gamificationTracker) {
    return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, repository, gamificationRepository, ulmAuthRepository, gamificationTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QuestionPoolViewModelFactory create(QuestionPoolModule module,
      a3.a<SchedulerProvider> coreServicesProvider,
      a3.a<ConfigRepository> configRepositoryProvider,
      a3.a<GamificationRepository> gamificationRepositoryProvider,
      a3.a<UlmAuthRepository> authRepositoryProvider,
      a3.a<GamificationTracker> analyticsServiceProvider) {
    return new QuestionPoolViewModelFactory(module, coreServicesProvider, configRepositoryProvider, gamificationRepositoryProvider, authRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Gives the same result as get() for a caller that holds the providers instead of a factory.
   */
  public static QuestionPoolViewModel getViewModel(QuestionPoolModule module,
      a3.a<SchedulerProvider> coreServicesProvider,
      a3.a<ConfigRepository> configRepositoryProvider,
      a3.a<GamificationRepository> gamificationRepositoryProvider,
      a3.a<UlmAuthRepository> authRepositoryProvider,
      a3.a<GamificationTracker> analyticsServiceProvider) {
    return provideViewModel(module, coreServicesProvider.get(), configRepositoryProvider.get(), gamificationRepositoryProvider.get(), authRepositoryProvider.get(), analyticsServiceProvider.get());
  }
}
