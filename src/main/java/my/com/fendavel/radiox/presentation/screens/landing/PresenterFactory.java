/*
 * Acts as the uncached fragment source that LandingComponent wraps in DoubleCheck; every get here
 * reads stateProvider again and asks the module for another fragment.
 */
package my.com.fendavel.radiox.presentation.screens.landing;

/**
 * Builds a LandingFragment by taking a LandingViewModel from stateProvider and passing it to the
 * module's createFragment.
 */
public final class PresenterFactory implements javax.inject.Provider<LandingFragment> {
  private final LandingFragmentBuilder.LandingModule module;

  private final javax.inject.Provider<LandingViewModel> stateProvider;

  public PresenterFactory(LandingFragmentBuilder.LandingModule module, javax.inject.Provider<LandingViewModel> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public LandingFragment get() {
    return provideInstance(module, stateProvider);
  }

  public static LandingFragment provideInstance(LandingFragmentBuilder.LandingModule module,
      javax.inject.Provider<LandingViewModel> stateProvider) {
    // The view model is resolved before the module runs, so any failure in stateProvider stops
    // fragment creation.
    return providePresenter(module, stateProvider.get());
  }

  public static PresenterFactory create(LandingFragmentBuilder.LandingModule module,
      javax.inject.Provider<LandingViewModel> stateProvider) {
    return new PresenterFactory(module, stateProvider);
  }

  public static LandingFragment providePresenter(LandingFragmentBuilder.LandingModule instance,
      LandingViewModel state) {
    // A null from createFragment is turned into a NullPointerException carrying this message
    // rather than returned.
    return dagger.internal.Preconditions.checkNotNull(instance.createFragment(state), "Cannot return null from a non-@Nullable @Provides method");
  }
}
