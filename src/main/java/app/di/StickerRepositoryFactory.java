/*
 * Builds a StickerRepository by reading six providers and passing their values to
 * AppModule.provideStickerRepository. The constructor or create keeps the module and providers.
 * get() hands them to the static resolve, which reads each provider and calls the proxy, and the
 * proxy rejects a null result. Nothing is cached, so each get() reads all six providers and calls
 * the module again. Two providers have the type StorageService, so the executor and ioDispatcher
 * values are told apart only by their position.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository;

import network.NetworkService;
import app.logging.LoggerService;
import app.prefs.StorageService;
import environment.EnvironmentService;

public final class StickerRepositoryFactory implements Provider<StickerRepository> {
  private final AppModule module;

  private final Provider<NetworkService> dataSourceProvider;

  private final Provider<LoggerService> clientProvider;

  /**
   * Supplies the executor argument. Because it shares the StorageService type with
   * ioDispatcherProvider, a swap in the constructor, create or resolve would still compile.
   */
  private final Provider<StorageService> executorProvider;

  private final Provider<EnvironmentService> storeProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<StorageService> ioDispatcherProvider;

  public StickerRepositoryFactory(AppModule module, Provider<NetworkService> dataSourceProvider,
      Provider<LoggerService> clientProvider, Provider<StorageService> executorProvider,
      Provider<EnvironmentService> storeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StorageService> ioDispatcherProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
    this.storeProvider = storeProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StickerRepository get() {
    return resolve(module, dataSourceProvider, clientProvider, executorProvider, storeProvider, configRepositoryProvider, ioDispatcherProvider);
  }

  public static StickerRepositoryFactory create(AppModule module,
      Provider<NetworkService> dataSourceProvider, Provider<LoggerService> clientProvider,
      Provider<StorageService> executorProvider, Provider<EnvironmentService> storeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StorageService> ioDispatcherProvider) {
    return new StickerRepositoryFactory(module, dataSourceProvider, clientProvider, executorProvider, storeProvider, configRepositoryProvider, ioDispatcherProvider);
  }

  /** Reads every provider and delegates to {@link #proxyProvideStickerRepository}. */
  public static StickerRepository resolve(AppModule instance,
      Provider<NetworkService> dataSourceProvider, Provider<LoggerService> clientProvider,
      Provider<StorageService> executorProvider, Provider<EnvironmentService> storeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StorageService> ioDispatcherProvider) {
    // Arguments are evaluated left to right, so the providers are read in parameter order, with
    // dataSourceProvider first. A provider that throws stops the call before the module runs.
    return proxyProvideStickerRepository(instance, dataSourceProvider.get(), clientProvider.get(), executorProvider.get(), storeProvider.get(), configRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /** Proxies {@link AppModule#provideStickerRepository} */
  public static StickerRepository proxyProvideStickerRepository(AppModule instance,
      NetworkService dataSource, LoggerService client, StorageService executor,
      EnvironmentService store, ConfigRepository configRepository, StorageService ioDispatcher) {
    // checkNotNull throws a NullPointerException with this message if provideStickerRepository
    // returns null.
    return Preconditions.checkNotNull(instance.provideStickerRepository(dataSource, client, executor, store, configRepository, ioDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
