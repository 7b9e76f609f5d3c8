/*
 * Builds an EventRepository by reading six dependency providers and passing their values to
 * AppModule.provideEventRepository. The constructor or create stores the module and the providers.
 * get() hands them to the static resolve, which calls get() on each provider and forwards the
 * results to the proxy, and the proxy rejects a null result. Nothing is cached, so every get()
 * reads all six providers and calls the module again. Two providers share the type StorageService,
 * so their positions decide which instance lands in which module parameter.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;

import network.NetworkService;
import app.logging.LoggerService;
import app.prefs.StorageService;
import environment.EnvironmentService;

public final class EventRepositoryFactory implements Provider<EventRepository> {
  private final AppModule module;

  private final Provider<NetworkService> dataSourceProvider;

  private final Provider<LoggerService> clientProvider;

  /**
   * Feeds the third module argument, executor. It has the same type as ioDispatcherProvider, so
   * the compiler will not notice if the two are swapped here, in the constructor or in create.
   */
  private final Provider<StorageService> executorProvider;

  private final Provider<EnvironmentService> storeProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<StorageService> ioDispatcherProvider;

  public EventRepositoryFactory(AppModule module, Provider<NetworkService> dataSourceProvider,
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
  public EventRepository get() {
    return resolve(module, dataSourceProvider, clientProvider, executorProvider, storeProvider, configRepositoryProvider, ioDispatcherProvider);
  }

  public static EventRepositoryFactory create(AppModule module,
      Provider<NetworkService> dataSourceProvider, Provider<LoggerService> clientProvider,
      Provider<StorageService> executorProvider, Provider<EnvironmentService> storeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StorageService> ioDispatcherProvider) {
    return new EventRepositoryFactory(module, dataSourceProvider, clientProvider, executorProvider, storeProvider, configRepositoryProvider, ioDispatcherProvider);
  }

  /** Reads every provider and delegates to {@link #proxyProvideEventRepository}. */
  public static EventRepository resolve(AppModule instance,
      Provider<NetworkService> dataSourceProvider, Provider<LoggerService> clientProvider,
      Provider<StorageService> executorProvider, Provider<EnvironmentService> storeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StorageService> ioDispatcherProvider) {
    // Java evaluates arguments left to right, so the providers are read in parameter order,
    // starting with dataSourceProvider. If any provider throws, the module method is never
    // reached.
    return proxyProvideEventRepository(instance, dataSourceProvider.get(), clientProvider.get(), executorProvider.get(), storeProvider.get(), configRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /** Proxies {@link AppModule#provideEventRepository} */
  public static EventRepository proxyProvideEventRepository(AppModule instance,
      NetworkService dataSource, LoggerService client, StorageService executor,
      EnvironmentService store, ConfigRepository configRepository, StorageService ioDispatcher) {
    // checkNotNull throws a NullPointerException with this message if provideEventRepository
    // returns null.
    return Preconditions.checkNotNull(instance.provideEventRepository(dataSource, client, executor, store, configRepository, ioDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
