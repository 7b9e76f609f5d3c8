/*
 * Builds a SearchRepository from AppModule and four providers: network, logger, environment and
 * storage. get and the static provideInstance resolve them in argument order and pass the values
 * to provideSearchRepository. That method calls AppModule.provideSearchRepository and throws
 * NullPointerException if it returns null. Nothing is cached, so each get resolves all four again.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;
import app.prefs.StorageService;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

import my.com.fendavel.radiox.core.repositories.search.SearchRepository;

import network.NetworkService;

public final class SearchRepositoryFactory implements Provider<SearchRepository> {
  private final AppModule component;

  private final Provider<NetworkService> sessionProvider;

  private final Provider<LoggerService> clientProvider;

  private final Provider<EnvironmentService> storeProvider;

  /**
   * The only StorageService input, passed last to the module.
   */
  private final Provider<StorageService> tokenProvider;

  public SearchRepositoryFactory(AppModule component, Provider<NetworkService> sessionProvider,
      Provider<LoggerService> clientProvider, Provider<EnvironmentService> storeProvider,
      Provider<StorageService> tokenProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public SearchRepository get() {
    // Each provider is asked once per call, session first; an exception from any of them stops
    // construction before the module runs.
    return provideSearchRepository(component, sessionProvider.get(), clientProvider.get(), storeProvider.get(), tokenProvider.get());
  }

  public static SearchRepository provideSearchRepository(AppModule instance,
      NetworkService sessionProvider, LoggerService clientProvider,
      EnvironmentService storeProvider, StorageService tokenProvider) {
    // The null check enforces the non-@Nullable contract named in the message.
    return Preconditions.checkNotNull(instance.provideSearchRepository(sessionProvider, clientProvider, storeProvider, tokenProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchRepositoryFactory create(AppModule component,
      Provider<NetworkService> sessionProvider, Provider<LoggerService> clientProvider,
      Provider<EnvironmentService> storeProvider, Provider<StorageService> tokenProvider) {
    return new SearchRepositoryFactory(component, sessionProvider, clientProvider, storeProvider, tokenProvider);
  }

  /**
   * Same as get but static, for callers holding the module and providers without a factory
   * instance.
   */
  public static SearchRepository provideInstance(AppModule instance,
      Provider<NetworkService> sessionProvider, Provider<LoggerService> clientProvider,
      Provider<EnvironmentService> storeProvider, Provider<StorageService> tokenProvider) {
    return provideSearchRepository(instance, sessionProvider.get(), clientProvider.get(), storeProvider.get(), tokenProvider.get());
  }
}
