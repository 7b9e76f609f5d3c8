/*
 * Wires the coupon redemption screen. The builder needs a CouponRedemptionModule and an
 * AppComponent, and initialize links four AppComponent adapters (scheduler, config repository,
 * event repository, screen tracker) into a cached view-model provider and then a cached fragment
 * provider. Data flows from AppComponent through the adapters into
 * CouponRedemptionPresenterFactory, whose single result is handed to
 * CouponRedemptionFragmentFactory. The two DoubleCheck wrappers mean one component instance
 * returns one view model and one fragment, however often getFragment is called.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponSelection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import schedulers.SchedulerProvider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;

public final class CouponRedemptionComponentImpl implements CouponRedemptionFragmentBuilder.CouponRedemptionComponent {
    /**
     * Private so that construction goes through the builder's checks; initialize relies on both
     * builder fields being non-null.
     */
    private CouponRedemptionComponentImpl(CouponRedemptionComponentBuilder builder) {
        initialize(builder);
    }

    public static CouponRedemptionComponentBuilder builder() {
        return new CouponRedemptionComponentBuilder();
    }

    public static final class CouponRedemptionComponentBuilder {
        private CouponRedemptionFragmentBuilder.CouponRedemptionModule module;

        private AppComponent appComponent;

        private CouponRedemptionComponentBuilder() {}

        public CouponRedemptionComponentBuilder setModule(CouponRedemptionFragmentBuilder.CouponRedemptionModule module) {
            // Null is rejected here with NullPointerException rather than surfacing later in
            // build(); calling again replaces the module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public CouponRedemptionComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * No default module is made: both inputs must be set, or checkBuilderRequirement throws
         * IllegalStateException naming the missing type.
         */
        public CouponRedemptionFragmentBuilder.CouponRedemptionComponent build() {
            Preconditions.checkBuilderRequirement(module, CouponRedemptionFragmentBuilder.CouponRedemptionModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CouponRedemptionComponentImpl(this);
        }
    }

    private SchedulerProviderProvider schedulerProviderProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    private EventRepositoryProvider eventRepositoryProvider;

    private AnalyticsProvider analyticsProvider;

    private javax.inject.Provider<CouponRedemptionViewModel> presenterProvider;

    private javax.inject.Provider<CouponRedemptionFragment> fragmentProvider;

    /**
     * Each adapter holds only the AppComponent, so creating them does no lookups; lookups start
     * with the first getFragment.
     */
    private void initialize(final CouponRedemptionComponentBuilder builder) {
      this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
      this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
      this.eventRepositoryProvider = new EventRepositoryProvider(builder.appComponent);
      this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
      // The argument order must match the factory: scheduler, config, events, tracker. DoubleCheck
      // makes the view model get built once, so each AppComponent getter is called once per
      // component on this path.
      this.presenterProvider = DoubleCheck.provider(CouponRedemptionPresenterFactory.create(builder.module,
          schedulerProviderProvider, configRepositoryProvider, eventRepositoryProvider, analyticsProvider));
      // The fragment factory gets the cached view-model provider, so the fragment is tied to this
      // component's single view model.
      this.fragmentProvider = DoubleCheck.provider(CouponRedemptionFragmentFactory.create(builder.module, presenterProvider));
    }

    @Override
    public CouponRedemptionFragment getFragment() {
      // DoubleCheck synchronizes the first creation, so concurrent first calls still yield a
      // single fragment.
      return fragmentProvider.get();
    }

    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(this.appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
        private final AppComponent appComponent;

        ConfigRepositoryProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
        }

        @Override
        public ConfigRepository get() {
            // Fetched from getConfigRepository() on every get(), with a null result rejected as
            // NullPointerException; the other adapters follow the same pattern with their own
            // getters.
            return Preconditions.checkNotNull(this.appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class EventRepositoryProvider implements javax.inject.Provider<EventRepository> {
        private final AppComponent appComponent;

        EventRepositoryProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
        }

        @Override
        public EventRepository get() {
            return Preconditions.checkNotNull(this.appComponent.getEventRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The tracker comes from getScreenEventTracker() and is looked up on every get().
     */
    private static class AnalyticsProvider implements javax.inject.Provider<ScreenEventTracker> {
        private final AppComponent appComponent;

        AnalyticsProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
        }

        @Override
        public ScreenEventTracker get() {
            return Preconditions.checkNotNull(this.appComponent.getScreenEventTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
