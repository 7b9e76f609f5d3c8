package app.di;

import a3.a;

import app.logging.LoggerService;
import app.prefs.StorageService;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository;

import network.NetworkService;

/**
 * Builds a PrayerTimesRepository via AppModule, fetching its four dependencies on every get().
 * This class keeps no instance of its own between calls.
 */
public final class PrayerTimeRepositoryFactory implements a<PrayerTimesRepository> {
  private final AppModule component;

  private final a<NetworkService> sessionProvider;

  private final a<EnvironmentService> storeProvider;

  private final a<StorageService> tokenProvider;

  private final a<LoggerService> clientProvider;

  public PrayerTimeRepositoryFactory(AppModule component,
      a<NetworkService> sessionProvider, a<EnvironmentService> storeProvider,
      a<StorageService> tokenProvider, a<LoggerService> clientProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PrayerTimesRepository get() {
    // Values are fetched in argument order. A throwing get() leaves the later providers unasked.
    return providePrayerTimeRepository(component, sessionProvider.get(), storeProvider.get(), tokenProvider.get(), clientProvider.get());
  }

  /**
   * Argument order must follow providePrayerTimesRepository: network, environment, storage,
   * logger. A null result throws NullPointerException.
   */
  public static PrayerTimesRepository providePrayerTimeRepository(AppModule instance,
      NetworkService sessionProvider, EnvironmentService storeProvider,
      StorageService tokenProvider, LoggerService clientProvider) {
    return Preconditions.checkNotNull(instance.providePrayerTimesRepository(sessionProvider, storeProvider, tokenProvider, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimeRepositoryFactory create(AppModule component,
      a<NetworkService> sessionProvider, a<EnvironmentService> storeProvider,
      a<StorageService> tokenProvider, a<LoggerService> clientProvider) {
    return new PrayerTimeRepositoryFactory(component, sessionProvider, storeProvider, tokenProvider, clientProvider);
  }

  public static PrayerTimesRepository provideInstance(AppModule instance,
      a<NetworkService> sessionProvider, a<EnvironmentService> storeProvider,
      a<StorageService> tokenProvider, a<LoggerService> clientProvider) {
    return providePrayerTimeRepository(instance, sessionProvider.get(), storeProvider.get(), tokenProvider.get(), clientProvider.get());
  }
}
