/*
 * Builds the setting screen's object graph. A builder collects a SettingModule and an
 * AppComponent, and build() refuses to continue unless both are set. The constructor then wires
 * providers but creates nothing yet. Seven small adapters each pull one dependency from the
 * AppComponent on every get() and reject null with a NullPointerException. They feed
 * SettingViewModelFactory, whose result is cached, and that cached view model feeds
 * ProvideSettingFragmentFactory, whose result is cached too. The first getSettingFragment() call
 * runs the whole chain, and later calls on the same component return the same fragment.
 */
package my.com.fendavel.radiox.presentation.screens.setting;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import environment.EnvironmentService;
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class DaggerSettingComponent implements SettingFragmentFactory.SettingComponent {
    private SchedulerProviderProvider schedulerProviderProvider;
    private ConfigRepositoryProvider configRepositoryProvider;
    private AuthRepositoryProvider authRepositoryProvider;
    private EnvironmentServiceProvider environmentServiceProvider;
    private AnalyticsServiceProvider analyticsServiceProvider;
    private WorkerCreatorProvider workerCreatorProvider;
    private LiveChatRepositoryProvider liveChatRepositoryProvider;
    /**
     * This provider is wrapped in DoubleCheck, so the view model is created at most once per
     * component instance and then reused.
     */
    private javax.inject.Provider<SettingViewModel> viewModelProvider;
    /**
     * This provider is cached as well, so every getSettingFragment() call on this component
     * returns the fragment produced by the first call.
     */
    private javax.inject.Provider<SettingFragment> fragmentProvider;

    private DaggerSettingComponent(DaggerSettingComponentBuilder builder) {
        this.initialize(builder);
    }

    /**
     * The order of these assignments matters because each factory captures the field values at the
     * moment it is created. Moving the view model or fragment line above the providers it uses
     * would hand it null providers. All seven adapters share the builder's single AppComponent.
     */
    private void initialize(DaggerSettingComponentBuilder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(DaggerSettingComponentBuilder.getAppComponent(builder));
        this.configRepositoryProvider = new ConfigRepositoryProvider(DaggerSettingComponentBuilder.getAppComponent(builder));
        this.authRepositoryProvider = new AuthRepositoryProvider(DaggerSettingComponentBuilder.getAppComponent(builder));
        this.environmentServiceProvider = new EnvironmentServiceProvider(DaggerSettingComponentBuilder.getAppComponent(builder));
        this.analyticsServiceProvider = new AnalyticsServiceProvider(DaggerSettingComponentBuilder.getAppComponent(builder));
        this.workerCreatorProvider = new WorkerCreatorProvider(DaggerSettingComponentBuilder.getAppComponent(builder));
        this.liveChatRepositoryProvider = new LiveChatRepositoryProvider(DaggerSettingComponentBuilder.getAppComponent(builder));
        // DoubleCheck.provider calls the wrapped factory on its first get() and returns the stored
        // result afterwards. As a result, the AppComponent getters behind the seven adapters run
        // once per component, when the view model is first needed.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(SettingViewModelFactory.create(DaggerSettingComponentBuilder.getSettingModule(builder), this.schedulerProviderProvider, this.configRepositoryProvider, this.authRepositoryProvider, this.environmentServiceProvider, this.analyticsServiceProvider, this.workerCreatorProvider, this.liveChatRepositoryProvider));
        // The same SettingModule instance given to the view model factory is reused here, and the
        // fragment receives the cached view model.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(ProvideSettingFragmentFactory.create(DaggerSettingComponentBuilder.getSettingModule(builder), this.viewModelProvider));
    }

    /**
     * Each call returns a fresh builder with both fields unset.
     */
    public static DaggerSettingComponentBuilder builder() {
        return new DaggerSettingComponentBuilder();
    }

    @Override
    public SettingFragment getSettingFragment() {
        // Getting the fragment forces creation of the view model first. A null from any
        // AppComponent getter or module method surfaces here as a NullPointerException, and only
        // on the first call; after a success the stored fragment is returned.
        return this.fragmentProvider.get();
    }

    /**
     * This adapter keeps no cache, and each get() calls the AppComponent again. The other six
     * adapters below follow the same pattern.
     */
    private static class LiveChatRepositoryProvider implements javax.inject.Provider<LiveChatRepository> {
        private final AppComponent appComponent;

        LiveChatRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LiveChatRepository get() {
            return Preconditions.checkNotNull(this.appComponent.getLiveChatRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class WorkerCreatorProvider implements javax.inject.Provider<WorkerCreator> {
        private final AppComponent appComponent;

        WorkerCreatorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WorkerCreator get() {
            return Preconditions.checkNotNull(this.appComponent.getWorkerCreator(), "Cannot return null from a non-@Nullable component method");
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

    private static class EnvironmentServiceProvider implements javax.inject.Provider<EnvironmentService> {
        private final AppComponent appComponent;

        EnvironmentServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EnvironmentService get() {
            return Preconditions.checkNotNull(this.appComponent.getEnvironmentService(), "Cannot return null from a non-@Nullable component method");
        }
    }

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

    private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
        private final AppComponent appComponent;

        ConfigRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConfigRepository get() {
            return Preconditions.checkNotNull(this.appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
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
     * Setters may be called in any order, and calling one again replaces the earlier value.
     * build() may run more than once, and each run produces a separate component with its own
     * cached view model and fragment.
     */
    public static final class DaggerSettingComponentBuilder {
        private SettingFragmentFactory.SettingModule settingModule;
        private AppComponent appComponent;

        private DaggerSettingComponentBuilder() {
        }

        public SettingFragmentFactory.SettingComponent build() {
            // checkBuilderRequirement throws IllegalStateException when the field was never set,
            // so a missing module or AppComponent fails here rather than on first use.
            Preconditions.checkBuilderRequirement(this.settingModule, SettingFragmentFactory.SettingModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerSettingComponent(this);
        }

        /**
         * These static accessors let initialize read the builder's private fields.
         */
        static SettingFragmentFactory.SettingModule getSettingModule(DaggerSettingComponentBuilder builder) {
            return builder.settingModule;
        }

        static AppComponent getAppComponent(DaggerSettingComponentBuilder builder) {
            return builder.appComponent;
        }

        /**
         * A null argument throws NullPointerException at once, so a set field is never null.
         */
        public DaggerSettingComponentBuilder setSettingModule(SettingFragmentFactory.SettingModule settingModule) {
            this.settingModule = Preconditions.checkNotNull(settingModule);
            return this;
        }

        public DaggerSettingComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
