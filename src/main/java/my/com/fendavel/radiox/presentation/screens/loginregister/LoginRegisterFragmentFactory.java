/*
 * Builds a LoginRegisterFragment by passing a view model from the given provider to
 * LoginRegisterModule.createFragment, and rejects a null result with NullPointerException. The
 * static helpers repeat the same steps without an instance.
 */
package my.com.fendavel.radiox.presentation.screens.loginregister;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.loginregister.LoginRegisterFragmentProvider.LoginRegisterModule;

public final class LoginRegisterFragmentFactory implements Provider<LoginRegisterFragment> {
  private final LoginRegisterModule module;

  private final Provider<LoginRegisterViewModel> viewModelProvider;

  public LoginRegisterFragmentFactory(LoginRegisterModule module,
      Provider<LoginRegisterViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public LoginRegisterFragment get() {
    return provideInstance(module, viewModelProvider);
  }

  public static LoginRegisterFragment provideInstance(LoginRegisterModule module,
      Provider<LoginRegisterViewModel> viewModelProvider) {
    // Resolves the view model on every call; whether fragments share one depends on the provider
    // passed in, which DaggerLoginRegisterComponent memoizes.
    return provideLoginRegisterFragment(module, viewModelProvider.get());
  }

  public static LoginRegisterFragmentFactory create(LoginRegisterModule module,
      Provider<LoginRegisterViewModel> viewModelProvider) {
    // Same effect as the public constructor; the component uses it during initialize.
    return new LoginRegisterFragmentFactory(module, viewModelProvider);
  }

  public static LoginRegisterFragment provideLoginRegisterFragment(LoginRegisterModule instance,
      LoginRegisterViewModel viewModel) {
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
