/*
 * Produces the gamification login fragment by taking a view model from a provider and passing it
 * to the module's provideFragment method. The instance get() and the static provideFragment do the
 * same work, while proxyProvideFragment takes an already built view model instead of a provider.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GamificationLoginFragmentFactory implements Provider {
  private final GamificationLoginFragmentComponent.GamificationLoginModule module;

  private final Provider<GamificationLoginViewModel> viewModelProvider;

  public GamificationLoginFragmentFactory(GamificationLoginFragmentComponent.GamificationLoginModule module,
      Provider<GamificationLoginViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public GamificationLoginFragment get() {
    return provideFragment(module, viewModelProvider);
  }

  public static GamificationLoginFragmentFactory create(GamificationLoginFragmentComponent.GamificationLoginModule module,
      Provider<GamificationLoginViewModel> viewModelProvider) {
    return new GamificationLoginFragmentFactory(module, viewModelProvider);
  }

  public static GamificationLoginFragment provideFragment(GamificationLoginFragmentComponent.GamificationLoginModule instance,
      Provider<GamificationLoginViewModel> viewModelProvider) {
    // The view model is requested before the module runs, so a failure while building it stops
    // fragment creation.
    return proxyProvideFragment(instance, viewModelProvider.get());
  }

  public static GamificationLoginFragment proxyProvideFragment(GamificationLoginFragmentComponent.GamificationLoginModule instance,
      GamificationLoginViewModel viewModel) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // receive a null fragment.
    return Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
