/*
 * Builds a SpinAndWheelFragment by resolving a SpinAndWheelViewModel from its provider and passing
 * it to the module's provideFragment. get delegates to provideFragmentFromProvider, which fetches
 * the view model and calls proxyProvideFragment.
 */
package my.com.fendavel.radiox.presentation.screens.games;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SpinAndWheelFragment_Factory implements Provider {
  private final SpinAndWheelFragmentComponent.SpinAndWheelModule module;
  private final Provider<SpinAndWheelViewModel> viewModelProvider;

  public SpinAndWheelFragment_Factory(SpinAndWheelFragmentComponent.SpinAndWheelModule module, Provider<SpinAndWheelViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SpinAndWheelFragment get() {
    return provideFragmentFromProvider(this.module, this.viewModelProvider);
  }

  public static SpinAndWheelFragment_Factory create(SpinAndWheelFragmentComponent.SpinAndWheelModule module, Provider<SpinAndWheelViewModel> viewModelProvider) {
    return new SpinAndWheelFragment_Factory(module, viewModelProvider);
  }

  public static SpinAndWheelFragment proxyProvideFragment(SpinAndWheelFragmentComponent.SpinAndWheelModule instance, SpinAndWheelViewModel viewModel) {
    // Converts a null fragment from provideFragment into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SpinAndWheelFragment provideFragmentFromProvider(SpinAndWheelFragmentComponent.SpinAndWheelModule instance, Provider<SpinAndWheelViewModel> viewModelProvider) {
    // Fetches the view model first. When the provider is DoubleCheck-wrapped, this returns the
    // component's shared instance.
    return proxyProvideFragment(instance, viewModelProvider.get());
  }
}
