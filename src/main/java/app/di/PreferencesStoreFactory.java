package app.di;

import a3.a;

import android.content.SharedPreferences;

import app.prefs.StorageService;

import dagger.internal.Preconditions;

/**
 * Builds the StorageService from AppModule.provideEncryptedStorage, passing it the
 * SharedPreferences fetched on each get().
 */
public final class PreferencesStoreFactory implements a<StorageService> {
  private final AppModule component;

  private final a<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(AppModule component,
      a<SharedPreferences> preferencesProvider) {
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
      a<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory(component, preferencesProvider);
  }

  public static StorageService provideInstance(AppModule instance,
      a<SharedPreferences> preferencesProvider) {
    return providePreferencesStore(instance, preferencesProvider.get());
  }
}
