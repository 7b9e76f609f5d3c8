/*
 * Supplies the alarm timer view model by fetching a SchedulerProvider from its provider and
 * handing it to the module's createViewModel, turning a null result into a NullPointerException.
 * get passes the stored module and provider to the static helpers; nothing is cached here.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class RadioAlarmTimerPresenterFactory implements Provider<RadioAlarmTimerDialogViewModel> {
  private final RadioAlarmTimerDialogBuilder.Module module;

  private final Provider<SchedulerProvider> serviceProvider;

  public RadioAlarmTimerPresenterFactory(
      RadioAlarmTimerDialogBuilder.Module module,
      Provider<SchedulerProvider> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Throws NullPointerException with the quoted message when createViewModel returns null.
   */
  public static RadioAlarmTimerDialogViewModel providePresenter(
      RadioAlarmTimerDialogBuilder.Module instance, SchedulerProvider service) {
    return Preconditions
        .checkNotNull(
            instance.createViewModel(service),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioAlarmTimerPresenterFactory create(
      RadioAlarmTimerDialogBuilder.Module module,
      Provider<SchedulerProvider> serviceProvider) {
    return new RadioAlarmTimerPresenterFactory(module, serviceProvider);
  }

  /**
   * Fetches the scheduler on each call; caching, if any, comes from a DoubleCheck wrapping this
   * factory.
   */
  public static RadioAlarmTimerDialogViewModel providePresenterFromProvider(
      RadioAlarmTimerDialogBuilder.Module instance, Provider<SchedulerProvider> serviceProvider) {
    return providePresenter(instance, serviceProvider.get());
  }

  @Override
  public RadioAlarmTimerDialogViewModel get() {
    return providePresenterFromProvider(module, serviceProvider);
  }
}
