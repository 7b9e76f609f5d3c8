/*
 * Supplies a LuckyDrawEventViewModel from a SchedulerProvider, LuckyDrawRepository,
 * ConfigRepository and ScreenTracker, each taken from its own provider and passed in that order to
 * the module's createViewModel. get() calls providePresenterFromProviders to resolve the four
 * providers, which then calls providePresenter to invoke the module and reject a null result with
 * NullPointerException. The constructor and create() only store references, so no lookup happens
 * until get(), and each get() repeats every lookup and the module call.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

public final class LuckyDrawEventPresenterFactory implements javax.inject.Provider<LuckyDrawEventViewModel> {
  /**
   * When DaggerLuckyDrawEventComponent builds this factory, the module may be a default
   * LuckyDrawEventFactory created in build() rather than one the caller supplied.
   */
  private final LuckyDrawEventModule.LuckyDrawEventFactory module;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<LuckyDrawRepository> luckyDrawRepositoryProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<ScreenTracker> screenTrackerProvider;

  public LuckyDrawEventPresenterFactory(LuckyDrawEventModule.LuckyDrawEventFactory module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<LuckyDrawRepository> luckyDrawRepositoryProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> screenTrackerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.luckyDrawRepositoryProvider = luckyDrawRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.screenTrackerProvider = screenTrackerProvider;
  }

  public static LuckyDrawEventViewModel providePresenter(
      LuckyDrawEventModule.LuckyDrawEventFactory instance, SchedulerProvider schedulerProvider,
      LuckyDrawRepository luckyDrawRepository, ConfigRepository configRepository,
      ScreenTracker screenTracker) {
    // Checks the module's result, so a null view model fails here instead of being returned to
    // callers.
    return dagger.internal.Preconditions.checkNotNull(instance.createViewModel(schedulerProvider, luckyDrawRepository, configRepository, screenTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LuckyDrawEventPresenterFactory create(LuckyDrawEventModule.LuckyDrawEventFactory module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<LuckyDrawRepository> luckyDrawRepositoryProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> screenTrackerProvider) {
    return new LuckyDrawEventPresenterFactory(module, schedulerProvider, luckyDrawRepositoryProvider, configRepositoryProvider, screenTrackerProvider);
  }

  public static LuckyDrawEventViewModel providePresenterFromProviders(
      LuckyDrawEventModule.LuckyDrawEventFactory instance,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<LuckyDrawRepository> luckyDrawRepositoryProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> screenTrackerProvider) {
    // Resolution order is scheduler, repository, config, then tracker; if one provider throws, the
    // later ones are not asked and createViewModel is not called.
    return providePresenter(instance, schedulerProvider.get(), luckyDrawRepositoryProvider.get(), configRepositoryProvider.get(), screenTrackerProvider.get());
  }

  @Override
  public LuckyDrawEventViewModel get() {
    return providePresenterFromProviders(module, schedulerProvider, luckyDrawRepositoryProvider, configRepositoryProvider, screenTrackerProvider);
  }
}
