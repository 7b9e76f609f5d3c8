/*
 * Composes the alarm form screen's dependencies. The builder requires an AlarmFormModule and an
 * AppComponent. initialize creates four adapters that read schedulers, the radio repository, the
 * alarm repository and the analytics tracker from the AppComponent. Those adapters feed
 * AlarmFormPresenterFactory, whose output feeds AlarmFormFragmentFactory. The contract and
 * fragment providers are memoized with DoubleCheck, so one component yields a single fragment and
 * a single contract however often getFragment is called. Each new component from the builder
 * starts with fresh memoized instances.
 */
package my.com.fendavel.radiox.presentation.screens.alarmform;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class DaggerAlarmFormComponent implements AlarmFormFragmentProvider.AlarmFormComponent {
    private AlarmFormSchedulerProviderProvider schedulerProviderProvider;

    private AlarmFormRadioRepositoryProvider radioRepositoryProvider;

    private AlarmFormRepositoryProvider repositoryProvider;

    private AlarmFormAnalyticsProvider analyticsProvider;

    private javax.inject.Provider<AlarmFormContract> presenterProvider;

    private javax.inject.Provider<AlarmFormFragment> fragmentProvider;

    private DaggerAlarmFormComponent(AlarmFormComponentBuilder builder) {

        initialize(builder);
    }

    public static AlarmFormComponentBuilder builder() {
        return new AlarmFormComponentBuilder();
    }

    /**
     * Each AppComponent adapter must be constructed before the presenter factory captures it, and
     * presenterProvider must be set before the fragment factory captures it. Swapping these lines
     * would capture null providers.
     */
    private void initialize(final AlarmFormComponentBuilder builder) {
        this.schedulerProviderProvider = new AlarmFormSchedulerProviderProvider(AlarmFormComponentBuilder.getComponent(builder));
        this.radioRepositoryProvider = new AlarmFormRadioRepositoryProvider(AlarmFormComponentBuilder.getComponent(builder));
        this.repositoryProvider = new AlarmFormRepositoryProvider(AlarmFormComponentBuilder.getComponent(builder));
        this.analyticsProvider = new AlarmFormAnalyticsProvider(AlarmFormComponentBuilder.getComponent(builder));
        // Adapters are passed in the factory's parameter order: schedulers, radio repository,
        // alarm repository, analytics.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(AlarmFormPresenterFactory.create(AlarmFormComponentBuilder.getModule(builder), schedulerProviderProvider, radioRepositoryProvider, repositoryProvider, analyticsProvider));
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(AlarmFormFragmentFactory.create(AlarmFormComponentBuilder.getModule(builder), presenterProvider));
    }

    @Override
    public AlarmFormFragment getFragment() {
        // The first call triggers the whole chain: the fragment provider, then the contract
        // provider, then the four AppComponent lookups. Later calls return the cached fragment.
        return fragmentProvider.get();
    }

    private static class AlarmFormSchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent component;

        AlarmFormSchedulerProviderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            // The adapter does not cache lookups itself; caching comes from the memoized contract
            // provider that calls it.
            return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AlarmFormRepositoryProvider implements javax.inject.Provider<AlarmRepository> {
        private final AppComponent component;

        AlarmFormRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AlarmRepository get() {
            return Preconditions.checkNotNull(component.getAlarmRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AlarmFormRadioRepositoryProvider implements javax.inject.Provider<RadioRepository> {
        private final AppComponent component;

        AlarmFormRadioRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RadioRepository get() {
            // Reads the radio repository from the AppComponent; a null result throws with this
            // message.
            return Preconditions.checkNotNull(component.getRadioRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AlarmFormAnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
        private final AppComponent component;

        AlarmFormAnalyticsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs. Setters return the builder for chaining and may be called
     * in any order before build.
     */
    public static final class AlarmFormComponentBuilder {
        private AlarmFormFragmentProvider.AlarmFormModule module;

        private AppComponent component;

        private AlarmFormComponentBuilder() {
        }

        public AlarmFormComponentBuilder setModule(AlarmFormFragmentProvider.AlarmFormModule module) {
            // A null argument is refused immediately with a NullPointerException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AlarmFormComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing type if the module or the AppComponent
         * was never set.
         */
        public AlarmFormFragmentProvider.AlarmFormComponent build() {
            Preconditions.checkBuilderRequirement(module, AlarmFormFragmentProvider.AlarmFormModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerAlarmFormComponent(this);
        }

        /**
         * These static accessors let the component read the builder's private fields during
         * initialize.
         */
        static AlarmFormFragmentProvider.AlarmFormModule getModule(AlarmFormComponentBuilder builder) {
            return builder.module;
        }

        static AppComponent getComponent(AlarmFormComponentBuilder builder) {
            return builder.component;
        }
    }
}
