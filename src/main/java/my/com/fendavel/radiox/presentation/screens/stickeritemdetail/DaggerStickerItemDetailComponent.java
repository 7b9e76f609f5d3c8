/*
 * Assembles the sticker item detail screen. A builder takes a StickerItemDetailModule and an
 * AppComponent, and build() rejects either one being unset. The constructor wires providers
 * without creating anything. Five adapters each fetch one dependency from the AppComponent on
 * every get() and reject null. They feed StickerItemDetailViewModelFactory, whose result is
 * cached, and the cached view model feeds StickerItemDetailFragmentFactory, also cached. The first
 * getFragment() call runs the chain, and later calls on the same component return that same
 * fragment.
 */
package my.com.fendavel.radiox.presentation.screens.stickeritemdetail;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;
import schedulers.SchedulerProvider;

public final class DaggerStickerItemDetailComponent implements StickerItemDetailScreen.StickerItemDetailComponent {
    private SchedulerProviderProvider schedulerProviderProvider;
    private AnalyticsServiceProvider analyticsServiceProvider;
    private StickerRepositoryProvider stickerRepositoryProvider;
    private AuthRepositoryProvider authRepositoryProvider;
    private ScreenTrackerProvider screenTrackerProvider;
    /**
     * This provider is cached with DoubleCheck, so there is at most one view model per component
     * instance.
     */
    private javax.inject.Provider<StickerItemDetailViewModel> viewModelProvider;
    private javax.inject.Provider<StickerItemDetailFragment> fragmentProvider;

    private DaggerStickerItemDetailComponent(DaggerStickerItemDetailComponentBuilder builder) {
        this.initialize(builder);
    }

    /**
     * These assignments must keep this order because the two factories capture field values when
     * they are created. A provider assigned later would be passed in as null.
     */
    private void initialize(DaggerStickerItemDetailComponentBuilder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(DaggerStickerItemDetailComponentBuilder.getAppComponent(builder));
        this.analyticsServiceProvider = new AnalyticsServiceProvider(DaggerStickerItemDetailComponentBuilder.getAppComponent(builder));
        this.stickerRepositoryProvider = new StickerRepositoryProvider(DaggerStickerItemDetailComponentBuilder.getAppComponent(builder));
        this.authRepositoryProvider = new AuthRepositoryProvider(DaggerStickerItemDetailComponentBuilder.getAppComponent(builder));
        this.screenTrackerProvider = new ScreenTrackerProvider(DaggerStickerItemDetailComponentBuilder.getAppComponent(builder));
        // The five adapters are uncached, but the view model is built only once. So each
        // AppComponent getter runs once per component, on the first getFragment() call.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(StickerItemDetailViewModelFactory.create(DaggerStickerItemDetailComponentBuilder.getStickerItemDetailModule(builder), this.schedulerProviderProvider, this.analyticsServiceProvider, this.stickerRepositoryProvider, this.authRepositoryProvider, this.screenTrackerProvider));
        // This reuses the same module instance as the view model factory and passes in the cached
        // view model provider.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(StickerItemDetailFragmentFactory.create(DaggerStickerItemDetailComponentBuilder.getStickerItemDetailModule(builder), this.viewModelProvider));
    }

    public static DaggerStickerItemDetailComponentBuilder builder() {
        return new DaggerStickerItemDetailComponentBuilder();
    }

    @Override
    public StickerItemDetailFragment getFragment() {
        // A null from any AppComponent getter or module method surfaces here as a
        // NullPointerException, on the first call only. After a success the stored fragment is
        // returned.
        return this.fragmentProvider.get();
    }

    /**
     * Supplies the StickerTracker returned by appComponent.getStickerTracker(). The view
     * model factory receives it as screenTrackerProvider.
     */
    private static class ScreenTrackerProvider implements javax.inject.Provider<StickerTracker> {
        private final AppComponent appComponent;

        ScreenTrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StickerTracker get() {
            return Preconditions.checkNotNull(this.appComponent.getStickerTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Like the other adapters, this one keeps no cache and calls the AppComponent on each get().
     */
    private static class AuthRepositoryProvider implements javax.inject.Provider<UlmAuthRepository> {
        private final AppComponent appComponent;

        AuthRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UlmAuthRepository get() {
            return Preconditions.checkNotNull(this.appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class StickerRepositoryProvider implements javax.inject.Provider<StickerRepository> {
        private final AppComponent appComponent;

        StickerRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StickerRepository get() {
            return Preconditions.checkNotNull(this.appComponent.getStickerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AnalyticsServiceProvider implements javax.inject.Provider<AnalyticsTracker> {
        private final AppComponent appComponent;

        AnalyticsServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(this.appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            // This adapter fetches its value through getProvider().
            return Preconditions.checkNotNull(this.appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setters may be called in any order, or called again to replace a value. build() can run
     * repeatedly, and each run produces an independent component with its own cached instances.
     */
    public static final class DaggerStickerItemDetailComponentBuilder {
        private StickerItemDetailScreen.StickerItemDetailModule stickerItemDetailModule;
        private AppComponent appComponent;

        private DaggerStickerItemDetailComponentBuilder() {
        }

        public StickerItemDetailScreen.StickerItemDetailComponent build() {
            // This throws IllegalStateException if the module was never set; the next line does
            // the same for the AppComponent.
            Preconditions.checkBuilderRequirement(this.stickerItemDetailModule, StickerItemDetailScreen.StickerItemDetailModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerStickerItemDetailComponent(this);
        }

        /**
         * These static accessors let initialize read the builder's private fields.
         */
        static StickerItemDetailScreen.StickerItemDetailModule getStickerItemDetailModule(DaggerStickerItemDetailComponentBuilder builder) {
            return builder.stickerItemDetailModule;
        }

        static AppComponent getAppComponent(DaggerStickerItemDetailComponentBuilder builder) {
            return builder.appComponent;
        }

        public DaggerStickerItemDetailComponentBuilder setStickerItemDetailModule(StickerItemDetailScreen.StickerItemDetailModule stickerItemDetailModule) {
            // Null is rejected at once with a NullPointerException, so a set field is never null.
            this.stickerItemDetailModule = Preconditions.checkNotNull(stickerItemDetailModule);
            return this;
        }

        public DaggerStickerItemDetailComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
