/*
 * Supplies the TermsAndConditionsFragment by calling the TnCModule's provideFragment with a
 * TnCViewModel taken from the given provider. get routes through provideFragmentFromProvider,
 * which fetches the view model first and then passes it to provideFragment. Nothing is cached
 * here; the caller wraps this provider when a single instance is wanted.
 */
package my.com.fendavel.radiox.presentation.screens.termsconditions;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCFragmentBuilder.TnCModule;

public final class TermsConditionsFragmentProvider implements Provider<TermsAndConditionsFragment> {
  private final TnCModule module;

  private final Provider<TnCViewModel> viewModelProvider;

  public TermsConditionsFragmentProvider(
      TnCModule module, Provider<TnCViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static TermsAndConditionsFragment provideFragment(TnCModule instance, TnCViewModel viewModel) {
    // A null from the module's provideFragment throws NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TermsConditionsFragmentProvider create(
      TnCModule module, Provider<TnCViewModel> viewModelProvider) {
    return new TermsConditionsFragmentProvider(module, viewModelProvider);
  }

  public static TermsAndConditionsFragment provideFragmentFromProvider(TnCModule instance, Provider<TnCViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public TermsAndConditionsFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
