/*
 * Supplies a LuckyDrawConfirmationFragment by taking a view model from its provider and passing it
 * to the module's createFragment, and throws NullPointerException if that returns null. get()
 * routes through the static provideFragmentFromProvider and then provideFragment, so code holding
 * either a provider or a ready view model shares one path. No result is kept here; only a wrapper
 * such as the component's DoubleCheck caches it.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation;

public final class LuckyDrawConfirmationFragmentFactory implements javax.inject.Provider<LuckyDrawConfirmationFragment> {
  private final LuckyDrawConfirmationModule.LuckyDrawConfirmationFactory module;

  private final javax.inject.Provider<LuckyDrawConfirmationViewModel> viewModelProvider;

  public LuckyDrawConfirmationFragmentFactory(
      LuckyDrawConfirmationModule.LuckyDrawConfirmationFactory module,
      javax.inject.Provider<LuckyDrawConfirmationViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static LuckyDrawConfirmationFragment provideFragment(
      LuckyDrawConfirmationModule.LuckyDrawConfirmationFactory instance,
      LuckyDrawConfirmationViewModel viewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LuckyDrawConfirmationFragmentFactory create(
      LuckyDrawConfirmationModule.LuckyDrawConfirmationFactory module,
      javax.inject.Provider<LuckyDrawConfirmationViewModel> viewModelProvider) {
    return new LuckyDrawConfirmationFragmentFactory(module, viewModelProvider);
  }

  public static LuckyDrawConfirmationFragment provideFragmentFromProvider(
      LuckyDrawConfirmationModule.LuckyDrawConfirmationFactory instance,
      javax.inject.Provider<LuckyDrawConfirmationViewModel> viewModelProvider) {
    // The view model is resolved before createFragment runs, so a failing provider stops the
    // module from being called.
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public LuckyDrawConfirmationFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
