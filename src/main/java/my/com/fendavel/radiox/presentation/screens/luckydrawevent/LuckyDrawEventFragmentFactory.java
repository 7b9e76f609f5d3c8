/*
 * Supplies a LuckyDrawEventFragment by fetching a view model from its provider and passing it to
 * the module's createFragment; a null result becomes NullPointerException. get() uses the static
 * provideFragmentFromProvider, which calls provideFragment, and create() is the static way to
 * build an instance. This class keeps no result, so every get() fetches the view model and calls
 * the module again.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent;

public final class LuckyDrawEventFragmentFactory implements javax.inject.Provider<LuckyDrawEventFragment> {
  private final LuckyDrawEventModule.LuckyDrawEventFactory module;

  private final javax.inject.Provider<LuckyDrawEventViewModel> viewModelProvider;

  public LuckyDrawEventFragmentFactory(LuckyDrawEventModule.LuckyDrawEventFactory module,
      javax.inject.Provider<LuckyDrawEventViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static LuckyDrawEventFragment provideFragment(
      LuckyDrawEventModule.LuckyDrawEventFactory instance, LuckyDrawEventViewModel viewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LuckyDrawEventFragmentFactory create(
      LuckyDrawEventModule.LuckyDrawEventFactory module,
      javax.inject.Provider<LuckyDrawEventViewModel> viewModelProvider) {
    return new LuckyDrawEventFragmentFactory(module, viewModelProvider);
  }

  public static LuckyDrawEventFragment provideFragmentFromProvider(
      LuckyDrawEventModule.LuckyDrawEventFactory instance,
      javax.inject.Provider<LuckyDrawEventViewModel> viewModelProvider) {
    // If the view-model provider throws, the call stops here before the module is reached.
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public LuckyDrawEventFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
