/*
 * Supplies a LuckyDrawPopupFragment by pulling a view model from the given provider and handing it
 * to PopupModule.provideFragment, which must not return null or NullPointerException is thrown.
 * get() goes through the static provideFragmentFromProvider, which calls provideFragment, so code
 * holding a ready view model can reuse the same path. Nothing is cached here: each get() asks the
 * view-model provider again and calls the module again.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog;

public final class LuckyDrawPopupFragmentFactory implements javax.inject.Provider<LuckyDrawPopupFragment> {
  private final LuckyDrawPopupBuilder.PopupModule module;

  private final javax.inject.Provider<LuckyDrawPopupViewModel> viewModelProvider;

  public LuckyDrawPopupFragmentFactory(LuckyDrawPopupBuilder.PopupModule module,
      javax.inject.Provider<LuckyDrawPopupViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static LuckyDrawPopupFragment provideFragment(LuckyDrawPopupBuilder.PopupModule instance,
      LuckyDrawPopupViewModel viewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LuckyDrawPopupFragmentFactory create(LuckyDrawPopupBuilder.PopupModule module,
      javax.inject.Provider<LuckyDrawPopupViewModel> viewModelProvider) {
    return new LuckyDrawPopupFragmentFactory(module, viewModelProvider);
  }

  public static LuckyDrawPopupFragment provideFragmentFromProvider(
      LuckyDrawPopupBuilder.PopupModule instance,
      javax.inject.Provider<LuckyDrawPopupViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public LuckyDrawPopupFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
