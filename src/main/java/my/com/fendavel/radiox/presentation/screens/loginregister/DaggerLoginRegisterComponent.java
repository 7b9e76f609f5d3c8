/*
 * Assembles the login/register screen. A builder requires both a LoginRegisterModule and an
 * AppComponent, and initialize chains the AppComponent's SchedulerProvider into a memoized view
 * model provider, and that into a memoized fragment provider. getFragment therefore returns one
 * fragment per component, created on the first call.
 */
package my.com.fendavel.radiox.presentation.screens.loginregister;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.loginregister.LoginRegisterFragmentProvider.LoginRegisterModule;
import schedulers.SchedulerProvider;

public final class DaggerLoginRegisterComponent implements LoginRegisterFragmentProvider.Component {
  private SchedulerProviderProvider schedulerProvider;

  private Provider<LoginRegisterViewModel> viewModelProvider;

  private Provider<LoginRegisterFragment> fragmentProvider;

  private DaggerLoginRegisterComponent(LoginRegisterComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder for {@link DaggerLoginRegisterComponent}.
   */
  public static LoginRegisterComponentBuilder builder() {
    return new LoginRegisterComponentBuilder();
  }

  /**
   * Order matters: each factory captures the provider field assigned just before it, so moving a
   * line up would pass null and fail on the first getFragment.
   */
  private void initialize(final LoginRegisterComponentBuilder builder) {
    this.schedulerProvider = new SchedulerProviderProvider(LoginRegisterComponentBuilder.getComponent(builder));
    this.viewModelProvider = DoubleCheck.provider(LoginRegisterViewModelFactory.create(LoginRegisterComponentBuilder.getModule(builder), schedulerProvider));
    this.fragmentProvider = DoubleCheck.provider(LoginRegisterFragmentFactory.create(LoginRegisterComponentBuilder.getModule(builder), viewModelProvider));
  }

  @Override
  public LoginRegisterFragment getFragment() {
    // The first call does one scheduler lookup, builds the view model and then the fragment; later
    // calls return the cached fragment.
    return fragmentProvider.get();
  }

  public static final class LoginRegisterComponentBuilder {
    private LoginRegisterModule module;

    private AppComponent component;

    private LoginRegisterComponentBuilder() {
    }

    public LoginRegisterComponentBuilder setModule(LoginRegisterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LoginRegisterComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Unlike the loading component, there is no default module: build throws IllegalStateException
     * if either setter was never called.
     */
    public LoginRegisterFragmentProvider.Component build() {
      Preconditions.checkBuilderRequirement(module, LoginRegisterModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerLoginRegisterComponent(this);
    }

    static LoginRegisterModule getModule(LoginRegisterComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getComponent(LoginRegisterComponentBuilder builder) {
      return builder.component;
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Calls AppComponent.getProvider on every get(); the result is not cached here, and null
      // raises NullPointerException.
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
