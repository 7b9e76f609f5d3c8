/*
 * Wires the coupon history screen's objects. It turns four services exposed by a parent
 * AppComponent into providers, feeds them to the view model factory, and feeds that view model
 * provider to the fragment factory. Both the view model provider and the fragment provider are
 * wrapped in DoubleCheck, so one component instance hands out a single view model and a single
 * fragment across all getFragment calls. Instances come only through the nested Builder, which
 * requires a parent component and supplies a default module.
 */
package my.com.fendavel.radiox.presentation.screens.couponhistorylisting;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class DaggerCouponHistoryListingComponent implements CouponHistoryListingBuilder.Component {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private EventRepositoryProvider eventRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  /**
   * Cached provider: its first successful get creates the view model, and later gets return that
   * same object.
   */
  private Provider<CouponHistoryListingViewModel> presenterProvider;

  private Provider<CouponHistoryListingFragment> fragmentProvider;

  private DaggerCouponHistoryListingComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(Builder.getParentComponent(builder));
    this.configRepositoryProvider = new ConfigRepositoryProvider(Builder.getParentComponent(builder));
    this.eventRepositoryProvider = new EventRepositoryProvider(Builder.getParentComponent(builder));
    this.analyticsProvider = new AnalyticsProvider(Builder.getParentComponent(builder));
    // With DoubleCheck the parent's four getters and provideViewModel run only on the first
    // successful get.
    this.presenterProvider = DoubleCheck.provider(CouponHistoryListingPresenterFactory.create(Builder.getModule(builder), schedulerProviderProvider, configRepositoryProvider, eventRepositoryProvider, analyticsProvider));
    // This must run after presenterProvider is assigned, because create captures the field's
    // current value. Run first, it would give the fragment factory a null provider that fails on
    // get.
    this.fragmentProvider = DoubleCheck.provider(CouponHistoryListingFragmentFactory.create(Builder.getModule(builder), presenterProvider));
  }

  @Override
  public CouponHistoryListingFragment getFragment() {
    // The first call builds the view model and then the fragment; later calls return the cached
    // fragment.
    return fragmentProvider.get();
  }

  public static final class Builder {
    private CouponHistoryListingBuilder.CouponHistoryListingModule module;

    private AppComponent parentComponent;

    private Builder() {
    }

    public Builder setModule(CouponHistoryListingBuilder.CouponHistoryListingModule module) {
      // A null argument throws a NullPointerException here; it is not left for build to replace
      // with a default.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public CouponHistoryListingBuilder.Component build() {
      // An unset module is replaced by a new default instance, so callers may skip setModule.
      if (module == null) {
        this.module = new CouponHistoryListingBuilder.CouponHistoryListingModule();
      }
      // Throws IllegalStateException if setParentComponent was never called, since every
      // dependency provider reads from the parent.
      Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
      return new DaggerCouponHistoryListingComponent(this);
    }

    static CouponHistoryListingBuilder.CouponHistoryListingModule getModule(Builder builder) {
      return builder.module;
    }

    static AppComponent getParentComponent(Builder builder) {
      return builder.parentComponent;
    }
  }

  /**
   * Each nested provider forwards get to one AppComponent method on every call, without caching,
   * and rejects a null answer with a NullPointerException.
   */
  private static class AnalyticsProvider implements Provider<ScreenEventTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenEventTracker get() {
      return Preconditions.checkNotNull(component.getScreenEventTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventRepositoryProvider implements Provider<EventRepository> {
    private final AppComponent component;

    EventRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNull(component.getEventRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
