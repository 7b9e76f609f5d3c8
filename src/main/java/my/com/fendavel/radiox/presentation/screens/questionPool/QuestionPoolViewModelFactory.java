/*
 * Builds a QuestionPoolViewModel from five dependencies, each resolved from its own provider and
 * passed to QuestionPoolModule.provideViewModel. The instance get() and the static getViewModel
 * resolve every provider on each call and share provideViewModel for the construction and null
 * check. The constructor and create only store the providers, so nothing is fetched until a view
 * model is requested. Each call to get() therefore yields whatever the module returns for fresh
 * arguments unless the caller caches it.
 */
package my.com.fendavel.radiox.presentation.screens.questionPool;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolFragmentBuilder.QuestionPoolModule;
import schedulers.SchedulerProvider;

public final class QuestionPoolViewModelFactory implements javax.inject.Provider {
  /**
   * Every provideViewModel call goes to this module; besides it, the factory holds only the five
   * providers.
   */
  private final QuestionPoolModule module;

  private final javax.inject.Provider<SchedulerProvider> coreServicesProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<GamificationRepository> gamificationRepositoryProvider;

  private final javax.inject.Provider<UlmAuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<GamificationTracker> analyticsServiceProvider;

  /**
   * Stores the five providers without resolving or null-checking them; a null provider fails only
   * when get() calls it.
   */
  public QuestionPoolViewModelFactory(QuestionPoolModule module,
      javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<GamificationRepository> gamificationRepositoryProvider,
      javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
      javax.inject.Provider<GamificationTracker> analyticsServiceProvider) {
    this.module = module;
    this.coreServicesProvider = coreServicesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public QuestionPoolViewModel get() {
    // Resolution runs left to right: scheduler, config, gamification repository, auth repository,
    // tracker. If one throws, the later providers are never called and no view model is built.
    return provideViewModel(module, coreServicesProvider.get(), configRepositoryProvider.get(), gamificationRepositoryProvider.get(), authRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * The tracker argument is the value the component draws from getGamificationTracker(). Only
   * the module's return value is null-checked, so null arguments reach the module unchanged.
   */
  public static QuestionPoolViewModel provideViewModel(QuestionPoolModule instance,
      SchedulerProvider schedulerProvider, ConfigRepository repository,
      GamificationRepository gamificationRepository, UlmAuthRepository ulmAuthRepository,
      GamificationTracker gamificationTracker) {
    return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, repository, gamificationRepository, ulmAuthRepository, gamificationTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by QuestionPoolComponentImpl, which wraps the returned factory in DoubleCheck so that
   * get() runs once per component.
   */
  public static QuestionPoolViewModelFactory create(QuestionPoolModule module,
      javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<GamificationRepository> gamificationRepositoryProvider,
      javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
      javax.inject.Provider<GamificationTracker> analyticsServiceProvider) {
    return new QuestionPoolViewModelFactory(module, coreServicesProvider, configRepositoryProvider, gamificationRepositoryProvider, authRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Produces the same result as get() without a factory instance, resolving all five providers
   * afresh on every call.
   */
  public static QuestionPoolViewModel getViewModel(QuestionPoolModule module,
      javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<GamificationRepository> gamificationRepositoryProvider,
      javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
      javax.inject.Provider<GamificationTracker> analyticsServiceProvider) {
    return provideViewModel(module, coreServicesProvider.get(), configRepositoryProvider.get(), gamificationRepositoryProvider.get(), authRepositoryProvider.get(), analyticsServiceProvider.get());
  }
}
