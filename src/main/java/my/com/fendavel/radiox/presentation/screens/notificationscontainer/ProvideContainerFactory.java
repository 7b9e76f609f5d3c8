/*
 * Turns the module's fragment method into a provider: get resolves the view model from
 * stateProvider and passes it to the module's provideFragment, rejecting a null result. The static
 * helpers let a caller supply either an already resolved view model or a provider of one.
 */
package my.com.fendavel.radiox.presentation.screens.notificationscontainer;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideContainerFactory implements Provider {
    private final NotificationsContainerFragmentProvider.NotificationsContainerModule module;
    private final Provider<NotificationsContainerViewModel> stateProvider;

    public ProvideContainerFactory(NotificationsContainerFragmentProvider.NotificationsContainerModule module,
                                   Provider<NotificationsContainerViewModel> stateProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
    }

    public static NotificationsContainerFragment provideContainer(NotificationsContainerFragmentProvider.NotificationsContainerModule instance,
                                                                  NotificationsContainerViewModel state) {
        // A null from provideFragment throws NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(instance.provideFragment(state),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideContainerFactory create(NotificationsContainerFragmentProvider.NotificationsContainerModule module,
                                                 Provider<NotificationsContainerViewModel> stateProvider) {
        return new ProvideContainerFactory(module, stateProvider);
    }

    public static NotificationsContainerFragment provideContainerFrom(NotificationsContainerFragmentProvider.NotificationsContainerModule instance,
                                                                      Provider<NotificationsContainerViewModel> stateProvider) {
        // stateProvider.get() runs before the module is called; in the component that provider is
        // memoised, so the view model is built at most once.
        return provideContainer(instance, stateProvider.get());
    }

    @Override
    public NotificationsContainerFragment get() {
        // Unwrapped, each call invokes the module again; caching comes only from the DoubleCheck
        // wrapper the component puts around this factory.
        return provideContainerFrom(module, stateProvider);
    }
}
