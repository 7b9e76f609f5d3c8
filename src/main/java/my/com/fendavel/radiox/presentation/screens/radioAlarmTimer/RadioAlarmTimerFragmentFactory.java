/*
 * Supplies the alarm timer dialog fragment by taking a view model from the given provider and
 * passing it to the module's createFragment, turning a null result into a NullPointerException.
 * get hands its stored module and provider to the static helpers, which run the same steps for
 * callers that hold their own instances.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RadioAlarmTimerFragmentFactory implements Provider<RadioAlarmTimerDialogFragment> {
  private final RadioAlarmTimerDialogBuilder.Module module;

  private final Provider<RadioAlarmTimerDialogViewModel> presenterProvider;

  public RadioAlarmTimerFragmentFactory(
      RadioAlarmTimerDialogBuilder.Module module,
      Provider<RadioAlarmTimerDialogViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Throws NullPointerException with the quoted message when the module's createFragment returns
   * null.
   */
  public static RadioAlarmTimerDialogFragment provideFragment(
      RadioAlarmTimerDialogBuilder.Module instance, RadioAlarmTimerDialogViewModel viewModel) {
    return Preconditions
        .checkNotNull(
            instance.createFragment(viewModel),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioAlarmTimerFragmentFactory create(
      RadioAlarmTimerDialogBuilder.Module module,
      Provider<RadioAlarmTimerDialogViewModel> presenterProvider) {
    return new RadioAlarmTimerFragmentFactory(module, presenterProvider);
  }

  /**
   * Calls presenterProvider.get on every call, so any sharing of view models comes from the
   * provider passed in.
   */
  public static RadioAlarmTimerDialogFragment provideFragmentFromProvider(
      RadioAlarmTimerDialogBuilder.Module instance,
      Provider<RadioAlarmTimerDialogViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }

  @Override
  public RadioAlarmTimerDialogFragment get() {
    return provideFragmentFromProvider(module, presenterProvider);
  }
}
