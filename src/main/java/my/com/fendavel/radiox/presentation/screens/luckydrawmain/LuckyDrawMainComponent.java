/*
 * Assembles the main lucky-draw screen. A Builder gathers the AppComponent and an optional
 * LuckyDrawMainModule, and initialize wraps four AppComponent getters (scheduler, logger,
 * analytics tracker, config repository) in small adapters. Those adapters feed a cached view-model
 * provider, which feeds a cached fragment provider returned through getFragment. Nothing is taken
 * from the AppComponent until the first getFragment, and after that the same fragment and view
 * model are reused for the component's lifetime.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawmain;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class LuckyDrawMainComponent implements LuckyDrawMainScreen.LuckyDrawMainComponent {

    /**
     * Cached with DoubleCheck and read only by the cached fragment factory, so each of the four
     * adapters is asked once, on the first getFragment.
     */
    private Provider<LuckyDrawMainViewModel> presenterProvider;
    private Provider<LuckyDrawMainFragment> fragmentProvider;
    private AnalyticsProvider analyticsProvider;
    private ConfigRepositoryProvider configRepositoryProvider;
    private LoggerServiceProvider loggerServiceProvider;
    private SchedulerProviderProvider schedulerProviderProvider;

    private LuckyDrawMainComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The four adapters must exist before the presenter factory is created, and presenterProvider
     * before the fragment factory, because each factory stores the references it is given at
     * construction.
     */
    private void initialize(final Builder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
        this.loggerServiceProvider = new LoggerServiceProvider(builder.component);
        this.analyticsProvider = new AnalyticsProvider(builder.component);
        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);

        // Argument order follows create's signature: scheduler, logger, analytics, config; since
        // each provider has a different type, a swap fails to compile.
        this.presenterProvider =
                DoubleCheck.provider(LuckyDrawMainPresenterFactory.create(
                        builder.module, schedulerProviderProvider, loggerServiceProvider, analyticsProvider, configRepositoryProvider));

        this.fragmentProvider =
                DoubleCheck.provider(LuckyDrawMainFragmentFactory.create(builder.module, presenterProvider));
    }

    @Override
    public LuckyDrawMainFragment getFragment() {
        return fragmentProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private LuckyDrawMainScreen.LuckyDrawMainModule module;
        private AppComponent component;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if setComponent was never called; a module left unset
         * defaults to a new LuckyDrawMainModule.
         */
        public LuckyDrawMainScreen.LuckyDrawMainComponent build() {
            if (module == null) {
                this.module = new LuckyDrawMainScreen.LuckyDrawMainModule();
            }
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new LuckyDrawMainComponent(this);
        }

        public Builder setModule(LuckyDrawMainScreen.LuckyDrawMainModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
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
    /**
     * Same pattern as the scheduler adapter: every get calls getLoggerService and rejects null
     * with NullPointerException.
     */
    private static class LoggerServiceProvider implements Provider<LoggerService> {
        private final AppComponent component;

        LoggerServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LoggerService get() {
            return Preconditions.checkNotNull(component.getLoggerService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts getAnalyticsTracker without caching, so the tracker instance is whatever the
     * AppComponent returns on each call.
     */
    private static class AnalyticsProvider implements Provider<AnalyticsTracker> {
        private final AppComponent component;

        AnalyticsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts getConfigRepository with the same null check as the other three adapters.
     */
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

}
