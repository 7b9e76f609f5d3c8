/*
 * Creates the submission result fragment by asking the module's provideFragment for it and passing
 * in a view model from the given provider. get() chains through the static helpers:
 * provideFragmentFromProvider calls presenterProvider.get(), and provideFragment rejects a null
 * fragment. Nothing is cached in this class.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult;

import dagger.internal.Preconditions;

public final class LuckyDrawSubmissionResultFragmentFactory implements javax.inject.Provider {
  private final LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule module;

  private final javax.inject.Provider<LuckyDrawSubmissionResultViewModel> presenterProvider;

  public LuckyDrawSubmissionResultFragmentFactory(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule module,
      javax.inject.Provider<LuckyDrawSubmissionResultViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Throws NullPointerException if instance is null or if the module returns a null fragment.
   */
  public static LuckyDrawSubmissionResultFragment provideFragment(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule instance,
      LuckyDrawSubmissionResultViewModel presenter) {
    return Preconditions.checkNotNull(instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LuckyDrawSubmissionResultFragmentFactory create(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule module,
      javax.inject.Provider<LuckyDrawSubmissionResultViewModel> presenterProvider) {
    return new LuckyDrawSubmissionResultFragmentFactory(module, presenterProvider);
  }

  public static LuckyDrawSubmissionResultFragment provideFragmentFromProvider(LuckyDrawSubmissionResultInjector.LuckyDrawSubmissionResultModule instance,
      javax.inject.Provider<LuckyDrawSubmissionResultViewModel> presenterProvider) {
    // Calls presenterProvider.get() on each use; when that provider is a DoubleCheck, as in the
    // component, every fragment built gets the same view model.
    return provideFragment(instance, presenterProvider.get());
  }

  @Override
  public LuckyDrawSubmissionResultFragment get() {
    return provideFragmentFromProvider(module, presenterProvider);
  }
}
