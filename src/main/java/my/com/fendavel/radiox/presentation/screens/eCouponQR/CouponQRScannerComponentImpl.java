/*
 * Wires the QR scanner screen. The builder takes an AppComponent and supplies a default
 * CouponQRScannerFactory, then the constructor links adapters for SchedulerProvider,
 * EventRepository and ScreenEventTracker into a cached view-model provider and then a cached
 * fragment provider. Every dependency is read from AppComponent through these adapters, and
 * DoubleCheck makes one component produce a single view model and a single fragment. getFragment
 * is the only accessor of the graph, and its first call triggers the whole chain.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import schedulers.SchedulerProvider;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;

public final class CouponQRScannerComponentImpl implements CouponQRScannerComponent.Subcomponent {
    private CouponQRScannerComponentImpl(CouponQRScannerComponentBuilder builder) {
        initialize(builder);
    }

    public static CouponQRScannerComponentBuilder builder() {
        return new CouponQRScannerComponentBuilder();
    }

    public static final class CouponQRScannerComponentBuilder {
        /**
         * This builder has no module setter, so the field stays null until build() fills it.
         */
        private CouponQRScannerComponent.CouponQRScannerFactory module;

        private AppComponent appComponent;

        private CouponQRScannerComponentBuilder() {}

        public CouponQRScannerComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public CouponQRScannerComponent.Subcomponent build() {
            // With no setter, this branch runs on the first build() and the component gets a fresh
            // CouponQRScannerFactory. A builder reused for a second build() keeps that module, so
            // both components share it.
            if (module == null) {
                this.module = new CouponQRScannerComponent.CouponQRScannerFactory();
            }
            // The AppComponent has no default; if it was never set, build() throws
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CouponQRScannerComponentImpl(this);
        }
    }

    private SchedulerProviderProvider schedulerProviderProvider;

    private EventRepositoryProvider eventRepositoryProvider;

    private AnalyticsProvider analyticsProvider;

    private javax.inject.Provider<CouponQRScannerViewModel> presenterProvider;

    private javax.inject.Provider<CouponQRScannerFragment> fragmentProvider;

    /**
     * Adapters are created before the factories that take them. The fragment factory receives the
     * DoubleCheck wrapper rather than the raw presenter factory, so the fragment is built around
     * the single cached view model.
     */
    private void initialize(final CouponQRScannerComponentBuilder builder) {
      this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
      this.eventRepositoryProvider = new EventRepositoryProvider(builder.appComponent);
      this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
      // The same module instance goes to both factories, so the view model and the fragment come
      // from one CouponQRScannerFactory.
      this.presenterProvider = DoubleCheck.provider(CouponQRPresenterFactory.create(builder.module, schedulerProviderProvider, eventRepositoryProvider, analyticsProvider));
      this.fragmentProvider = DoubleCheck.provider(CouponQRScannerFragmentFactory.create(builder.module, presenterProvider));
    }

    @Override
    public CouponQRScannerFragment getFragment() {
      // The first call runs the scheduler, event repository and tracker lookups, then builds the
      // view model and the fragment; later calls return that fragment.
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

    private static class EventRepositoryProvider implements javax.inject.Provider<EventRepository> {
        private final AppComponent appComponent;

        EventRepositoryProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
        }

        @Override
        public EventRepository get() {
            // Like the other adapters, looks up the repository on every get() and rejects null
            // with NullPointerException.
            return Preconditions.checkNotNull(this.appComponent.getEventRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The ScreenEventTracker comes from getScreenEventTracker() and is looked up on every get().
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
