/*
 * Builds the submission result view model by taking a SchedulerProvider, a ConfigRepository and a
 * ScreenTracker from three providers and handing them to the module's provideViewModel. get() runs
 * providePresenterFromProviders, which resolves the providers, and then providePresenter, which
 * calls the module and rejects a null result. The class keeps no result, so each get() calls the
 * module again; the component wraps it in DoubleCheck to hold one view model.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

public final class LuckyDrawSubmissionResultPresenterFactory implements javax.inject.Provider {
  private final LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule module;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;
  /**
   * Holds the ScreenTracker provider despite its name; its value becomes the analyticsService
   * argument.
   */
  private final javax.inject.Provider<ScreenTracker> analyticsServiceProvider;

  /**
   * Only stores the module and providers; no provider is called until get().
   */
  public LuckyDrawSubmissionResultPresenterFactory(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsServiceProvider) {

    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Throws NullPointerException when instance is null or when provideViewModel returns null.
   */
  public static LuckyDrawSubmissionResultViewModel providePresenter(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule instance,
      SchedulerProvider schedulerProvider,
      ConfigRepository configRepository,
      ScreenTracker analyticsService) {
    return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, configRepository, analyticsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LuckyDrawSubmissionResultPresenterFactory create(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule module,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsServiceProvider) {
    return new LuckyDrawSubmissionResultPresenterFactory(module, schedulerProvider, configRepositoryProvider, analyticsServiceProvider);
  }

  public static LuckyDrawSubmissionResultViewModel providePresenterFromProviders(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule instance,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsServiceProvider) {
    // Java evaluates these get() calls left to right, so the scheduler is resolved first; if one
    // throws, the later providers are never called and the module is not invoked.
    return providePresenter(instance, schedulerProvider.get(), configRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  @Override
  public LuckyDrawSubmissionResultViewModel get() {
    return providePresenterFromProviders(module, schedulerProvider, configRepositoryProvider, analyticsServiceProvider);
  }
}
