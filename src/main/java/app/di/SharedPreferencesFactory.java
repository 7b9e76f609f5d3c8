/*
 * Provides SharedPreferences by passing the Context from contextProvider to
 * AppModule.provideSharedPreferences, repeating both steps on every get.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule component;

  /**
   * Context source, resolved again on each get; the module decides which preferences that Context
   * yields.
   */
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(component, contextProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance,
      Context contextProvider) {
    // A null result throws NullPointerException with the message instead of reaching the class
    // that injects the preferences.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPreferencesFactory create(AppModule component,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(component, contextProvider);
  }

  /**
   * Static form of get for callers without a factory instance.
   */
  public static SharedPreferences provideInstance(AppModule instance,
      Provider<Context> contextProvider) {
    return provideSharedPreferences(instance, contextProvider.get());
  }
}
