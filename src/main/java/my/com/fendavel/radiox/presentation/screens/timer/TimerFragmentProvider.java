/*
 * Supplies the TimerFragment by calling the TimerModule's newFragment with a SleepTimerPresenter
 * taken from the given provider. get goes through provideFragmentFromProvider, which fetches the
 * presenter and then passes it to provideFragment. Nothing is cached here, so each get fetches a
 * presenter and calls newFragment again.
 */
package my.com.fendavel.radiox.presentation.screens.timer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.timer.TimerFragmentFactory.TimerModule;

public final class TimerFragmentProvider implements Provider<TimerFragment> {
  private final TimerModule module;

  private final Provider<SleepTimerPresenter> viewModelProvider;

  public TimerFragmentProvider(
      TimerModule module, Provider<SleepTimerPresenter> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static TimerFragment provideFragment(TimerModule instance, SleepTimerPresenter viewModel) {
    // A null from newFragment throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.newFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimerFragmentProvider create(
      TimerModule module, Provider<SleepTimerPresenter> viewModelProvider) {
    return new TimerFragmentProvider(module, viewModelProvider);
  }

  public static TimerFragment provideFragmentFromProvider(TimerModule instance, Provider<SleepTimerPresenter> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public TimerFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
