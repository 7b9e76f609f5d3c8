/*
 * Wires a CastDeviceStore from AppModule and five dependency providers. create or the constructor
 * stores the module and the providers. get, like the static provideInstance, resolves each
 * provider and hands the values to provideCastDeviceStore, which calls the module and rejects a
 * null result.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;
import app.prefs.StorageService;

import cast.CastDeviceStore;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

import network.NetworkService;

/**
 * Builds a CastDeviceStore through AppModule.provideCastDeviceStore. Nothing is cached here: each
 * get() asks all five dependencies again and calls the module anew.
 */
public final class CastDeviceStoreFactory implements Provider<CastDeviceStore> {
  private final AppModule component;

  private final Provider<NetworkService> sessionProvider;

  private final Provider<LoggerService> clientProvider;

  /**
   * cacheProvider and loggerProvider both yield StorageService, so the compiler cannot catch them
   * being swapped; keep their positions matching AppModule.provideCastDeviceStore.
   */
  private final Provider<StorageService> cacheProvider;

  private final Provider<EnvironmentService> storeProvider;

  private final Provider<StorageService> loggerProvider;

  public CastDeviceStoreFactory(AppModule component, Provider<NetworkService> sessionProvider,
      Provider<LoggerService> clientProvider, Provider<StorageService> cacheProvider,
      Provider<EnvironmentService> storeProvider, Provider<StorageService> loggerProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CastDeviceStore get() {
    // Providers are resolved left to right in argument order, session first and logger last; if
    // one throws, the later ones are never asked and no store is built.
    return provideCastDeviceStore(component, sessionProvider.get(), clientProvider.get(), cacheProvider.get(), storeProvider.get(), loggerProvider.get());
  }

  public static CastDeviceStore provideCastDeviceStore(AppModule instance, NetworkService sessionProvider,
      LoggerService clientProvider, StorageService cacheProvider, EnvironmentService storeProvider,
      StorageService loggerProvider) {
    // A null from the module raises NullPointerException with the message instead of passing null
    // on to injected classes.
    return Preconditions.checkNotNull(instance.provideCastDeviceStore(sessionProvider, clientProvider, cacheProvider, storeProvider, loggerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CastDeviceStoreFactory create(AppModule component, Provider<NetworkService> sessionProvider,
      Provider<LoggerService> clientProvider, Provider<StorageService> cacheProvider,
      Provider<EnvironmentService> storeProvider, Provider<StorageService> loggerProvider) {
    return new CastDeviceStoreFactory(component, sessionProvider, clientProvider, cacheProvider, storeProvider, loggerProvider);
  }

  /**
   * Does the same work as get without needing a factory instance, taking the module and providers
   * as arguments.
   */
  public static CastDeviceStore provideInstance(AppModule instance, Provider<NetworkService> sessionProvider,
      Provider<LoggerService> clientProvider, Provider<StorageService> cacheProvider,
      Provider<EnvironmentService> storeProvider, Provider<StorageService> loggerProvider) {
    return provideCastDeviceStore(instance, sessionProvider.get(), clientProvider.get(), cacheProvider.get(), storeProvider.get(), loggerProvider.get());
  }
}
