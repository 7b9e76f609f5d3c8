/*
 * Provides a StorageService by passing the SharedPreferences from preferencesProvider into
 * AppModule.provideEncryptedStorage, repeating both steps on every get.
 */
package app.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import app.prefs.StorageService;

import dagger.internal.Preconditions;

public final class EncryptedStorageFactory implements Provider<StorageService> {
  private final AppModule component;

  /**
   * Source of the SharedPreferences handed to the module; it is resolved again on each get call.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public EncryptedStorageFactory(AppModule component,
      Provider<SharedPreferences> preferencesProvider) {
    this.component = component;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StorageService get() {
    return provideEncryptedStorage(component, preferencesProvider.get());
  }

  public static StorageService provideEncryptedStorage(AppModule instance,
      SharedPreferences preferencesProvider) {
    // What the storage does with the preferences is up to the module; this line only checks that a
    // non-null StorageService came back and throws NullPointerException otherwise.
    return Preconditions.checkNotNull(instance.provideEncryptedStorage(preferencesProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EncryptedStorageFactory create(AppModule component,
      Provider<SharedPreferences> preferencesProvider) {
    return new EncryptedStorageFactory(component, preferencesProvider);
  }

  public static StorageService provideInstance(AppModule instance,
      Provider<SharedPreferences> preferencesProvider) {
    return provideEncryptedStorage(instance, preferencesProvider.get());
  }
}
