/*
 * Wires the alarm-repeat screen from a module and an AppComponent gathered by
 * AlarmRepeatComponentBuilder. An adapter reads the SchedulerProvider from the AppComponent and
 * feeds it to the view model factory, whose result feeds the fragment factory. Both factories are
 * wrapped in DoubleCheck, so a component instance yields one view model and one fragment however
 * often getFragment is called.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import schedulers.SchedulerProvider;

public final class DaggerAlarmRepeatComponent implements AlarmRepeatBuilder.AlarmRepeatSubcomponent {
    private javax.inject.Provider<AlarmRepeatFragment> fragmentProvider;

    private javax.inject.Provider<AlarmRepeatViewModel> presenterProvider;

    private SchedulerProviderProvider schedulerProviderProvider;

    /**
     * Private, so instances come from AlarmRepeatComponentBuilder.build, which first checks that
     * both inputs are set.
     */
    private DaggerAlarmRepeatComponent(AlarmRepeatComponentBuilder builder) {

        initialize(builder);
    }

    public static AlarmRepeatComponentBuilder builder() {
        return new AlarmRepeatComponentBuilder();
    }

    /**
     * The order matters because each field feeds the next. The presenter factory captures
     * schedulerProviderProvider, and the fragment factory captures presenterProvider. Swapping the
     * steps would pass null into create.
     */
    private void initialize(final AlarmRepeatComponentBuilder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.getComponent());
        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        AlarmRepeatPresenterFactory.create(builder.getModule(), schedulerProviderProvider));
        this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(
                AlarmRepeatFragmentFactory.create(builder.getModule(), presenterProvider));
    }

    @Override
    public AlarmRepeatFragment getFragment() {
        // Example: the first call builds the view model and then the fragment; a second call
        // returns the same fragment without touching either factory.
        return fragmentProvider.get();
    }

    public static final class AlarmRepeatComponentBuilder {
        private AlarmRepeatBuilder.AlarmRepeatModule module;

        private AppComponent component;

        private AlarmRepeatComponentBuilder() {
        }

        public AlarmRepeatBuilder.AlarmRepeatSubcomponent build() {
            // If either input was never set, build throws IllegalStateException naming the missing
            // class, before any provider is created.
            Preconditions.checkBuilderRequirement(module, AlarmRepeatBuilder.AlarmRepeatModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerAlarmRepeatComponent(this);
        }

        AlarmRepeatBuilder.AlarmRepeatModule getModule() {
            return this.module;
        }

        AppComponent getComponent() {
            return this.component;
        }

        public AlarmRepeatComponentBuilder setModule(AlarmRepeatBuilder.AlarmRepeatModule module) {
            // A null module is rejected here with NullPointerException, so the check in build only
            // catches a setter that was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AlarmRepeatComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Adapts AppComponent.getProvider to javax.inject.Provider; it holds the component and reads
     * it on each get, with no caching of its own.
     */
    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent component;

        SchedulerProviderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
