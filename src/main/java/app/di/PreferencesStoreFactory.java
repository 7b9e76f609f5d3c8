package app.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import app.prefs.StorageService;

import dagger.internal.Preconditions;

/**
 * Builds the StorageService from AppModule.provideEncryptedStorage, passing it the
 * SharedPreferences fetched on each get().
 */
public final class PreferencesStoreFactory implements Provider<StorageService> {
  private final AppModule component;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(AppModule component,
      Provider<SharedPreferences> preferencesProvider) {
    this.component = component;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StorageService get() {
    return providePreferencesStore(component, preferencesProvider.get());
  }

  /**
   * A null from provideEncryptedStorage throws NullPointerException with the message given here
   * instead of reaching callers.
   */
  public static StorageService providePreferencesStore(AppModule instance,
      SharedPreferences preferencesProvider) {
    return Preconditions.checkNotNull(instance.provideEncryptedStorage(preferencesProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesStoreFactory create(AppModule component,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory(component, preferencesProvider);
  }

  public static StorageService provideInstance(AppModule instance,
      Provider<SharedPreferences> preferencesProvider) {
    return providePreferencesStore(instance, preferencesProvider.get());
  }
}
