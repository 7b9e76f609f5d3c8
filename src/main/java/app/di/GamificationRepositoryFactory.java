/*
 * Builds a GamificationRepository from six providers and AppModule.provideGamificationRepository.
 * The module and providers are stored at construction, directly or through create. get() passes
 * them to the static resolve, which reads each provider once and hands the values to the proxy.
 * The proxy calls the module and refuses a null result. Nothing is kept between calls, so every
 * get() reads all six providers again. Both executorProvider and ioDispatcherProvider are typed
 * StorageService, so argument order alone decides which one becomes the executor and which the
 * ioDispatcher.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;

import network.NetworkService;
import app.logging.LoggerService;
import app.prefs.StorageService;
import environment.EnvironmentService;

public final class GamificationRepositoryFactory implements Provider<GamificationRepository> {
  private final AppModule module;

  private final Provider<NetworkService> dataSourceProvider;

  private final Provider<LoggerService> clientProvider;

  /**
   * Supplies the executor argument. Because it shares the StorageService type with
   * ioDispatcherProvider, keep the order the same across the fields, the constructor, create and
   * resolve.
   */
  private final Provider<StorageService> executorProvider;

  private final Provider<EnvironmentService> storeProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<StorageService> ioDispatcherProvider;

  public GamificationRepositoryFactory(AppModule module,
      Provider<NetworkService> dataSourceProvider, Provider<LoggerService> clientProvider,
      Provider<StorageService> executorProvider, Provider<EnvironmentService> storeProvider,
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
  public GamificationRepository get() {
    return resolve(module, dataSourceProvider, clientProvider, executorProvider, storeProvider, configRepositoryProvider, ioDispatcherProvider);
  }

  public static GamificationRepositoryFactory create(AppModule module,
      Provider<NetworkService> dataSourceProvider, Provider<LoggerService> clientProvider,
      Provider<StorageService> executorProvider, Provider<EnvironmentService> storeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StorageService> ioDispatcherProvider) {
    return new GamificationRepositoryFactory(module, dataSourceProvider, clientProvider, executorProvider, storeProvider, configRepositoryProvider, ioDispatcherProvider);
  }

  /** Reads every provider and delegates to {@link #proxyProvideGamificationRepository}. */
  public static GamificationRepository resolve(AppModule instance,
      Provider<NetworkService> dataSourceProvider, Provider<LoggerService> clientProvider,
      Provider<StorageService> executorProvider, Provider<EnvironmentService> storeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StorageService> ioDispatcherProvider) {
    // Arguments are evaluated left to right, so dataSourceProvider is read first and
    // ioDispatcherProvider last. An exception from any provider leaves the later providers unread
    // and the module uncalled.
    return proxyProvideGamificationRepository(instance, dataSourceProvider.get(), clientProvider.get(), executorProvider.get(), storeProvider.get(), configRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /** Proxies {@link AppModule#provideGamificationRepository} */
  public static GamificationRepository proxyProvideGamificationRepository(AppModule instance,
      NetworkService dataSource, LoggerService client, StorageService executor,
      EnvironmentService store, ConfigRepository configRepository, StorageService ioDispatcher) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideGamificationRepository(dataSource, client, executor, store, configRepository, ioDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
