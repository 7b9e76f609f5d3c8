/*
 * Builds an EventUserRegistrationFragment by taking a view model from its provider and handing it
 * to the module's createFragment. get delegates to provideFragmentFromProvider, which resolves the
 * view model and then calls proxyProvideFragment to create the fragment and reject a null one.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventUserRegistrationFragment_Factory implements Provider {
  private final EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module;
  private final Provider<EventUserRegistrationViewModel> viewModelProvider;

  public EventUserRegistrationFragment_Factory(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module, Provider<EventUserRegistrationViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public EventUserRegistrationFragment get() {
    return provideFragmentFromProvider(this.module, this.viewModelProvider);
  }

  public static EventUserRegistrationFragment_Factory create(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module, Provider<EventUserRegistrationViewModel> viewModelProvider) {
    return new EventUserRegistrationFragment_Factory(module, viewModelProvider);
  }

  public static EventUserRegistrationFragment proxyProvideFragment(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule instance, EventUserRegistrationViewModel viewModel) {
    // A null fragment from createFragment throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventUserRegistrationFragment provideFragmentFromProvider(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule instance, Provider<EventUserRegistrationViewModel> viewModelProvider) {
    // The view model is resolved before createFragment runs. With a DoubleCheck provider, this is
    // the shared instance.
    return proxyProvideFragment(instance, viewModelProvider.get());
  }
}
