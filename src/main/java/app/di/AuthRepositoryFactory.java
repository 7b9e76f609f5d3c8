/*
 * Supplies a UlmAuthRepository by resolving a NetworkService, a StorageService, an
 * EnvironmentService and a LoggerService and handing them to AppModule.provideAuthRepository. The
 * call chain is get, then provideProxy, which unwraps the providers, then provideAuthRepository,
 * which invokes the module and rejects a null result. No instance is retained, so every get call
 * builds through the module again.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;

import app.prefs.StorageService;

import environment.EnvironmentService;

import network.NetworkService;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;

public final class AuthRepositoryFactory implements Provider<UlmAuthRepository> {
  private final AppModule module;

  private final Provider<NetworkService> apiProvider;

  private final Provider<StorageService> dbProvider;

  private final Provider<EnvironmentService> networkProvider;

  /**
   * Feeds the LoggerService parameter of the module method. Each provider reaches the module by
   * its position, so the constructor, create and provideProxy must keep this order.
   */
  private final Provider<LoggerService> settingsProvider;

  public AuthRepositoryFactory(AppModule module, Provider<NetworkService> apiProvider,
      Provider<StorageService> dbProvider, Provider<EnvironmentService> networkProvider,
      Provider<LoggerService> settingsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UlmAuthRepository get() {
    return provideProxy(module, apiProvider, dbProvider, networkProvider, settingsProvider);
  }

  public static UlmAuthRepository provideAuthRepository(AppModule instance, NetworkService api,
      StorageService db, EnvironmentService network, LoggerService settings) {
    // checkNotNull throws NullPointerException with the given message when the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideAuthRepository(api, db, network, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthRepositoryFactory create(AppModule module,
      Provider<NetworkService> apiProvider, Provider<StorageService> dbProvider,
      Provider<EnvironmentService> networkProvider, Provider<LoggerService> settingsProvider) {
    return new AuthRepositoryFactory(module, apiProvider, dbProvider, networkProvider, settingsProvider);
  }

  public static UlmAuthRepository provideProxy(AppModule instance,
      Provider<NetworkService> apiProvider, Provider<StorageService> dbProvider,
      Provider<EnvironmentService> networkProvider, Provider<LoggerService> settingsProvider) {
    // Providers are asked left to right: api, db, network, settings.
    return provideAuthRepository(instance, apiProvider.get(), dbProvider.get(), networkProvider.get(), settingsProvider.get());
  }
}
