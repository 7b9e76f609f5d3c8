/*
 * Supplies a LiveChatRepository assembled by AppModule.provideLiveChatRepository from six
 * dependencies: a NetworkService, a SocialInteractionStorage, an EnvironmentService, two
 * StorageService values and a LoggerService. get forwards the stored providers to provideProxy,
 * which reads each one and calls provideLiveChatRepository, where a null module result is
 * rejected. Nothing is cached, so each get call asks the module again.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;

import app.prefs.StorageService;

import environment.EnvironmentService;

import network.NetworkService;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository;
import my.com.fendavel.radiox.core.services.storage.SocialInteractionStorage;

public final class LiveChatRepositoryFactory implements Provider<LiveChatRepository> {
  private final AppModule module;

  private final Provider<NetworkService> apiProvider;

  private final Provider<SocialInteractionStorage> storageProvider;

  private final Provider<EnvironmentService> networkProvider;

  /**
   * Shares its type with dbProvider, so the compiler cannot catch the two being swapped; this one
   * feeds the fourth module argument, cache.
   */
  private final Provider<StorageService> cacheProvider;

  private final Provider<LoggerService> analyticsProvider;

  /**
   * Feeds the last module argument, db. The constructor, create and provideProxy all take cache
   * before db and must keep that order.
   */
  private final Provider<StorageService> dbProvider;

  public LiveChatRepositoryFactory(AppModule module,
      Provider<NetworkService> apiProvider, Provider<SocialInteractionStorage> storageProvider,
      Provider<EnvironmentService> networkProvider, Provider<StorageService> cacheProvider,
      Provider<LoggerService> analyticsProvider, Provider<StorageService> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveChatRepository get() {
    // Passes the providers unresolved; they are read only inside provideProxy.
    return provideProxy(module, apiProvider, storageProvider, networkProvider, cacheProvider, analyticsProvider, dbProvider);
  }

  public static LiveChatRepository provideLiveChatRepository(AppModule instance,
      NetworkService api, SocialInteractionStorage storage, EnvironmentService network,
      StorageService cache, LoggerService analytics, StorageService db) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLiveChatRepository(api, storage, network, cache, analytics, db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveChatRepositoryFactory create(AppModule module,
      Provider<NetworkService> apiProvider, Provider<SocialInteractionStorage> storageProvider,
      Provider<EnvironmentService> networkProvider, Provider<StorageService> cacheProvider,
      Provider<LoggerService> analyticsProvider, Provider<StorageService> dbProvider) {
    return new LiveChatRepositoryFactory(module, apiProvider, storageProvider, networkProvider, cacheProvider, analyticsProvider, dbProvider);
  }

  public static LiveChatRepository provideProxy(AppModule instance,
      Provider<NetworkService> apiProvider, Provider<SocialInteractionStorage> storageProvider,
      Provider<EnvironmentService> networkProvider, Provider<StorageService> cacheProvider,
      Provider<LoggerService> analyticsProvider, Provider<StorageService> dbProvider) {
    // Providers are read left to right, api first and db last, each exactly once per call.
    return provideLiveChatRepository(instance, apiProvider.get(), storageProvider.get(), networkProvider.get(), cacheProvider.get(), analyticsProvider.get(), dbProvider.get());
  }
}
