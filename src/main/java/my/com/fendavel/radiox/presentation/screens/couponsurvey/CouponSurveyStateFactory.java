/*
 * Supplies the coupon survey view model by having the module build it from a SchedulerProvider and
 * a ScreenEventTracker. get() forwards the stored module and both providers to
 * proxyProvidePresenter, which resolves one value from each provider. providePresenter then calls
 * the module's provideViewModel. A null result makes providePresenter throw NullPointerException
 * with a message. The survey fragment factory consumes this provider as its view-model source.
 */
package my.com.fendavel.radiox.presentation.screens.couponsurvey;

import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class CouponSurveyStateFactory implements javax.inject.Provider<CouponSurveyViewModel> {
  private final CouponSurveyDialogProvider.CouponSurveyModule module;

  private final javax.inject.Provider<SchedulerProvider> sourceProvider;

  private final javax.inject.Provider<ScreenEventTracker> analyticsProvider;

  public CouponSurveyStateFactory(
      CouponSurveyDialogProvider.CouponSurveyModule module,
      javax.inject.Provider<SchedulerProvider> sourceProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CouponSurveyViewModel get() {
    return proxyProvidePresenter(module, sourceProvider, analyticsProvider);
  }

  public static CouponSurveyStateFactory create(
      CouponSurveyDialogProvider.CouponSurveyModule module,
      javax.inject.Provider<SchedulerProvider> sourceProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    return new CouponSurveyStateFactory(module, sourceProvider, analyticsProvider);
  }

  /**
   * Java evaluates arguments left to right, so the SchedulerProvider is fetched before the
   * tracker. If both providers would fail, the scheduler failure is the one thrown.
   */
  public static CouponSurveyViewModel proxyProvidePresenter(
      CouponSurveyDialogProvider.CouponSurveyModule instance,
      javax.inject.Provider<SchedulerProvider> sourceProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    return providePresenter(instance, sourceProvider.get(), analyticsProvider.get());
  }

  /**
   * Only the module's returned view model is null-checked; the source and analytics arguments are
   * passed through as given.
   */
  public static CouponSurveyViewModel providePresenter(
      CouponSurveyDialogProvider.CouponSurveyModule instance, SchedulerProvider source, ScreenEventTracker analytics) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideViewModel(source, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
