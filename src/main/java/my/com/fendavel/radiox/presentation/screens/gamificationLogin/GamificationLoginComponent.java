/*
 * Builds the gamification login fragment and its view model from services exposed by an
 * AppComponent and a GamificationLoginModule. A caller gets a builder, sets both the module and
 * the AppComponent, then calls build(), whose initialize() only wires providers and fetches
 * nothing. The first create() pulls the fragment through fragmentProvider. That asks
 * viewModelProvider for the view model, whose factory calls each inner provider to fetch one
 * service from the AppComponent before the module builds the objects. Both results are then cached
 * and shared for the life of this component.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import schedulers.SchedulerProvider;

/**
 * Callers see only the subcomponent interface's create(), and the private constructor means
 * instances come only from GamificationLoginComponentBuilder.build().
 */
public final class GamificationLoginComponent implements GamificationLoginFragmentComponent.GamificationLoginSubcomponent {

    /**
     * Each of the five inner providers keeps the AppComponent and calls its getter on every get(),
     * caching nothing itself.
     */
    private SchedulerProviderProvider schedulerProviderProvider;

    private AuthRepositoryProvider authRepositoryProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    private GamificationRepositoryProvider gamificationRepositoryProvider;

    private GamificationTrackerProvider gamificationTrackerProvider;

    /**
     * Holds the single cached view model, and the fragment factory reads it from here.
     */
    private Provider<GamificationLoginViewModel> viewModelProvider;

    private Provider<GamificationLoginFragment> fragmentProvider;

    private GamificationLoginComponent(GamificationLoginComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Order matters here: the view model factory captures the current references of the five
     * provider fields, so they must be assigned first or it would hold nulls, and fragmentProvider
     * likewise needs viewModelProvider already set.
     */
    private void initialize(GamificationLoginComponentBuilder builder) {
        schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
        authRepositoryProvider = new AuthRepositoryProvider(builder.appComponent);
        configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
        gamificationRepositoryProvider = new GamificationRepositoryProvider(builder.appComponent);
        gamificationTrackerProvider = new GamificationTrackerProvider(builder.appComponent);
        // view model and fragment are wrapped so each is created once per component
        viewModelProvider = dagger.internal.DoubleCheck.provider(GamificationLoginViewModelFactory.create(builder.module,
                schedulerProviderProvider, authRepositoryProvider, configRepositoryProvider,
                gamificationRepositoryProvider, gamificationTrackerProvider));
        fragmentProvider = dagger.internal.DoubleCheck.provider(GamificationLoginFragmentFactory.create(builder.module, viewModelProvider));
    }

    public static GamificationLoginComponentBuilder builder() {
        return new GamificationLoginComponentBuilder();
    }

    /**
     * Later calls return the cached fragment. If any step of the first call throws, for example a
     * null from getConfigRepository, nothing is cached and the next create() runs the whole chain
     * again.
     */
    @Override
    public GamificationLoginFragment create() {
        return fragmentProvider.get();
    }

    private static class GamificationTrackerProvider implements Provider<GamificationTracker> {
        private final AppComponent appComponent;

        GamificationTrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GamificationTracker get() {
            // Preconditions.checkNotNull turns a null from the AppComponent getter into a
            // NullPointerException with this message, so a missing service fails at fetch time
            // rather than inside the view model.
            return Preconditions.checkNotNull(appComponent.getGamificationTracker(), "Cannot return null from a non-@Nullable component method");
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

    public static final class GamificationLoginComponentBuilder {

        private GamificationLoginFragmentComponent.GamificationLoginModule module;

        private AppComponent appComponent;

        private GamificationLoginComponentBuilder() {
        }

        /**
         * Throws IllegalStateException if setModule or setAppComponent was never called, and the
         * two setters may run in either order.
         */
        public GamificationLoginFragmentComponent.GamificationLoginSubcomponent build() {
            Preconditions.checkBuilderRequirement(module, GamificationLoginFragmentComponent.GamificationLoginModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new GamificationLoginComponent(this);
        }

        public GamificationLoginComponentBuilder setModule(GamificationLoginFragmentComponent.GamificationLoginModule module) {
            // A null argument throws NullPointerException at once and leaves any earlier value in
            // place, so build() can fail only because a setter was skipped.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public GamificationLoginComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
