package app.di;

import app.inject.Provider;

import environment.EnvironmentService;

import network.NetworkService;

import dagger.internal.b_2;

import okhttp3.y_2;

/**
 * Supplies NetworkService from an okhttp3 client and EnvironmentService; nothing cached, so each
 * get() fetches both and calls the module.
 */
public final class ApiServiceFactory implements Provider<NetworkService> {
  private final AppModule module;

  private final Provider<y_2> httpClientProvider;

  private final Provider<EnvironmentService> settingsProvider;

  public ApiServiceFactory(AppModule module, Provider<y_2> httpClientProvider,
      Provider<EnvironmentService> settingsProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NetworkService get() {
    return provideProxy(module, httpClientProvider, settingsProvider);
  }

  /**
   * Delegates to AppModule.provideNetworkService with a client the caller already holds.
   */
  public static NetworkService provideApiService(AppModule instance, y_2 httpClient,
      EnvironmentService settings) {
    return b_2.c(instance.provideNetworkService(httpClient, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(AppModule module, Provider<y_2> httpClientProvider,
      Provider<EnvironmentService> settingsProvider) {
    return new ApiServiceFactory(module, httpClientProvider, settingsProvider);
  }

  public static NetworkService provideProxy(AppModule instance,
      Provider<y_2> httpClientProvider, Provider<EnvironmentService> settingsProvider) {
    // Client is looked up before the EnvironmentService.
    return provideApiService(instance, httpClientProvider.get(), settingsProvider.get());
  }
}
