/*
 * Obtains a StorageService from AppModule.provideSharedPreferencesStorage, passing in the Android
 * SharedPreferences read from its provider. get() goes through the static resolve to the
 * null-checking proxy. Nothing is cached, so each get() reads the preferences provider and calls
 * the module again.
 */
package app.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import app.prefs.StorageService;

public final class SharedPreferencesStorageFactory implements Provider<StorageService> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferencesStorageFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StorageService get() {
    return resolve(module, preferencesProvider);
  }

  public static SharedPreferencesStorageFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferencesStorageFactory(module, preferencesProvider);
  }

  /** Reads the provider and delegates to {@link #provideSharedPreferencesStorage}. */
  public static StorageService resolve(AppModule instance,
      Provider<SharedPreferences> preferencesProvider) {
    // The SharedPreferences provider is read once per call, just before the module method runs.
    return provideSharedPreferencesStorage(instance, preferencesProvider.get());
  }

  /** Proxies {@link AppModule#provideSharedPreferencesStorage} */
  public static StorageService provideSharedPreferencesStorage(AppModule instance, SharedPreferences preferences) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSharedPreferencesStorage(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
