/*
 * Provides the notifications container view model: get fetches a SchedulerProvider from
 * dependencyProvider and hands it to the module's provideViewModel, failing on a null result.
 * create builds the factory, and the static helpers take either a resolved SchedulerProvider or a
 * provider of one.
 */
package my.com.fendavel.radiox.presentation.screens.notificationscontainer;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import schedulers.SchedulerProvider;

public final class ProvideContainerStateFactory implements Provider {
    private final NotificationsContainerFragmentProvider.NotificationsContainerModule module;
    private final Provider<SchedulerProvider> dependencyProvider;

    public ProvideContainerStateFactory(NotificationsContainerFragmentProvider.NotificationsContainerModule module,
                                        Provider<SchedulerProvider> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static NotificationsContainerViewModel provideContainerState(NotificationsContainerFragmentProvider.NotificationsContainerModule instance,
                                                                        SchedulerProvider dependency) {
        // A null from provideViewModel becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideViewModel(dependency),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideContainerStateFactory create(NotificationsContainerFragmentProvider.NotificationsContainerModule module,
                                                      Provider<SchedulerProvider> dependencyProvider) {
        return new ProvideContainerStateFactory(module, dependencyProvider);
    }

    public static NotificationsContainerViewModel provideContainerStateFrom(NotificationsContainerFragmentProvider.NotificationsContainerModule instance,
                                                                            Provider<SchedulerProvider> dependencyProvider) {
        // dependencyProvider is read on every call. In the component this means
        // AppComponent.getProvider() is asked again unless the memoising wrapper already holds a
        // view model.
        return provideContainerState(instance, dependencyProvider.get());
    }

    @Override
    public NotificationsContainerViewModel get() {
        return provideContainerStateFrom(module, dependencyProvider);
    }
}
