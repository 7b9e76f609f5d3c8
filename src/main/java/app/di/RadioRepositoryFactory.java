/*
 * Produces a RadioRepository from AppModule and five providers: network, two StorageService
 * bindings, environment and logger. get and provideInstance resolve them in argument order and
 * hand them to provideRadioRepository. That method calls AppModule.provideRadioRepository and
 * rejects a null result with NullPointerException. Every call repeats the resolution and the
 * module call.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;
import app.prefs.StorageService;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;

import network.NetworkService;

public final class RadioRepositoryFactory implements Provider<RadioRepository> {
  private final AppModule component;

  private final Provider<NetworkService> sessionProvider;

  /**
   * storeProvider and tokenProvider both yield StorageService, so the compiler will not flag them
   * being swapped; store must stay second and token third to match
   * AppModule.provideRadioRepository.
   */
  private final Provider<StorageService> storeProvider;

  private final Provider<StorageService> tokenProvider;

  private final Provider<EnvironmentService> dataProvider;

  private final Provider<LoggerService> clientProvider;

  public RadioRepositoryFactory(AppModule component, Provider<NetworkService> sessionProvider,
      Provider<StorageService> storeProvider, Provider<StorageService> tokenProvider,
      Provider<EnvironmentService> dataProvider, Provider<LoggerService> clientProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.dataProvider = dataProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RadioRepository get() {
    // If any provider throws, the later ones are not asked and no repository is built; otherwise
    // each is asked exactly once per call.
    return provideRadioRepository(component, sessionProvider.get(), storeProvider.get(), tokenProvider.get(), dataProvider.get(), clientProvider.get());
  }

  public static RadioRepository provideRadioRepository(AppModule instance,
      NetworkService sessionProvider, StorageService storeProvider, StorageService tokenProvider,
      EnvironmentService dataProvider, LoggerService clientProvider) {
    // A null from the module fails here with the message, so injected classes receive only
    // non-null repositories.
    return Preconditions.checkNotNull(instance.provideRadioRepository(sessionProvider, storeProvider, tokenProvider, dataProvider, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioRepositoryFactory create(AppModule component,
      Provider<NetworkService> sessionProvider, Provider<StorageService> storeProvider,
      Provider<StorageService> tokenProvider, Provider<EnvironmentService> dataProvider,
      Provider<LoggerService> clientProvider) {
    return new RadioRepositoryFactory(component, sessionProvider, storeProvider, tokenProvider, dataProvider, clientProvider);
  }

  /**
   * Static twin of get, taking the module and all five providers as arguments instead of fields.
   */
  public static RadioRepository provideInstance(AppModule instance,
      Provider<NetworkService> sessionProvider, Provider<StorageService> storeProvider,
      Provider<StorageService> tokenProvider, Provider<EnvironmentService> dataProvider,
      Provider<LoggerService> clientProvider) {
    return provideRadioRepository(instance, sessionProvider.get(), storeProvider.get(), tokenProvider.get(), dataProvider.get(), clientProvider.get());
  }
}
