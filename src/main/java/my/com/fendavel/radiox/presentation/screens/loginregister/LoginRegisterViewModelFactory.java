package my.com.fendavel.radiox.presentation.screens.loginregister;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.loginregister.LoginRegisterFragmentProvider.LoginRegisterModule;
import schedulers.SchedulerProvider;

/**
 * Builds a new view model on each get() from the module and the current SchedulerProvider. It does
 * not cache; reuse comes only from the caller's DoubleCheck.
 */
public final class LoginRegisterViewModelFactory implements Provider<LoginRegisterViewModel> {
  private final LoginRegisterModule module;

  private final Provider<SchedulerProvider> sessionProvider;

  public LoginRegisterViewModelFactory(LoginRegisterModule module,
      Provider<SchedulerProvider> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoginRegisterViewModel get() {
    return provideInstance(module, sessionProvider);
  }

  public static LoginRegisterViewModel provideInstance(LoginRegisterModule module,
      Provider<SchedulerProvider> sessionProvider) {
    // The scheduler is resolved before the module is called, so a failing provider stops creation.
    return provideLoginViewModel(module, sessionProvider.get());
  }

  public static LoginRegisterViewModelFactory create(LoginRegisterModule module,
      Provider<SchedulerProvider> sessionProvider) {
    return new LoginRegisterViewModelFactory(module, sessionProvider);
  }

  public static LoginRegisterViewModel provideLoginViewModel(LoginRegisterModule instance,
      SchedulerProvider sessionProvider) {
    // A null from createViewModel throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createViewModel(sessionProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
