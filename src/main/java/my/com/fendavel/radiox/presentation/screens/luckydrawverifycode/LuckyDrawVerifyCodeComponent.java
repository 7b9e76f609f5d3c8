/*
 * Wires up the lucky-draw verify-code dialog. The Builder takes an optional module and a required
 * AppComponent. initialize then connects four providers, which read a SchedulerProvider, a
 * LuckyDrawRepository, a ConfigRepository and a ScreenTracker from the AppComponent, to a cached
 * view-model provider, which in turn feeds a cached dialog fragment provider. getFragment returns
 * that fragment, building the view model and reading the AppComponent only on the first call. If
 * no module is set, build creates a default one.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

public final class LuckyDrawVerifyCodeComponent implements LuckyDrawVerifyCodeFragmentProvider.ComponentFactory {

    private SchedulerProviderProvider schedulerProviderProvider;

    private LuckyDrawRepositoryProvider luckyDrawRepositoryProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    /**
     * DoubleCheck-wrapped, so one view model serves this component and every fragment it builds.
     */
    private javax.inject.Provider<LuckyDrawVerifyCodeDialogViewModel> presenterProvider;

    private javax.inject.Provider<LuckyDrawVerifyCodeDialogFragment> fragmentProvider;
    private AnalyticsServiceProvider analyticsServiceProvider;

    /**
     * Private, so instances come only from Builder.build, which has ensured module and
     * appComponent are non-null.
     */
    private LuckyDrawVerifyCodeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Supplies the SchedulerProvider from
        // appComponent.getProvider().
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
        // All four leaf providers are assigned before presenterProvider, because create stores the
        // field values it is given; a later assignment would leave the factory holding null.
        this.luckyDrawRepositoryProvider = new LuckyDrawRepositoryProvider(builder.appComponent);
        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
        this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appComponent);


        // DoubleCheck memoizes the first get(), so the repository and the other services are read
        // from appComponent once per component, when the fragment is first requested.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(
                LuckyDrawVerifyCodePresenterFactory.create(
                        builder.module,
                        schedulerProviderProvider,
                        luckyDrawRepositoryProvider,
                        configRepositoryProvider,
                        analyticsServiceProvider
                )
        );

        // Receives the cached presenterProvider, so the dialog fragment shares the single view
        // model.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(
                LuckyDrawVerifyCodeFragmentFactory.create(
                        builder.module,
                        presenterProvider
                )
        );

    }

    /**
     * Each call returns the same dialog fragment instance for this component.
     */
    @Override
    public LuckyDrawVerifyCodeDialogFragment getFragment() {
        return fragmentProvider.get();
    }

    public static final class Builder {

        private LuckyDrawVerifyCodeFragmentProvider.Module module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Only appComponent is required; a missing module is filled in rather than rejected.
         */
        public LuckyDrawVerifyCodeFragmentProvider.ComponentFactory build() {
            // A module passed to setModule is kept; otherwise a new default Module is used, so
            // setModule is optional.
            if (module == null) {
                this.module = new LuckyDrawVerifyCodeFragmentProvider.Module();
            }
            // Throws IllegalStateException when setAppComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LuckyDrawVerifyCodeComponent(this);
        }

        public Builder setModule(LuckyDrawVerifyCodeFragmentProvider.Module module) {
            // A null argument throws NullPointerException; it does not fall back to the default
            // module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(this.appComponent.getProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls getLuckyDrawRepository on every get(); because of the DoubleCheck above, that happens
     * once per component.
     */
    private static class LuckyDrawRepositoryProvider implements javax.inject.Provider<LuckyDrawRepository> {
        private final AppComponent appComponent;

        LuckyDrawRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LuckyDrawRepository get() {
            // A null repository fails here with NullPointerException instead of reaching the view
            // model.
            return Preconditions.checkNotNull(this.appComponent.getLuckyDrawRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
        private final AppComponent appComponent;

        ConfigRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConfigRepository get() {
            // Same null rule for the ConfigRepository.
            return Preconditions.checkNotNull(this.appComponent.getConfigRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }

    }
    /**
     * Supplies the ScreenTracker from appComponent.getScreenTracker(), whatever the class
     * name suggests.
     */
    private static class AnalyticsServiceProvider implements javax.inject.Provider<ScreenTracker> {
        private final AppComponent appComponent;

        AnalyticsServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ScreenTracker get() {
            return Preconditions.checkNotNull(this.appComponent.getScreenTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }

    }
}
