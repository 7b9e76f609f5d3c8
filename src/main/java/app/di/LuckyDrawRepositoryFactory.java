/*
 * Supplies a LuckyDrawRepository that AppModule.provideLuckyDrawRepository builds from a
 * NetworkService, an EnvironmentService, two StorageService values and a LoggerService. get passes
 * the stored providers to provideProxy, which reads one value from each and calls
 * provideLuckyDrawRepository, where a null module result becomes an exception. The factory caches
 * nothing, so each get call runs the module method again.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;

import app.prefs.StorageService;

import environment.EnvironmentService;

import network.NetworkService;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository;

public final class LuckyDrawRepositoryFactory implements Provider<LuckyDrawRepository> {
  private final AppModule module;

  private final Provider<NetworkService> apiProvider;

  private final Provider<EnvironmentService> settingsProvider;

  /**
   * Same type as cacheProvider, so a swap would still compile; db comes third in every argument
   * list and cache comes last.
   */
  private final Provider<StorageService> dbProvider;

  private final Provider<LoggerService> analyticsProvider;

  /**
   * Feeds the final module argument. The order api, settings, db, analytics, cache holds alike in
   * the constructor, create, provideProxy and provideLuckyDrawRepository.
   */
  private final Provider<StorageService> cacheProvider;

  public LuckyDrawRepositoryFactory(AppModule module, Provider<NetworkService> apiProvider,
      Provider<EnvironmentService> settingsProvider, Provider<StorageService> dbProvider,
      Provider<LoggerService> analyticsProvider, Provider<StorageService> cacheProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.dbProvider = dbProvider;
    this.analyticsProvider = analyticsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LuckyDrawRepository get() {
    return provideProxy(module, apiProvider, settingsProvider, dbProvider, analyticsProvider, cacheProvider);
  }

  public static LuckyDrawRepository provideLuckyDrawRepository(AppModule instance,
      NetworkService api, EnvironmentService settings, StorageService db,
      LoggerService analytics, StorageService cache) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideLuckyDrawRepository(api, settings, db, analytics, cache), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LuckyDrawRepositoryFactory create(AppModule module,
      Provider<NetworkService> apiProvider, Provider<EnvironmentService> settingsProvider,
      Provider<StorageService> dbProvider, Provider<LoggerService> analyticsProvider,
      Provider<StorageService> cacheProvider) {
    return new LuckyDrawRepositoryFactory(module, apiProvider, settingsProvider, dbProvider, analyticsProvider, cacheProvider);
  }

  public static LuckyDrawRepository provideProxy(AppModule instance,
      Provider<NetworkService> apiProvider, Provider<EnvironmentService> settingsProvider,
      Provider<StorageService> dbProvider, Provider<LoggerService> analyticsProvider,
      Provider<StorageService> cacheProvider) {
    // Providers are read left to right, once each, before the module is called.
    return provideLuckyDrawRepository(instance, apiProvider.get(), settingsProvider.get(), dbProvider.get(), analyticsProvider.get(), cacheProvider.get());
  }
}
