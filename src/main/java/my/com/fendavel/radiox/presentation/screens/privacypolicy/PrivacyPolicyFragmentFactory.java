/*
 * Builds a PrivacyPolicyFragment by fetching a view model from the given provider and handing it
 * to the module's newInstance method, rejecting a null result. The instance get() and the static
 * getFragment run the same steps; the static form needs no factory object.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragmentProvider.PrivacyPolicyFragmentModule;

public final class PrivacyPolicyFragmentFactory implements javax.inject.Provider {
  private final PrivacyPolicyFragmentModule module;

  private final javax.inject.Provider<PrivacyPolicyViewModel> viewModelProvider;

  public PrivacyPolicyFragmentFactory(PrivacyPolicyFragmentModule module,
      javax.inject.Provider<PrivacyPolicyViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PrivacyPolicyFragment get() {
    // Calls viewModelProvider.get() each time, so whether the view model is reused depends on the
    // provider passed in.
    return provideFragment(module, viewModelProvider.get());
  }

  public static PrivacyPolicyFragment provideFragment(PrivacyPolicyFragmentModule instance,
      PrivacyPolicyViewModel viewModel) {
    // A null from newInstance throws NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.newInstance(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrivacyPolicyFragmentFactory create(PrivacyPolicyFragmentModule module,
      javax.inject.Provider<PrivacyPolicyViewModel> viewModelProvider) {
    return new PrivacyPolicyFragmentFactory(module, viewModelProvider);
  }

  public static PrivacyPolicyFragment getFragment(PrivacyPolicyFragmentModule module,
      javax.inject.Provider<PrivacyPolicyViewModel> viewModelProvider) {
    return provideFragment(module, viewModelProvider.get());
  }
}
