/*
 * Builds the object graph for the lucky-draw submission result screen. A Builder collects a module
 * and an AppComponent. initialize then wires three providers, which read a SchedulerProvider, a
 * ConfigRepository and a ScreenTracker from the AppComponent, into a cached view-model provider,
 * and that provider feeds a cached fragment provider. getFragment pulls the fragment through this
 * chain, so the view model and its dependencies are created on the first call. Each component
 * instance keeps its own view model and fragment; another component built from a new Builder
 * starts fresh.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

public final class LuckyDrawSubmissionResultComponent implements LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultSubcomponent {

    private SchedulerProviderProvider schedulerProviderProvider;

    /**
     * Wrapped in DoubleCheck, so the first view model created is reused for the life of this
     * component.
     */
    private javax.inject.Provider<LuckyDrawSubmissionResultViewModel> presenterProvider;

    private javax.inject.Provider<LuckyDrawSubmissionResultFragment> fragmentProvider;
    private ConfigRepositoryProvider configRepositoryProvider;
    private AnalyticsServiceProvider analyticsServiceProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked that module
     * and appComponent are set.
     */
    private LuckyDrawSubmissionResultComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Supplies the SchedulerProvider returned by
        // appComponent.getProvider().
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
        this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appComponent);


        // Must run after the three leaf providers are assigned, because create stores the field
        // values it receives; building it earlier would store nulls. DoubleCheck caches the first
        // get() result, so the view model is built once per component.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(
                        LuckyDrawSubmissionResultPresenterFactory.create(
                                builder.module,
                                schedulerProviderProvider,
                                configRepositoryProvider,
                                analyticsServiceProvider
                        )
        );

        // Built after presenterProvider for the same reason. It receives the cached provider, so
        // every fragment it builds shares one view model.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(
                LuckyDrawSubmissionResultFragmentFactory.create(
                        builder.module,
                        presenterProvider
                )
        );

    }

    /**
     * Repeated calls return the same fragment because fragmentProvider memoizes; only the first
     * call builds the view model and reads the AppComponent.
     */
    @Override
    public LuckyDrawSubmissionResultFragment getFragment() {
        return fragmentProvider.get();
    }

    /**
     * Both setters must be called before build; a missing one makes build throw.
     */
    public static final class Builder {

        private LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultSubcomponent build() {
            // Throws IllegalStateException if setModule was never called; no default module is
            // created here.
            Preconditions.checkBuilderRequirement(module, LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LuckyDrawSubmissionResultComponent(this);
        }

        public Builder setModule(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule module) {
            // A null argument throws NullPointerException at once, not at build time.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Reads from appComponent on every get() and caches nothing itself; the DoubleCheck around the
     * view model limits how often it is called.
     */
    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            // A null from the AppComponent throws NullPointerException with this message instead
            // of passing null into the view model.
            return Preconditions.checkNotNull(this.appComponent.getProvider(),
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
            // Same null rule: a null ConfigRepository fails here, before the view model is built.
            return Preconditions.checkNotNull(this.appComponent.getConfigRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Supplies the ScreenTracker that appComponent.getScreenTracker() returns, whatever the
     * class name suggests.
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
