/*
 * Produces the home fragment by taking a HomeContract from the view model provider and passing it
 * to the module's createFragment method, rejecting a null result with a NullPointerException.
 * get() and the static provideFragment do the same work, and proxyProvideFragment skips the
 * provider and takes a ready view model.
 */
package my.com.fendavel.radiox.presentation.screens.home;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeFragmentFactory implements Provider {
  private final HomeScreen.HomeModule module;

  private final Provider<HomeContract> viewModelProvider;

  public HomeFragmentFactory(HomeScreen.HomeModule module, Provider<HomeContract> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public HomeFragment get() {
    return provideFragment(module, viewModelProvider);
  }

  public static HomeFragmentFactory create(HomeScreen.HomeModule module,
      Provider<HomeContract> viewModelProvider) {
    return new HomeFragmentFactory(module, viewModelProvider);
  }

  public static HomeFragment provideFragment(HomeScreen.HomeModule instance,
      Provider<HomeContract> viewModelProvider) {
    // The view model is requested before the module runs, so a failure there stops fragment
    // creation.
    return proxyProvideFragment(instance, viewModelProvider.get());
  }

  public static HomeFragment proxyProvideFragment(HomeScreen.HomeModule instance,
      HomeContract viewModel) {
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
