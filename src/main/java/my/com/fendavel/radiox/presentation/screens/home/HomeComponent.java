/*
 * Builds the home screen fragment and its HomeContract view model from eleven services exposed by
 * an AppComponent, using a HomeScreen.HomeModule to construct both. A caller gets a builder, sets
 * the module and AppComponent, and calls build(), whose initialize() only creates providers. The
 * first create() runs the chain: the fragment factory asks the view model provider, and its
 * factory calls each of the eleven inner providers in turn. Each of those fetches one service from
 * the AppComponent, and then the module builds the view model and the fragment. Both results are
 * cached and shared for the component's life.
 */
package my.com.fendavel.radiox.presentation.screens.home;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

/**
 * Callers see this only as HomeScreen.Component, and the private constructor means instances come
 * only from HomeComponentBuilder.build().
 */
public final class HomeComponent implements HomeScreen.Component {

    /**
     * Each inner provider keeps the AppComponent and calls its getter on every get(), caching
     * nothing itself, so caching happens only in the DoubleCheck wrappers.
     */
    private SchedulerProviderProvider schedulerProviderProvider;

    private HomeScreenTrackerProvider homeScreenTrackerProvider;

    private RadioRepositoryProvider radioRepositoryProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    private NotificationRepositoryProvider notificationRepositoryProvider;

    private GamificationRepositoryProvider gamificationRepositoryProvider;

    private EventRepositoryProvider eventRepositoryProvider;

    /**
     * Supplies ScreenTracker, a separate type from the HomeScreenTracker above, and the view model
     * receives both, as the eighth and second arguments.
     */
    private ScreenTrackerProvider screenTrackerProvider;

    private AuthRepositoryProvider authRepositoryProvider;

    /**
     * Holds the LoggerService provider, which HomeViewModelFactory stores as featureHelperProvider
     * and passes as the tenth argument to createViewModel.
     */
    private LoggerServiceProvider loggerServiceProvider;

    private LuckyDrawRepositoryProvider luckyDrawRepositoryProvider;

    /**
     * Typed as HomeContract rather than a concrete class, and the fragment factory receives the
     * view model through that type.
     */
    private Provider<HomeContract> viewModelProvider;

    private Provider<HomeFragment> fragmentProvider;

    private HomeComponent(HomeComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Assignment order matters: HomeViewModelFactory.create captures the current references of all
     * eleven provider fields, so each must be set before it or the factory would hold null, and
     * fragmentProvider needs viewModelProvider already set. No AppComponent getter runs during
     * this method.
     */
    private void initialize(HomeComponentBuilder builder) {
        schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
        homeScreenTrackerProvider = new HomeScreenTrackerProvider(builder.appComponent);
        radioRepositoryProvider = new RadioRepositoryProvider(builder.appComponent);
        configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
        notificationRepositoryProvider = new NotificationRepositoryProvider(builder.appComponent);
        gamificationRepositoryProvider = new GamificationRepositoryProvider(builder.appComponent);
        eventRepositoryProvider = new EventRepositoryProvider(builder.appComponent);
        screenTrackerProvider = new ScreenTrackerProvider(builder.appComponent);
        authRepositoryProvider = new AuthRepositoryProvider(builder.appComponent);
        loggerServiceProvider = new LoggerServiceProvider(builder.appComponent);
        luckyDrawRepositoryProvider = new LuckyDrawRepositoryProvider(builder.appComponent);
        // view model and fragment are wrapped so each is created once per component
        viewModelProvider = dagger.internal.DoubleCheck.provider(HomeViewModelFactory.create(builder.module, schedulerProviderProvider,
                homeScreenTrackerProvider, radioRepositoryProvider, configRepositoryProvider,
                notificationRepositoryProvider, gamificationRepositoryProvider, eventRepositoryProvider,
                screenTrackerProvider, authRepositoryProvider, loggerServiceProvider, luckyDrawRepositoryProvider));
        // The fragment factory gets the cached view model provider rather than the bare factory,
        // so the fragment receives the one shared view model.
        fragmentProvider = dagger.internal.DoubleCheck.provider(HomeFragmentFactory.create(builder.module, viewModelProvider));
    }

    public static HomeComponentBuilder builder() {
        return new HomeComponentBuilder();
    }

    /**
     * Later calls return the cached fragment. If any step of the first call throws, for example a
     * null from getRadioRepository, nothing is cached and the next create() retries the whole
     * chain.
     */
    @Override
    public HomeFragment create() {
        return fragmentProvider.get();
    }

    /**
     * Every inner provider class below has the same shape: one AppComponent field and one getter
     * call per get(). A new dependency needs another such class, a field here, a line in
     * initialize and an argument to HomeViewModelFactory.create in the matching position.
     */
    private static class LuckyDrawRepositoryProvider implements Provider<LuckyDrawRepository> {
        private final AppComponent appComponent;

        LuckyDrawRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LuckyDrawRepository get() {
            // Preconditions.checkNotNull turns a null from the AppComponent getter into a
            // NullPointerException with this message, so a missing service fails at fetch time
            // instead of inside the view model.
            return Preconditions.checkNotNull(appComponent.getLuckyDrawRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LoggerServiceProvider implements Provider<LoggerService> {
        private final AppComponent appComponent;

        LoggerServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LoggerService get() {
            return Preconditions.checkNotNull(appComponent.getLoggerService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AuthRepositoryProvider implements Provider<UlmAuthRepository> {
        private final AppComponent appComponent;

        AuthRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UlmAuthRepository get() {
            return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ScreenTrackerProvider implements Provider<ScreenTracker> {
        private final AppComponent appComponent;

        ScreenTrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ScreenTracker get() {
            return Preconditions.checkNotNull(appComponent.getScreenTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class EventRepositoryProvider implements Provider<EventRepository> {
        private final AppComponent appComponent;

        EventRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EventRepository get() {
            return Preconditions.checkNotNull(appComponent.getEventRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GamificationRepositoryProvider implements Provider<GamificationRepository> {
        private final AppComponent appComponent;

        GamificationRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GamificationRepository get() {
            return Preconditions.checkNotNull(appComponent.getGamificationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
        private final AppComponent appComponent;

        NotificationRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NotificationRepository get() {
            return Preconditions.checkNotNull(appComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
        private final AppComponent appComponent;

        ConfigRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConfigRepository get() {
            return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RadioRepositoryProvider implements Provider<RadioRepository> {
        private final AppComponent appComponent;

        RadioRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RadioRepository get() {
            return Preconditions.checkNotNull(appComponent.getRadioRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class HomeScreenTrackerProvider implements Provider<HomeScreenTracker> {
        private final AppComponent appComponent;

        HomeScreenTrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeScreenTracker get() {
            return Preconditions.checkNotNull(appComponent.getHomeScreenTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class HomeComponentBuilder {

        private HomeScreen.HomeModule module;

        private AppComponent appComponent;

        private HomeComponentBuilder() {
        }

        /**
         * Throws IllegalStateException when setModule or setAppComponent was never called. The
         * setters may run in either order and may be called again to replace a value.
         */
        public HomeScreen.Component build() {
            Preconditions.checkBuilderRequirement(module, HomeScreen.HomeModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new HomeComponent(this);
        }

        public HomeComponentBuilder setModule(HomeScreen.HomeModule module) {
            // A null argument throws NullPointerException immediately and leaves any earlier value
            // in place, so build() can fail only because a setter was skipped.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public HomeComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
