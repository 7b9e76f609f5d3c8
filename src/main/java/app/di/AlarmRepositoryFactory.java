/*
 * Supplies an AlarmRepository by resolving a StorageService from its provider and passing it to
 * AppModule.provideAlarmRepository. get, provideProxy and provideAlarmRepository form one chain,
 * each unwrapping one layer. Nothing is cached, so every get call runs the module method again.
 */
package app.di;

import javax.inject.Provider;

import app.prefs.StorageService;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;

public final class AlarmRepositoryFactory implements Provider<AlarmRepository> {
  private final AppModule module;

  private final Provider<StorageService> dbProvider;

  public AlarmRepositoryFactory(AppModule module, Provider<StorageService> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AlarmRepository get() {
    return provideProxy(module, dbProvider);
  }

  public static AlarmRepository provideAlarmRepository(AppModule instance, StorageService db) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideAlarmRepository(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlarmRepositoryFactory create(AppModule module,
      Provider<StorageService> dbProvider) {
    return new AlarmRepositoryFactory(module, dbProvider);
  }

  public static AlarmRepository provideProxy(AppModule instance,
      Provider<StorageService> dbProvider) {
    return provideAlarmRepository(instance, dbProvider.get());
  }
}
