/*
 * Assembles the mini player screen. The Builder requires a module and an AppComponent. initialize
 * links three providers, which read a SchedulerProvider, an EnvironmentService and a
 * ConfigRepository from the AppComponent, into a cached view-model provider that feeds a cached
 * fragment provider. getFragment returns that fragment and creates the view model on the first
 * call. The class implements MiniPlayerFragmentFactory.MiniPlayerComponent, while the fragment
 * itself is built through MiniPlayerFragmentProvider.
 */
package my.com.fendavel.radiox.presentation.screens.miniplayer;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import environment.EnvironmentService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import schedulers.SchedulerProvider;

public final class MiniPlayerComponent implements MiniPlayerFragmentFactory.MiniPlayerComponent {
    private SchedulerProviderProvider schedulerProviderProvider;

    /**
     * DoubleCheck-wrapped, so one view model is kept for the life of this component.
     */
    private javax.inject.Provider<MiniPlayerViewModel> presenterProvider;

    private javax.inject.Provider<MiniPlayerFragment> fragmentProvider;
    private EnvironmentServiceProvider environmentServiceProvider;
    private ConfigRepositoryProvider configRepositoryProvider;

    private MiniPlayerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: leaf providers first, then the view model, then the fragment. Each create
     * call stores the providers it receives, so reversing the order would hand it null fields.
     */
    private void initialize(Builder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
        this.environmentServiceProvider = new EnvironmentServiceProvider(builder.appComponent);
        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);

        // DoubleCheck memoizes the view model, so the scheduler, environment service and config
        // repository are read once, when it is first built.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(
                        MiniPlayerPresenterFactory.create(
                                builder.module,
                                schedulerProviderProvider,
                                environmentServiceProvider,
                                configRepositoryProvider
                        )
        );

        // Takes the memoized presenterProvider, and DoubleCheck here also builds the fragment only
        // once.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(
                MiniPlayerFragmentProvider.create(
                        builder.module,
                        presenterProvider
                )
        );

    }

    /**
     * Returns the same fragment on every call for this component.
     */
    @Override
    public MiniPlayerFragment getFragment() {
        return fragmentProvider.get();
    }

    public static final class Builder {
        private MiniPlayerFragmentFactory.MiniPlayerModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public MiniPlayerFragmentFactory.MiniPlayerComponent build() {
            // Throws IllegalStateException if setModule was not called; there is no default module
            // here.
            Preconditions.checkBuilderRequirement(module, MiniPlayerFragmentFactory.MiniPlayerModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MiniPlayerComponent(this);
        }

        public Builder setModule(MiniPlayerFragmentFactory.MiniPlayerModule module) {
            // A null argument throws NullPointerException immediately.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Supplies the SchedulerProvider from
     * appComponent.getProvider(), read on every get().
     */
    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
    private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
        private final AppComponent appComponent;

        ConfigRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConfigRepository get() {
            // A null ConfigRepository throws NullPointerException rather than reaching the view
            // model.
            return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Calls getEnvironmentService on every get(); the view-model cache above means this happens
     * once per component.
     */
    private static class EnvironmentServiceProvider implements javax.inject.Provider<EnvironmentService> {
        private final AppComponent appComponent;

        EnvironmentServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EnvironmentService get() {
            // A null result throws with this message instead of passing null to createViewModel.
            return Preconditions.checkNotNull(appComponent.getEnvironmentService(), "Cannot return null from a non-@Nullable component method");
        }

    }

}
