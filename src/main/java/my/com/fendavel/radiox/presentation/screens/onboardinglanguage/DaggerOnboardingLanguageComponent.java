/*
 * Assembles the onboarding language screen: a builder takes a required module and an AppComponent,
 * and the component exposes three AppComponent services (scheduler provider, analytics tracker and
 * config repository) as providers. On the first getFragment call, the module builds the view model
 * from those three services and then the fragment from that view model. Both results are memoised,
 * so later calls return the same fragment. The service adapters are not cached and ask the
 * AppComponent each time they are used.
 */
package my.com.fendavel.radiox.presentation.screens.onboardinglanguage;

import app.di.AppComponent;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class DaggerOnboardingLanguageComponent implements OnboardingLanguageComponent.OnboardingLanguageSubcomponent {
    /**
     * Each of these three adapters holds the same AppComponent and reads one service from it on
     * every get call.
     */
    private ComponentDependencyProvider dependencyProvider;

    private AnalyticsProvider analyticsProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    private Provider<OnboardingLanguageViewModel> stateProvider;

    private Provider<OnboardingLanguageFragment> fragmentProvider;

    private DaggerOnboardingLanguageComponent(OnboardingLanguageComponentBuilder builder) {
        initialize(builder);
    }

    private void initialize(final OnboardingLanguageComponentBuilder builder) {
        // All three adapters must exist before the state factory is created, and stateProvider
        // must exist before the fragment factory, because each is passed as a value; moving a line
        // down would hand null to create.
        this.dependencyProvider = new ComponentDependencyProvider(OnboardingLanguageComponentBuilder.getComponent(builder));
        this.analyticsProvider = new AnalyticsProvider(OnboardingLanguageComponentBuilder.getComponent(builder));
        this.configRepositoryProvider = new ConfigRepositoryProvider(OnboardingLanguageComponentBuilder.getComponent(builder));
        // each binding is created once and reused for the component's lifetime
        this.stateProvider = dagger.internal.DoubleCheck.provider(ProvideLanguageStateFactory.create(OnboardingLanguageComponentBuilder.getModule(builder), dependencyProvider, analyticsProvider, configRepositoryProvider));
        // The fragment factory is given the memoised stateProvider rather than the raw state
        // factory, so the fragment uses the single shared view model instead of prompting a fresh
        // module call.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(ProvideOnboardingLanguageFactory.create(OnboardingLanguageComponentBuilder.getModule(builder), stateProvider));
    }

    public static OnboardingLanguageComponentBuilder builder() {
        return new OnboardingLanguageComponentBuilder();
    }

    @Override
    public OnboardingLanguageFragment getFragment() {
        // Example: on the first call, stateProvider resolves the scheduler, analytics and config
        // services in that order, then module.createViewModel runs, then module.createFragment; a
        // second call returns the cached fragment.
        return fragmentProvider.get();
    }

    public static final class OnboardingLanguageComponentBuilder {
        private OnboardingLanguageComponent.OnboardingLanguageModule module;
        private AppComponent component;

        private OnboardingLanguageComponentBuilder() {
        }

        public OnboardingLanguageComponent.OnboardingLanguageSubcomponent build() {
            // Unlike the notifications container builder, no default module is made here. build
            // throws IllegalStateException if setModule or setComponent was skipped, and the
            // module is checked first.
            Preconditions.checkBuilderRequirement(module, OnboardingLanguageComponent.OnboardingLanguageModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerOnboardingLanguageComponent(this);
        }

        static OnboardingLanguageComponent.OnboardingLanguageModule getModule(OnboardingLanguageComponentBuilder builder) {
            return builder.module;
        }

        static AppComponent getComponent(OnboardingLanguageComponentBuilder builder) {
            return builder.component;
        }

        public OnboardingLanguageComponentBuilder setModule(OnboardingLanguageComponent.OnboardingLanguageModule module) {
            // Null is rejected here with NullPointerException, so a stored module is never null.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public OnboardingLanguageComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
        private final AppComponent component;

        ConfigRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ConfigRepository get() {
            // Asks the AppComponent on every call; a null repository throws NullPointerException
            // with this message.
            return Preconditions.checkNotNull(component.getConfigRepository(),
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
            // Same pattern for the analytics tracker, which is read afresh on each get.
            return Preconditions.checkNotNull(component.getAnalyticsTracker(),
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
            // Its only user is the memoised state provider, so once a view model is built the
            // scheduler provider is not read again.
            return Preconditions.checkNotNull(component.getProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
