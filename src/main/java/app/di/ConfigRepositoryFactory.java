/*
 * Builds a ConfigRepository from AppModule and six providers: two StorageService, a
 * NetworkService, an EnvironmentService, a LoggerService and a SchedulerProvider. get and
 * provideInstance resolve all six in argument order and pass them to provideConfigRepository. That
 * method calls AppModule.provideConfigRepository and turns a null result into a
 * NullPointerException. No result is kept between calls.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;
import app.prefs.StorageService;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;

import network.NetworkService;

import schedulers.SchedulerProvider;

public final class ConfigRepositoryFactory implements Provider<ConfigRepository> {
  private final AppModule component;

  /**
   * storeProvider and cacheProvider share the StorageService type, so swapping them still
   * compiles; they must stay first and second to match the module's parameter order.
   */
  private final Provider<StorageService> storeProvider;

  private final Provider<StorageService> cacheProvider;

  private final Provider<NetworkService> sessionProvider;

  private final Provider<EnvironmentService> dataProvider;

  private final Provider<LoggerService> clientProvider;

  /**
   * Supplies the SchedulerProvider, which is passed as the module's sixth and last argument.
   */
  private final Provider<SchedulerProvider> configStoreProvider;

  public ConfigRepositoryFactory(AppModule component, Provider<StorageService> storeProvider,
      Provider<StorageService> cacheProvider, Provider<NetworkService> sessionProvider,
      Provider<EnvironmentService> dataProvider, Provider<LoggerService> clientProvider,
      Provider<SchedulerProvider> configStoreProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.clientProvider = clientProvider;
    this.configStoreProvider = configStoreProvider;
  }

  @Override
  public ConfigRepository get() {
    // Each provider's get runs once per call, left to right; an exception from any of them stops
    // construction before the module is reached.
    return provideConfigRepository(component, storeProvider.get(), cacheProvider.get(), sessionProvider.get(), dataProvider.get(), clientProvider.get(), configStoreProvider.get());
  }

  public static ConfigRepository provideConfigRepository(AppModule instance,
      StorageService storeProvider, StorageService cacheProvider,
      NetworkService sessionProvider, EnvironmentService dataProvider,
      LoggerService clientProvider, SchedulerProvider configStoreProvider) {
    // The null check enforces the non-@Nullable contract, so consumers of ConfigRepository can
    // rely on a non-null instance.
    return Preconditions.checkNotNull(instance.provideConfigRepository(storeProvider, cacheProvider, sessionProvider, dataProvider, clientProvider, configStoreProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigRepositoryFactory create(AppModule component,
      Provider<StorageService> storeProvider, Provider<StorageService> cacheProvider,
      Provider<NetworkService> sessionProvider, Provider<EnvironmentService> dataProvider,
      Provider<LoggerService> clientProvider, Provider<SchedulerProvider> configStoreProvider) {
    return new ConfigRepositoryFactory(component, storeProvider, cacheProvider, sessionProvider, dataProvider, clientProvider, configStoreProvider);
  }

  public static ConfigRepository provideInstance(AppModule instance,
      Provider<StorageService> storeProvider, Provider<StorageService> cacheProvider,
      Provider<NetworkService> sessionProvider, Provider<EnvironmentService> dataProvider,
      Provider<LoggerService> clientProvider, Provider<SchedulerProvider> configStoreProvider) {
    // Static equivalent of get for callers that have the module and providers but no factory
    // object.
    return provideConfigRepository(instance, storeProvider.get(), cacheProvider.get(), sessionProvider.get(), dataProvider.get(), clientProvider.get(), configStoreProvider.get());
  }
}
