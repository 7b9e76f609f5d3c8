/*
 * Assembles the notifications container screen: a builder collects an AppComponent and an optional
 * module, and the component wires a chain of providers from the AppComponent's SchedulerProvider
 * to a view model and on to a fragment. Nothing is built until getFragment is first called. At
 * that point the scheduler provider is fetched, the module makes the view model from it, and the
 * module then makes the fragment from that view model. The view model and fragment providers are
 * both memoised, so later calls return the same fragment.
 */
package my.com.fendavel.radiox.presentation.screens.notificationscontainer;

import app.di.AppComponent;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import schedulers.SchedulerProvider;

public final class DaggerNotificationsContainerComponent implements NotificationsContainerFragmentProvider.NotificationsContainerComponent {
    /**
     * Adapter that reads the SchedulerProvider from the AppComponent each time it is asked; it
     * does no caching of its own.
     */
    private ComponentDependencyProvider dependencyProvider;

    private Provider<NotificationsContainerViewModel> stateProvider;

    private Provider<NotificationsContainerFragment> presenterProvider;

    private DaggerNotificationsContainerComponent(ContainerComponentBuilder builder) {
        initialize(builder);
    }

    private void initialize(final ContainerComponentBuilder builder) {
        // Providers must be built in this order because the state factory receives
        // dependencyProvider and the fragment factory receives stateProvider; assigning a field
        // later would pass null into create.
        this.dependencyProvider = new ComponentDependencyProvider(ContainerComponentBuilder.getComponent(builder));
        // each binding is created once and reused for the component's lifetime
        this.stateProvider = dagger.internal.DoubleCheck.provider(ProvideContainerStateFactory.create(ContainerComponentBuilder
                .getModule(builder), dependencyProvider));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(ProvideContainerFactory.create(ContainerComponentBuilder
                .getModule(builder), stateProvider));
    }

    public static ContainerComponentBuilder builder() {
        return new ContainerComponentBuilder();
    }

    @Override
    public NotificationsContainerFragment getFragment() {
        // Example: the first call runs the whole chain, with the module called twice (view model,
        // then fragment). A second call returns the cached fragment without calling the module.
        return presenterProvider.get();
    }

    public static final class ContainerComponentBuilder {
        private NotificationsContainerFragmentProvider.NotificationsContainerModule module;
        private AppComponent component;

        private ContainerComponentBuilder() {
        }

        public NotificationsContainerFragmentProvider.NotificationsContainerComponent build() {
            // The module is optional: if setModule was never called, a default one is made here,
            // whereas the AppComponent has no default.
            if (module == null) {
                this.module = new NotificationsContainerFragmentProvider.NotificationsContainerModule();
            }
            // Throws IllegalStateException naming AppComponent if setComponent was never called.
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerNotificationsContainerComponent(this);
        }

        static NotificationsContainerFragmentProvider.NotificationsContainerModule getModule(ContainerComponentBuilder builder) {
            return builder.module;
        }

        static AppComponent getComponent(ContainerComponentBuilder builder) {
            return builder.component;
        }

        public ContainerComponentBuilder setModule(NotificationsContainerFragmentProvider.NotificationsContainerModule module) {
            // Null is rejected at once with NullPointerException rather than being left for
            // build() to catch.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ContainerComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    private static class ComponentDependencyProvider implements Provider<SchedulerProvider> {
        private final AppComponent component;

        ComponentDependencyProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(component.getProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
