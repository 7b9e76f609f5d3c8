/*
 * Supplies a NetworkService that AppModule.provideNetworkService builds from an OkHttpClient and
 * an EnvironmentService. get forwards both providers to provideProxy, which reads the client and
 * then the settings and calls provideNetworkService. The factory stores no result, so each get
 * call asks the module again and reads the client provider again.
 */
package app.di;

import javax.inject.Provider;

import environment.EnvironmentService;

import network.NetworkService;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkServiceFactory implements Provider<NetworkService> {
  private final AppModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<EnvironmentService> settingsProvider;

  public NetworkServiceFactory(AppModule module, Provider<OkHttpClient> httpClientProvider,
      Provider<EnvironmentService> settingsProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NetworkService get() {
    return provideProxy(module, httpClientProvider, settingsProvider);
  }

  public static NetworkService provideNetworkService(AppModule instance, OkHttpClient httpClient,
      EnvironmentService settings) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNetworkService(httpClient, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkServiceFactory create(AppModule module, Provider<OkHttpClient> httpClientProvider,
      Provider<EnvironmentService> settingsProvider) {
    return new NetworkServiceFactory(module, httpClientProvider, settingsProvider);
  }

  public static NetworkService provideProxy(AppModule instance,
      Provider<OkHttpClient> httpClientProvider, Provider<EnvironmentService> settingsProvider) {
    // The http client is resolved before the settings; an exception from it skips the settings
    // read.
    return provideNetworkService(instance, httpClientProvider.get(), settingsProvider.get());
  }
}
