/*
 * Supplies a LuckyDrawPopupViewModel by resolving a SchedulerProvider, ConfigRepository and
 * ScreenTracker from their providers and passing them to PopupModule.createViewModel. get()
 * delegates to providePresenterFromProviders, which resolves each provider, and then to
 * providePresenter, which throws NullPointerException if the module returns null. No instance is
 * kept, so repeated get() calls repeat createViewModel unless a wrapper caches the result, as the
 * popup component's DoubleCheck does.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

public final class LuckyDrawPopupPresenterFactory implements javax.inject.Provider<LuckyDrawPopupViewModel> {
  private final LuckyDrawPopupBuilder.PopupModule module;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<ScreenTracker> screenTrackerProvider;

  public LuckyDrawPopupPresenterFactory(LuckyDrawPopupBuilder.PopupModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> screenTrackerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.screenTrackerProvider = screenTrackerProvider;
  }

  public static LuckyDrawPopupViewModel providePresenter(LuckyDrawPopupBuilder.PopupModule instance,
      SchedulerProvider schedulerProvider,
      ConfigRepository configRepository,
      ScreenTracker screenTracker) {
    // A null from createViewModel fails here at once instead of being returned to callers.
    return dagger.internal.Preconditions.checkNotNull(instance.createViewModel(schedulerProvider, configRepository, screenTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LuckyDrawPopupPresenterFactory create(LuckyDrawPopupBuilder.PopupModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> screenTrackerProvider) {
    return new LuckyDrawPopupPresenterFactory(module, schedulerProvider, configRepositoryProvider, screenTrackerProvider);
  }

  public static LuckyDrawPopupViewModel providePresenterFromProviders(
      LuckyDrawPopupBuilder.PopupModule instance,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> screenTrackerProvider) {
    // Arguments are evaluated left to right, so the scheduler is fetched first, and a throwing
    // provider stops the later lookups and the module call.
    return providePresenter(instance, schedulerProvider.get(), configRepositoryProvider.get(), screenTrackerProvider.get());
  }

  @Override
  public LuckyDrawPopupViewModel get() {
    return providePresenterFromProviders(module, schedulerProvider, configRepositoryProvider, screenTrackerProvider);
  }
}
