/*
 * Wires the how-to-join screen. The Builder takes a required AppComponent and an optional
 * Providers module, and initialize builds uncached adapters that read the scheduler and config
 * repository from the AppComponent. These adapters feed a cached view-model provider, which feeds
 * a cached fragment provider. The only output, getFragment, therefore yields one fragment per
 * component instance, created on the first call.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import schedulers.SchedulerProvider;

public final class LuckyDrawHowToJoinComponent implements LuckyDrawHowToJoinBuilder.Component {

    private Provider<LuckyDrawHowToJoinViewModel> presenterProvider;
    /**
     * Wrapped in DoubleCheck, so the first getFragment builds the fragment, and with it the view
     * model; later calls return that same instance.
     */
    private Provider<LuckyDrawHowToJoinFragment> fragmentProvider;
    private ConfigRepositoryProvider configRepositoryProvider;
    private SchedulerProviderProvider schedulerProviderProvider;

    private LuckyDrawHowToJoinComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Values are copied out of the builder here, so changing the builder after build does not
     * affect this component; providers are created in dependency order so that none is null when
     * it is captured.
     */
    private void initialize(final Builder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);

        this.presenterProvider =
                DoubleCheck.provider(LuckyDrawHowToJoinPresenterFactory.create(
                        builder.module, schedulerProviderProvider, configRepositoryProvider));

        this.fragmentProvider =
                DoubleCheck.provider(LuckyDrawHowToJoinFragmentFactory.create(builder.module, presenterProvider));
    }

    @Override
    public LuckyDrawHowToJoinFragment getFragment() {
        return fragmentProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private LuckyDrawHowToJoinBuilder.Providers module;
        private AppComponent component;

        private Builder() {
        }

        /**
         * Calling build without setComponent throws IllegalStateException; a missing module is
         * filled with a new Providers instance.
         */
        public LuckyDrawHowToJoinBuilder.Component build() {
            if (module == null) {
                this.module = new LuckyDrawHowToJoinBuilder.Providers();
            }
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new LuckyDrawHowToJoinComponent(this);
        }

        public Builder setModule(LuckyDrawHowToJoinBuilder.Providers module) {
            // Null is refused at once with NullPointerException, so build never sees an explicit
            // null module.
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
            // Reads component.getProvider() on every call; a null result throws
            // NullPointerException.
            return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same contract as SchedulerProviderProvider, applied to the config repository.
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
