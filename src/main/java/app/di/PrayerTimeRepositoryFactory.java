/*
 * Builds a PrayerTimesRepository from AppModule plus network, environment, storage and logger
 * providers. get and provideInstance resolve the four providers in order and pass them to
 * providePrayerTimeRepository. That method calls AppModule.providePrayerTimesRepository and throws
 * NullPointerException on null. No instance is kept.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;
import app.prefs.StorageService;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository;

import network.NetworkService;

public final class PrayerTimeRepositoryFactory implements Provider<PrayerTimesRepository> {
  private final AppModule component;

  private final Provider<NetworkService> sessionProvider;

  private final Provider<EnvironmentService> storeProvider;

  private final Provider<StorageService> tokenProvider;

  private final Provider<LoggerService> clientProvider;

  /**
   * Providers are stored as given, unchecked; a null one surfaces only as a NullPointerException
   * when get runs.
   */
  public PrayerTimeRepositoryFactory(AppModule component,
      Provider<NetworkService> sessionProvider, Provider<EnvironmentService> storeProvider,
      Provider<StorageService> tokenProvider, Provider<LoggerService> clientProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PrayerTimesRepository get() {
    // Providers are resolved in the module's parameter order, session, store, token, then client,
    // and each is asked once per call.
    return providePrayerTimeRepository(component, sessionProvider.get(), storeProvider.get(), tokenProvider.get(), clientProvider.get());
  }

  public static PrayerTimesRepository providePrayerTimeRepository(AppModule instance,
      NetworkService sessionProvider, EnvironmentService storeProvider,
      StorageService tokenProvider, LoggerService clientProvider) {
    // The module method is named providePrayerTimesRepository; a null result raises
    // NullPointerException with the message instead of being returned.
    return Preconditions.checkNotNull(instance.providePrayerTimesRepository(sessionProvider, storeProvider, tokenProvider, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimeRepositoryFactory create(AppModule component,
      Provider<NetworkService> sessionProvider, Provider<EnvironmentService> storeProvider,
      Provider<StorageService> tokenProvider, Provider<LoggerService> clientProvider) {
    return new PrayerTimeRepositoryFactory(component, sessionProvider, storeProvider, tokenProvider, clientProvider);
  }

  /**
   * Static form of get for callers that hold the module and providers but no factory.
   */
  public static PrayerTimesRepository provideInstance(AppModule instance,
      Provider<NetworkService> sessionProvider, Provider<EnvironmentService> storeProvider,
      Provider<StorageService> tokenProvider, Provider<LoggerService> clientProvider) {
    return providePrayerTimeRepository(instance, sessionProvider.get(), storeProvider.get(), tokenProvider.get(), clientProvider.get());
  }
}
