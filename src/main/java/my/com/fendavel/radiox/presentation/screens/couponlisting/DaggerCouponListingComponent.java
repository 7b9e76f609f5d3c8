/*
 * Assembles the coupon listing screen. It adapts four AppComponent services into providers, passes
 * them with the module to the view model factory, and passes the resulting view model provider to
 * the fragment factory. DoubleCheck wraps both the view model and fragment providers, so one
 * component instance yields one view model and one fragment however often getFragment is called.
 * Construction goes only through the nested Builder, which needs a parent component and creates a
 * default CouponListingFactory module when none is set.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class DaggerCouponListingComponent implements CouponListingScreen.Component {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private EventRepositoryProvider eventRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  /**
   * Memoized provider: the view model is created on the first successful get and reused
   * afterwards.
   */
  private Provider<CouponListingViewModel> presenterProvider;

  private Provider<CouponListingFragment> fragmentProvider;

  private DaggerCouponListingComponent(Builder builder) {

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
    // DoubleCheck means the parent getters and createViewModel run only once per component, on the
    // first successful get.
    this.presenterProvider = DoubleCheck.provider(CouponListingPresenterFactory.create(Builder.getModule(builder), schedulerProviderProvider, configRepositoryProvider, eventRepositoryProvider, analyticsProvider));
    // The order matters: create captures presenterProvider as it stands, so this line must follow
    // its assignment or the fragment factory would hold null.
    this.fragmentProvider = DoubleCheck.provider(CouponListingFragmentFactory.create(Builder.getModule(builder), presenterProvider));
  }

  @Override
  public CouponListingFragment getFragment() {
    // The first call creates the view model and then the fragment; later calls return the same
    // fragment.
    return fragmentProvider.get();
  }

  public static final class Builder {
    private CouponListingScreen.CouponListingFactory module;

    private AppComponent parentComponent;

    private Builder() {
    }

    public Builder setModule(CouponListingScreen.CouponListingFactory module) {
      // Passing null throws a NullPointerException immediately instead of triggering the default
      // in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public CouponListingScreen.Component build() {
      // Without setModule, a new default CouponListingFactory is used.
      if (module == null) {
        this.module = new CouponListingScreen.CouponListingFactory();
      }
      // A missing parent component causes an IllegalStateException, because all four dependency
      // providers read from it.
      Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
      return new DaggerCouponListingComponent(this);
    }

    static CouponListingScreen.CouponListingFactory getModule(Builder builder) {
      return builder.module;
    }

    static AppComponent getParentComponent(Builder builder) {
      return builder.parentComponent;
    }
  }

  /**
   * Each nested provider calls its AppComponent getter on every get, without caching, and throws a
   * NullPointerException if the getter returns null.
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
