/*
 * Builds the object graph for the event-details screen. A Builder collects an AppComponent and an
 * optional module, and the component wraps the AppComponent in two thin adapters. Those adapters
 * feed a cached presenter provider, which in turn feeds a cached fragment provider. getFragment is
 * the only way out, and because both providers cache, repeated calls on one component return the
 * same fragment built around the same view model.
 */
package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import schedulers.SchedulerProvider;

public final class LuckyDrawEventDetailsComponent implements LuckyDrawEventDetailsModule.ComponentHolder {

    /**
     * Cached view-model provider that only the fragment factory reads, so the view model is built
     * at most once per component.
     */
    private Provider<LuckyDrawEventDetailsViewModel> presenterProvider;
    private Provider<LuckyDrawEventDetailsFragment> fragmentProvider;
    private ConfigRepositoryProvider configRepositoryProvider;
    private SchedulerProviderProvider schedulerProviderProvider;

    private LuckyDrawEventDetailsComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each provider must be assigned before it is passed to the next factory, because factories
     * keep the reference they receive; creating the fragment factory before presenterProvider
     * would hand it null, and the first getFragment would throw.
     */
    private void initialize(final Builder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);

        this.presenterProvider =
                DoubleCheck.provider(LuckyDrawEventDetailsPresenterFactory.create(
                        builder.module, schedulerProviderProvider, configRepositoryProvider));

        this.fragmentProvider =
                DoubleCheck.provider(LuckyDrawEventDetailsFragmentFactory.create(builder.module, presenterProvider));
    }

    @Override
    public LuckyDrawEventDetailsFragment getFragment() {
        return fragmentProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private LuckyDrawEventDetailsModule.ProviderFactory module;
        private AppComponent component;

        private Builder() {
        }

        /**
         * The module is optional and defaults to a new instance, while a missing AppComponent
         * makes checkBuilderRequirement throw IllegalStateException here rather than later at
         * getFragment.
         */
        public LuckyDrawEventDetailsModule.ComponentHolder build() {
            if (module == null) {
                this.module = new LuckyDrawEventDetailsModule.ProviderFactory();
            }
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new LuckyDrawEventDetailsComponent(this);
        }

        public Builder setModule(LuckyDrawEventDetailsModule.ProviderFactory module) {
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
            // Not cached: each call asks the AppComponent again and throws NullPointerException
            // with this message if it returns null.
            return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same contract as SchedulerProviderProvider, but for the config repository.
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
