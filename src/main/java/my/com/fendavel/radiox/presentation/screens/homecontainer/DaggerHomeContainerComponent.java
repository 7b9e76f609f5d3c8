/*
 * Builds a HomeContainerFragment, together with the HomeContainerViewModel it is given, from a
 * HomeContainerModule and an AppComponent set on a Builder. initialize wraps each of seven
 * AppComponent getters in its own Provider and hands them to ProvideHomeContainerPresenterFactory.
 * It then feeds the resulting presenter provider into ProvideHomeContainerFragmentFactory. Nothing
 * is fetched from AppComponent while the component is built, because every lookup waits for the
 * first getFragment call. The presenter and fragment providers are both wrapped in DoubleCheck, so
 * one component instance returns the same view model and fragment on every call.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;
import app.logging.LoggerService;

/**
 * Can only be created through Builder.build, because the constructor is private. Separate
 * component instances keep separate cached fragments and view models.
 */
public final class DaggerHomeContainerComponent implements HomeContainerFragmentProvider.HomeContainerComponent {
    /**
     * Supplies the SchedulerProvider from AppComponent.getProvider.
     */
    private SchedulerProviderProvider schedulerProviderProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    private RadioRepositoryProvider radioRepositoryProvider;

    private LoggerServiceProvider loggerServiceProvider;

    private WorkerCreatorProvider workerCreatorProvider;

    private AnalyticsProvider analyticsProvider;

    private GamificationProvider gamificationProvider;
    /**
     * DoubleCheck caches the first value this provider returns, so provideViewModel runs once per
     * component and later get() calls return that same object.
     */
    private javax.inject.Provider<HomeContainerViewModel> presenterProvider;

    /**
     * Also cached by DoubleCheck. Its factory reads the view model from presenterProvider, so the
     * fragment is always built with the cached view model.
     */
    private javax.inject.Provider<HomeContainerFragment> fragmentProvider;

    private DaggerHomeContainerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The wrappers only store the AppComponent reference, so a failing AppComponent getter fails
     * on the first getFragment call, not here.
     */
    private void initialize(final Builder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(Builder.getAppComponent(builder));
        this.configRepositoryProvider = new ConfigRepositoryProvider(Builder.getAppComponent(builder));
        this.radioRepositoryProvider = new RadioRepositoryProvider(Builder.getAppComponent(builder));
        this.loggerServiceProvider = new LoggerServiceProvider(Builder.getAppComponent(builder));
        this.workerCreatorProvider = new WorkerCreatorProvider(Builder.getAppComponent(builder));
        this.analyticsProvider = new AnalyticsProvider(Builder.getAppComponent(builder));
        this.gamificationProvider = new GamificationProvider(Builder.getAppComponent(builder));


        // Must follow the seven assignments above, because the fields' current values are passed
        // in. Placed earlier, it would receive nulls and the first getFragment would throw a
        // NullPointerException.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(ProvideHomeContainerPresenterFactory.create(Builder.getHomeContainerModule(builder),
                schedulerProviderProvider,
                configRepositoryProvider,
                radioRepositoryProvider,
                loggerServiceProvider,
                workerCreatorProvider,
                analyticsProvider,
                gamificationProvider));

        // Needs presenterProvider already assigned for the same reason, which is why this line
        // comes last.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(ProvideHomeContainerFragmentFactory.create(Builder.getHomeContainerModule(builder), presenterProvider));
    }

    @Override
    public HomeContainerFragment getFragment() {
        // The first call resolves the seven services in argument order, then calls
        // provideViewModel and then provideFragment. Later calls skip all of that and return the
        // cached fragment.
        return fragmentProvider.get();
    }

    /**
     * Collects the two required inputs. The setters may run in any order and may replace an
     * earlier value, but build fails until both are set.
     */
    public static final class Builder {
        private HomeContainerFragmentProvider.HomeContainerModule homeContainerModule;

        private AppComponent appComponent;

        private Builder() {

        }

        public HomeContainerFragmentProvider.HomeContainerComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type, so a
            // forgotten homeContainerModule or appComponent fails here rather than inside a
            // provider later.
            Preconditions.checkBuilderRequirement(homeContainerModule, HomeContainerFragmentProvider.HomeContainerModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The builder is passed whole, and initialize reads its fields through the static
            // accessors below.
            return new DaggerHomeContainerComponent(this);
        }

        static HomeContainerFragmentProvider.HomeContainerModule getHomeContainerModule(Builder builder) {
            return builder.homeContainerModule;
        }

        static AppComponent getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        public Builder homeContainerModule(HomeContainerFragmentProvider.HomeContainerModule homeContainerModule) {
            // A null argument is rejected at once with a NullPointerException, so the check in
            // build only catches a setter that was never called.
            this.homeContainerModule = Preconditions.checkNotNull(homeContainerModule);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Has no cache of its own and calls getProvider on each get(). Its only consumer here sits
     * behind the cached presenter provider.
     */
    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent component;

        SchedulerProviderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            // A null from AppComponent becomes a NullPointerException with this message instead of
            // flowing into the view model.
            return Preconditions.checkNotNull(component.getProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same pattern as SchedulerProviderProvider. The other provider classes below
     * differ only in the AppComponent getter they call and the type they return.
     */
    private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
        private final AppComponent component;

        ConfigRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ConfigRepository get() {
            return Preconditions.checkNotNull(component.getConfigRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RadioRepositoryProvider implements javax.inject.Provider<RadioRepository> {
        private final AppComponent component;

        RadioRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RadioRepository get() {
            return Preconditions.checkNotNull(component.getRadioRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the LoggerService; the same null rule as SchedulerProviderProvider applies.
     */
    private static class LoggerServiceProvider implements javax.inject.Provider<LoggerService> {
        private final AppComponent component;

        LoggerServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LoggerService get() {
            return Preconditions.checkNotNull(component.getLoggerService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class WorkerCreatorProvider implements javax.inject.Provider<WorkerCreator> {
        private final AppComponent component;

        WorkerCreatorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public WorkerCreator get() {
            return Preconditions.checkNotNull(component.getWorkerCreator(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns an AnalyticsTracker from getAnalyticsTracker. The Inbox component has a class of the
     * same name that returns a NotificationTracker instead.
     */
    private static class AnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
        private final AppComponent component;

        AnalyticsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(component.getAnalyticsTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GamificationProvider implements javax.inject.Provider<GamificationRepository> {
        private final AppComponent component;

        GamificationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public GamificationRepository get() {
            return Preconditions.checkNotNull(component.getGamificationRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
