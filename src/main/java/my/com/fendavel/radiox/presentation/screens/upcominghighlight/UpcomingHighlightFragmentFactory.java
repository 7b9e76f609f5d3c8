/*
 * Turns an UpcomingHighlightViewModel into an UpcomingHighlightDialogFragment through the module's
 * createFragment. get() reads the view model from the stored provider at call time, hands it to
 * the module and rejects a null result with NullPointerException. The static methods run the same
 * steps without needing an instance.
 */
package my.com.fendavel.radiox.presentation.screens.upcominghighlight;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightDialogBuilder.UpcomingHighlightModule;

public final class UpcomingHighlightFragmentFactory implements javax.inject.Provider<UpcomingHighlightDialogFragment> {
  private final UpcomingHighlightModule module;

  private final javax.inject.Provider<UpcomingHighlightViewModel> presenterProvider;

  public UpcomingHighlightFragmentFactory(
      UpcomingHighlightModule module, javax.inject.Provider<UpcomingHighlightViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UpcomingHighlightDialogFragment get() {
    return provideFragmentLazy(module, presenterProvider);
  }

  public static UpcomingHighlightDialogFragment provideFragment(
      UpcomingHighlightModule instance, UpcomingHighlightViewModel presenter) {
    return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpcomingHighlightFragmentFactory create(
      UpcomingHighlightModule module, javax.inject.Provider<UpcomingHighlightViewModel> presenterProvider) {
    return new UpcomingHighlightFragmentFactory(module, presenterProvider);
  }

  /**
   * The provider is read only here, so creating this factory never builds a view model; that
   * happens on the first fragment request.
   */
  public static UpcomingHighlightDialogFragment provideFragmentLazy(
      UpcomingHighlightModule instance,
      javax.inject.Provider<UpcomingHighlightViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }
}
