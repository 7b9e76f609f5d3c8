/*
 * Supplies a SleepTimerPresenter by reading a SchedulerProvider, ConfigRepository and
 * AnalyticsTracker from three providers and passing them to the TimerModule's newViewModel. get
 * hands the stored module and providers to provideViewModelFromProviders, which reads each one and
 * calls the static provideViewModel. Nothing is cached here, so each get reads all three providers
 * and calls newViewModel again.
 */
package my.com.fendavel.radiox.presentation.screens.timer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.timer.TimerFragmentFactory.TimerModule;
import schedulers.SchedulerProvider;

public final class TimerViewModelProvider implements Provider<SleepTimerPresenter> {
  private final TimerModule module;

  private final Provider<SchedulerProvider> contextProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public TimerViewModelProvider(
      TimerModule module,
      Provider<SchedulerProvider> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SleepTimerPresenter provideViewModel(TimerModule module, SchedulerProvider context, ConfigRepository configRepository, AnalyticsTracker analyticsRepository) {
    // A null from newViewModel throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.newViewModel(context, configRepository, analyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimerViewModelProvider create(
      TimerModule module,
      Provider<SchedulerProvider> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new TimerViewModelProvider(
        module,
        contextProvider,
        configRepositoryProvider,
        analyticsProvider);
  }

  public static SleepTimerPresenter provideViewModelFromProviders(TimerModule instance,
      Provider<SchedulerProvider> contextProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    // The arguments are evaluated left to right, so the scheduler, config and tracker providers
    // are read in that order; if one throws, the rest are skipped and newViewModel is never
    // called.
    return provideViewModel(instance, contextProvider.get(), configRepositoryProvider.get(), analyticsProvider.get());
  }

  @Override
  public SleepTimerPresenter get() {
    return provideViewModelFromProviders(module, contextProvider, configRepositoryProvider, analyticsProvider);
  }
}
