/*
 * Assembles a PodcastRepository from AppModule and ten providers covering network, logging,
 * environment, social storage, configuration, two StorageService bindings, downloads, the
 * downloaded-episode DAO and analytics. The constructor or create stores the providers. get and
 * the static provideInstance resolve all ten and hand them to providePodcastRepository. That
 * method forwards them to AppModule.providePodcastRepository in the same order and throws
 * NullPointerException on a null result. Nothing is cached, so every get resolves all dependencies
 * and calls the module again.
 */
package app.di;

import javax.inject.Provider;

import app.logging.LoggerService;
import app.prefs.StorageService;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.download.DownloadController;
import my.com.fendavel.radiox.core.services.storage.DownloadedEpisodeDao;
import my.com.fendavel.radiox.core.services.storage.SocialInteractionStorage;

import network.NetworkService;

public final class PodcastRepositoryFactory implements Provider<PodcastRepository> {
  private final AppModule component;

  private final Provider<NetworkService> sessionProvider;

  private final Provider<LoggerService> clientProvider;

  private final Provider<EnvironmentService> dataProvider;

  private final Provider<SocialInteractionStorage> storageProvider;

  private final Provider<ConfigRepository> configProvider;

  /**
   * tokenProvider and secondTokenProvider both supply StorageService, so swapping them still
   * compiles; they must stay sixth and ninth in the argument list to match
   * AppModule.providePodcastRepository.
   */
  private final Provider<StorageService> tokenProvider;

  private final Provider<DownloadController> downloadProvider;

  /**
   * Supplies the DownloadedEpisodeDao, which the module takes as its eighth argument, between the
   * download controller and the second StorageService.
   */
  private final Provider<DownloadedEpisodeDao> storeProvider;

  private final Provider<StorageService> secondTokenProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The module and providers are stored without any null check; a null provider only fails, with a
   * NullPointerException, when get dereferences it.
   */
  public PodcastRepositoryFactory(AppModule component, Provider<NetworkService> sessionProvider,
      Provider<LoggerService> clientProvider, Provider<EnvironmentService> dataProvider,
      Provider<SocialInteractionStorage> storageProvider, Provider<ConfigRepository> configProvider,
      Provider<StorageService> tokenProvider, Provider<DownloadController> downloadProvider,
      Provider<DownloadedEpisodeDao> storeProvider, Provider<StorageService> secondTokenProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.dataProvider = dataProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.downloadProvider = downloadProvider;
    this.storeProvider = storeProvider;
    this.secondTokenProvider = secondTokenProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PodcastRepository get() {
    // All ten providers are asked in order from sessionProvider to analyticsProvider; if any one
    // throws, the rest are not asked and the module is not called. Each call repeats the full
    // resolution.
    return providePodcastRepository(component, sessionProvider.get(), clientProvider.get(), dataProvider.get(), storageProvider.get(), configProvider.get(), tokenProvider.get(), downloadProvider.get(), storeProvider.get(), secondTokenProvider.get(), analyticsProvider.get());
  }

  public static PodcastRepository providePodcastRepository(AppModule instance,
      NetworkService sessionProvider, LoggerService clientProvider,
      EnvironmentService dataProvider, SocialInteractionStorage storageProvider,
      ConfigRepository configProvider, StorageService tokenProvider,
      DownloadController downloadProvider, DownloadedEpisodeDao storeProvider,
      StorageService secondTokenProvider, AnalyticsTracker analyticsProvider) {
    // The null check turns a missing repository into an immediate NullPointerException with the
    // message, rather than a failure later in a consumer.
    return Preconditions.checkNotNull(instance.providePodcastRepository(sessionProvider, clientProvider, dataProvider, storageProvider, configProvider, tokenProvider, downloadProvider, storeProvider, secondTokenProvider, analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastRepositoryFactory create(AppModule component,
      Provider<NetworkService> sessionProvider, Provider<LoggerService> clientProvider,
      Provider<EnvironmentService> dataProvider, Provider<SocialInteractionStorage> storageProvider,
      Provider<ConfigRepository> configProvider, Provider<StorageService> tokenProvider,
      Provider<DownloadController> downloadProvider, Provider<DownloadedEpisodeDao> storeProvider,
      Provider<StorageService> secondTokenProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new PodcastRepositoryFactory(component, sessionProvider, clientProvider, dataProvider, storageProvider, configProvider, tokenProvider, downloadProvider, storeProvider, secondTokenProvider, analyticsProvider);
  }

  /**
   * Static equivalent of get that takes the module and all ten providers directly, for callers
   * with no factory instance, and resolves them in the same order.
   */
  public static PodcastRepository provideInstance(AppModule instance,
      Provider<NetworkService> sessionProvider, Provider<LoggerService> clientProvider,
      Provider<EnvironmentService> dataProvider, Provider<SocialInteractionStorage> storageProvider,
      Provider<ConfigRepository> configProvider, Provider<StorageService> tokenProvider,
      Provider<DownloadController> downloadProvider, Provider<DownloadedEpisodeDao> storeProvider,
      Provider<StorageService> secondTokenProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return providePodcastRepository(instance, sessionProvider.get(), clientProvider.get(), dataProvider.get(), storageProvider.get(), configProvider.get(), tokenProvider.get(), downloadProvider.get(), storeProvider.get(), secondTokenProvider.get(), analyticsProvider.get());
  }
}
