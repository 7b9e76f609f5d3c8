/*
 * Produces a LoginRegisterViewModel by resolving the SchedulerProvider and passing it to
 * LoginRegisterModule.createViewModel, failing with NullPointerException if the module returns
 * null. No result is cached, so each get() builds a new view model.
 */
package my.com.fendavel.radiox.presentation.screens.loginregister;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.loginregister.LoginRegisterFragmentProvider.LoginRegisterModule;
import schedulers.SchedulerProvider;

public final class LoginRegisterViewModelFactory implements Provider<LoginRegisterViewModel> {
  private final LoginRegisterModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LoginRegisterViewModelFactory(LoginRegisterModule module,
      Provider<SchedulerProvider> schedulerProvider) {
    // Keeps the provider, not its value, so no scheduler lookup happens at construction.
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginRegisterViewModel get() {
    return provideInstance(module, schedulerProvider);
  }

  public static LoginRegisterViewModel provideInstance(LoginRegisterModule module,
      Provider<SchedulerProvider> schedulerProvider) {
    // The scheduler is fetched before the module is called, so a failing scheduler lookup stops
    // creation before createViewModel runs.
    return provideLoginViewModel(module, schedulerProvider.get());
  }

  public static LoginRegisterViewModelFactory create(LoginRegisterModule module,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LoginRegisterViewModelFactory(module, schedulerProvider);
  }

  public static LoginRegisterViewModel provideLoginViewModel(LoginRegisterModule instance,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.createViewModel(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
