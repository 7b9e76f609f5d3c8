/*
 * Supplies the OkHttpClient that AppModule.provideOkHttpClient builds from an EnvironmentService,
 * a StorageService and a LoggerService. get forwards the three providers to provideProxy, which
 * reads each one and calls provideOkHttpClient, where the module is invoked and a null result is
 * rejected. The factory keeps no client, so each get call asks the module for one again.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;

import app.prefs.StorageService;

import environment.EnvironmentService;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final AppModule module;

  private final Provider<EnvironmentService> settingsProvider;

  private final Provider<StorageService> dbProvider;

  private final Provider<LoggerService> analyticsProvider;

  public OkHttpClientFactory(AppModule module, Provider<EnvironmentService> settingsProvider,
      Provider<StorageService> dbProvider, Provider<LoggerService> analyticsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.dbProvider = dbProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideProxy(module, settingsProvider, dbProvider, analyticsProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance,
      EnvironmentService settings, StorageService db, LoggerService analytics) {
    // checkNotNull turns a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(settings, db, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(AppModule module,
      Provider<EnvironmentService> settingsProvider, Provider<StorageService> dbProvider,
      Provider<LoggerService> analyticsProvider) {
    return new OkHttpClientFactory(module, settingsProvider, dbProvider, analyticsProvider);
  }

  public static OkHttpClient provideProxy(AppModule instance,
      Provider<EnvironmentService> settingsProvider, Provider<StorageService> dbProvider,
      Provider<LoggerService> analyticsProvider) {
    // Providers are read in the order settings, db, analytics, matching the module method's
    // parameter order.
    return provideOkHttpClient(instance, settingsProvider.get(), dbProvider.get(), analyticsProvider.get());
  }
}
