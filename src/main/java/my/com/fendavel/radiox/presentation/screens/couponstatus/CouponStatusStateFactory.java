/*
 * Supplies the coupon status view model by having the module build it from a SchedulerProvider and
 * a ScreenEventTracker. get() forwards the stored module and both providers to
 * proxyProvidePresenter, which resolves one value from each provider. providePresenter then calls
 * the module's provideViewModel. A null result makes providePresenter throw NullPointerException
 * with a message. The fragment factory consumes this provider as its view-model source.
 */
package my.com.fendavel.radiox.presentation.screens.couponstatus;

import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class CouponStatusStateFactory implements javax.inject.Provider<CouponStatusViewModel> {
  private final CouponStatusDialogProvider.CouponStatusModule module;

  private final javax.inject.Provider<SchedulerProvider> sourceProvider;

  private final javax.inject.Provider<ScreenEventTracker> analyticsProvider;

  public CouponStatusStateFactory(
      CouponStatusDialogProvider.CouponStatusModule module,
      javax.inject.Provider<SchedulerProvider> sourceProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CouponStatusViewModel get() {
    return proxyProvidePresenter(module, sourceProvider, analyticsProvider);
  }

  public static CouponStatusStateFactory create(
      CouponStatusDialogProvider.CouponStatusModule module,
      javax.inject.Provider<SchedulerProvider> sourceProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    return new CouponStatusStateFactory(module, sourceProvider, analyticsProvider);
  }

  /**
   * Java evaluates arguments left to right, so the SchedulerProvider is fetched before the
   * tracker. If both providers would fail, the scheduler failure is the one thrown.
   */
  public static CouponStatusViewModel proxyProvidePresenter(
      CouponStatusDialogProvider.CouponStatusModule instance,
      javax.inject.Provider<SchedulerProvider> sourceProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    return providePresenter(instance, sourceProvider.get(), analyticsProvider.get());
  }

  /**
   * Only the module's returned view model is null-checked; the source and analytics arguments are
   * passed through as given.
   */
  public static CouponStatusViewModel providePresenter(
      CouponStatusDialogProvider.CouponStatusModule instance, SchedulerProvider source, ScreenEventTracker analytics) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideViewModel(source, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
