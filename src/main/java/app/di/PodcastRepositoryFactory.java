package app.di;

import a3.a;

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

/**
 * Builds a PodcastRepository from ten dependencies via AppModule.providePodcastRepository. The
 * constructor only stores the references. None is resolved, or checked for null, until get() or
 * provideInstance runs.
 */
public final class PodcastRepositoryFactory implements a<PodcastRepository> {
  private final AppModule component;

  private final a<NetworkService> sessionProvider;

  private final a<LoggerService> clientProvider;

  private final a<EnvironmentService> dataProvider;

  private final a<SocialInteractionStorage> storageProvider;

  private final a<ConfigRepository> configProvider;

  private final a<StorageService> tokenProvider;

  private final a<DownloadController> downloadProvider;

  private final a<DownloadedEpisodeDao> storeProvider;

  private final a<StorageService> secondTokenProvider;

  private final a<AnalyticsTracker> analyticsProvider;

  public PodcastRepositoryFactory(AppModule component, a<NetworkService> sessionProvider,
      a<LoggerService> clientProvider, a<EnvironmentService> dataProvider,
      a<SocialInteractionStorage> storageProvider, a<ConfigRepository> configProvider,
      a<StorageService> tokenProvider, a<DownloadController> downloadProvider,
      a<DownloadedEpisodeDao> storeProvider, a<StorageService> secondTokenProvider,
      a<AnalyticsTracker> analyticsProvider) {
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
    // Each call fetches all ten values afresh, in argument order, and keeps no result between
    // calls. A throwing get() stops every later provider from being asked.
    return providePodcastRepository(component, sessionProvider.get(), clientProvider.get(), dataProvider.get(), storageProvider.get(), configProvider.get(), tokenProvider.get(), downloadProvider.get(), storeProvider.get(), secondTokenProvider.get(), analyticsProvider.get());
  }

  /**
   * Parameter order must match providePodcastRepository exactly. tokenProvider and
   * secondTokenProvider are both StorageService, so exchanging them compiles silently but wires
   * each store where the other belongs. A null return throws NullPointerException with the message
   * given here.
   */
  public static PodcastRepository providePodcastRepository(AppModule instance,
      NetworkService sessionProvider, LoggerService clientProvider,
      EnvironmentService dataProvider, SocialInteractionStorage storageProvider,
      ConfigRepository configProvider, StorageService tokenProvider,
      DownloadController downloadProvider, DownloadedEpisodeDao storeProvider,
      StorageService secondTokenProvider, AnalyticsTracker analyticsProvider) {
    return Preconditions.checkNotNull(instance.providePodcastRepository(sessionProvider, clientProvider, dataProvider, storageProvider, configProvider, tokenProvider, downloadProvider, storeProvider, secondTokenProvider, analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same arguments.
   */
  public static PodcastRepositoryFactory create(AppModule component,
      a<NetworkService> sessionProvider, a<LoggerService> clientProvider,
      a<EnvironmentService> dataProvider, a<SocialInteractionStorage> storageProvider,
      a<ConfigRepository> configProvider, a<StorageService> tokenProvider,
      a<DownloadController> downloadProvider, a<DownloadedEpisodeDao> storeProvider,
      a<StorageService> secondTokenProvider, a<AnalyticsTracker> analyticsProvider) {
    return new PodcastRepositoryFactory(component, sessionProvider, clientProvider, dataProvider, storageProvider, configProvider, tokenProvider, downloadProvider, storeProvider, secondTokenProvider, analyticsProvider);
  }

  /**
   * Does the same as get() for a given AppModule, without building a factory object first.
   */
  public static PodcastRepository provideInstance(AppModule instance,
      a<NetworkService> sessionProvider, a<LoggerService> clientProvider,
      a<EnvironmentService> dataProvider, a<SocialInteractionStorage> storageProvider,
      a<ConfigRepository> configProvider, a<StorageService> tokenProvider,
      a<DownloadController> downloadProvider, a<DownloadedEpisodeDao> storeProvider,
      a<StorageService> secondTokenProvider, a<AnalyticsTracker> analyticsProvider) {
    return providePodcastRepository(instance, sessionProvider.get(), clientProvider.get(), dataProvider.get(), storageProvider.get(), configProvider.get(), tokenProvider.get(), downloadProvider.get(), storeProvider.get(), secondTokenProvider.get(), analyticsProvider.get());
  }
}
