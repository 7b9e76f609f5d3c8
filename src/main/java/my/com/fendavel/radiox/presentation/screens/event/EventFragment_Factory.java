/*
 * Builds an EventFragment by resolving an EventViewModel from its provider and passing it to the
 * module's provideFragment. get delegates to provideFragmentFromProvider, which fetches the view
 * model and calls proxyProvideFragment.
 */
package my.com.fendavel.radiox.presentation.screens.event;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventFragment_Factory implements Provider {

  private final EventFragmentProvider.EventModule module;
  private final Provider<EventViewModel> presenterProvider;

  public EventFragment_Factory(EventFragmentProvider.EventModule module, Provider<EventViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EventFragment get() {
    return provideFragmentFromProvider(this.module, this.presenterProvider);
  }

  public static EventFragment_Factory create(EventFragmentProvider.EventModule module, Provider<EventViewModel> presenterProvider) {
    return new EventFragment_Factory(module, presenterProvider);
  }

  public static EventFragment proxyProvideFragment(EventFragmentProvider.EventModule instance, EventViewModel presenter) {
    // A null fragment from provideFragment is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventFragment provideFragmentFromProvider(EventFragmentProvider.EventModule instance, Provider<EventViewModel> presenterProvider) {
    // The view model is fetched first, so any failure while building it stops the fragment from
    // being created.
    return proxyProvideFragment(instance, presenterProvider.get());
  }
}
