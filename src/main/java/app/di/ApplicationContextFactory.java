/*
 * Supplies the Context that AppModule.getContext returns, as a Provider, and rejects a null result
 * with a NullPointerException.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Provider<Context> {
  private final AppModule component;

  public ApplicationContextFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public Context get() {
    return provideApplicationContext(component);
  }

  /**
   * If getContext returns null, this fails at once with a NullPointerException carrying the
   * message, so consumers never receive a null Context.
   */
  public static Context provideApplicationContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationContextFactory create(AppModule component) {
    return new ApplicationContextFactory(component);
  }

  public static Context provideInstance(AppModule instance) {
    return provideApplicationContext(instance);
  }
}
