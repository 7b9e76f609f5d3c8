/*
 * Assembles the onboarding radio station screen: a builder takes a required module and an
 * AppComponent, and four adapters expose the AppComponent's scheduler provider, config repository,
 * analytics tracker and radio repository. The first getFragment call makes the module build the
 * view model from all four, then the fragment from that view model. Both are memoised, so the same
 * fragment comes back afterwards. build returns this class typed as
 * OnboardingRadioStationFragmentProvider.ComponentBuilder, the interface it implements.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation;

import app.di.AppComponent;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class DaggerOnboardingRadioStationComponent implements OnboardingRadioStationFragmentProvider.ComponentBuilder {
    /**
     * Four uncached adapters over the same AppComponent; each get asks the AppComponent afresh.
     */
    private ComponentDependencyProvider dependencyProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    private AnalyticsProvider analyticsProvider;

    private RadioRepositoryProvider radioRepositoryProvider;

    /**
     * Memoised: holds the single view model once it is first requested.
     */
    private Provider<OnboardingRadioStationViewModel> stateProvider;

    private Provider<OnboardingRadioStationFragment> fragmentProvider;

    private DaggerOnboardingRadioStationComponent(OnboardingRadioStationComponentBuilder builder) {
        initialize(builder);
    }

    private void initialize(final OnboardingRadioStationComponentBuilder builder) {
        // The order is adapters, then state, then fragment, because each factory receives the
        // fields assigned above it as arguments; a field assigned later would still be null when
        // passed.
        this.dependencyProvider = new ComponentDependencyProvider(OnboardingRadioStationComponentBuilder.getComponent(builder));
        this.configRepositoryProvider = new ConfigRepositoryProvider(OnboardingRadioStationComponentBuilder.getComponent(builder));
        this.analyticsProvider = new AnalyticsProvider(OnboardingRadioStationComponentBuilder.getComponent(builder));
        this.radioRepositoryProvider = new RadioRepositoryProvider(OnboardingRadioStationComponentBuilder.getComponent(builder));
        // each binding is created once and reused for the component's lifetime
        this.stateProvider = dagger.internal.DoubleCheck.provider(ProvideRadioStateFactory.create(OnboardingRadioStationComponentBuilder.getModule(builder), dependencyProvider, configRepositoryProvider, analyticsProvider, radioRepositoryProvider));
        // Builds on the memoised stateProvider, so the fragment shares the one view model rather
        // than prompting a new module call.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(ProvideOnboardingRadioStationFactory.create(OnboardingRadioStationComponentBuilder.getModule(builder), stateProvider));
    }

    public static OnboardingRadioStationComponentBuilder builder() {
        return new OnboardingRadioStationComponentBuilder();
    }

    @Override
    public OnboardingRadioStationFragment getFragment() {
        // Example: the first call resolves the scheduler, config, analytics and radio repository
        // in that order, calls module.provideViewModel and then module.provideFragment, and caches
        // both; a second call returns the cached fragment directly.
        return fragmentProvider.get();
    }

    public static final class OnboardingRadioStationComponentBuilder {
        private OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule module;
        private AppComponent component;

        private OnboardingRadioStationComponentBuilder() {
        }

        public OnboardingRadioStationFragmentProvider.ComponentBuilder build() {
            // Both the module and the AppComponent are required. A missing one throws
            // IllegalStateException naming its class, and the module is checked first.
            Preconditions.checkBuilderRequirement(module, OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerOnboardingRadioStationComponent(this);
        }

        static OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule getModule(OnboardingRadioStationComponentBuilder builder) {
            return builder.module;
        }

        static AppComponent getComponent(OnboardingRadioStationComponentBuilder builder) {
            return builder.component;
        }

        public OnboardingRadioStationComponentBuilder setModule(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule module) {
            // Rejects null immediately with NullPointerException, so a stored module is never
            // null.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public OnboardingRadioStationComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    private static class RadioRepositoryProvider implements Provider<RadioRepository> {
        private final AppComponent component;

        RadioRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RadioRepository get() {
            // Not cached: every get calls getRadioRepository again, and a null throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(component.getRadioRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AnalyticsProvider implements Provider<AnalyticsTracker> {
        private final AppComponent component;

        AnalyticsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AnalyticsTracker get() {
            // Same rule for the analytics tracker: read on every get, and a null is rejected.
            return Preconditions.checkNotNull(component.getAnalyticsTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
        private final AppComponent component;

        ConfigRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ConfigRepository get() {
            // Same rule for the config repository.
            return Preconditions.checkNotNull(component.getConfigRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ComponentDependencyProvider implements Provider<SchedulerProvider> {
        private final AppComponent component;

        ComponentDependencyProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            // Its only user in this file is the memoised state provider, so after a view model is
            // built the scheduler provider is not read again.
            return Preconditions.checkNotNull(component.getProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
