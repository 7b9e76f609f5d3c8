/*
 * Builds the objects for the coupon survey dialog from a required module and a required
 * AppComponent. The Builder collects both inputs, and build() rejects the call if either is
 * missing. initialize() creates two adapters over the AppComponent, one for the SchedulerProvider
 * and one for the ScreenEventTracker. Both adapters feed the view-model factory, and the view
 * model in turn feeds the fragment factory. The view model and fragment are each wrapped by
 * DoubleCheck, so one component instance creates at most one of each, and createFragment() keeps
 * returning that fragment.
 */
package my.com.fendavel.radiox.presentation.screens.couponsurvey;

import app.di.AppComponent;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class DaggerCouponSurveyComponent implements CouponSurveyDialogProvider.CouponSurveyDialogSubcomponent {

  private javax.inject.Provider<CouponSurveyViewModel> presenterFactory;

  private SchedulerProviderProvider schedulerProviderField;

  private javax.inject.Provider<CouponSurveyFragment> fragmentFactory;

  private AnalyticsTrackerProvider analyticsProviderField;

  public static final class Builder {
    private CouponSurveyDialogProvider.CouponSurveyModule module;

    private AppComponent dependencies;

    private Builder() {
    }

    /**
     * No default module is made here. A missing module or AppComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public CouponSurveyDialogProvider.CouponSurveyDialogSubcomponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, CouponSurveyDialogProvider.CouponSurveyModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerCouponSurveyComponent(this);
    }

    public Builder module(CouponSurveyDialogProvider.CouponSurveyModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependencies(AppComponent dependencies) {
      this.dependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CouponSurveyFragment createFragment() {
    return fragmentFactory.get();
  }

  private DaggerCouponSurveyComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Both adapters must exist before presenterFactory, and presenterFactory before fragmentFactory.
   * Each create() captures the field values at that moment, so a reordering would pass null
   * providers.
   */
  private void initialize(final Builder builder) {

    this.schedulerProviderField = new SchedulerProviderProvider(builder.dependencies);
    this.analyticsProviderField = new AnalyticsTrackerProvider(builder.dependencies);
    this.presenterFactory =
        dagger.internal.DoubleCheck.provider(
            CouponSurveyStateFactory.create(builder.module, schedulerProviderField, analyticsProviderField));
    this.fragmentFactory =
        dagger.internal.DoubleCheck.provider(CouponSurveyFragmentFactory.create(builder.module, presenterFactory));
  }

  /**
   * Adapter exposing the AppComponent's tracker accessor as a Provider. A null tracker becomes a
   * NullPointerException carrying the given message.
   */
  private static class AnalyticsTrackerProvider implements javax.inject.Provider<ScreenEventTracker> {
    private final AppComponent appComponent;

    AnalyticsTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenEventTracker get() {
      // Calls getScreenEventTracker() on every get() rather than keeping the tracker in
      // this holder.
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getScreenEventTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as AnalyticsTrackerProvider, but for getProvider(). Nothing is cached here; the
   * DoubleCheck around presenterFactory is what limits it to one call per component in practice.
   */
  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
