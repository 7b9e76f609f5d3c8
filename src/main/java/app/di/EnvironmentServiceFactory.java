/*
 * Supplies the EnvironmentService from AppModule.provideEnvironmentService, needing only the
 * module.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

public final class EnvironmentServiceFactory implements Provider<EnvironmentService> {
  private final AppModule component;

  public EnvironmentServiceFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public EnvironmentService get() {
    return provideEnvironmentService(component);
  }

  public static EnvironmentService provideEnvironmentService(AppModule instance) {
    // Each call reaches the module again; a null result throws NullPointerException with the
    // message instead of being returned.
    return Preconditions.checkNotNull(instance.provideEnvironmentService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnvironmentServiceFactory create(AppModule component) {
    return new EnvironmentServiceFactory(component);
  }

  /**
   * Static form of get, for callers holding only the module.
   */
  public static EnvironmentService provideInstance(AppModule instance) {
    return provideEnvironmentService(instance);
  }
}
