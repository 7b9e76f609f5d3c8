package my.com.fendavel.radiox.presentation.screens.podcast;

import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.PodcastAnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFeature.PodcastModule;
import schedulers.SchedulerProvider;

/**
 * Builds the podcast view model from the module and seven dependencies. Each dependency is
 * obtained from its own provider when get() runs, not at construction.
 */
public final class PodcastViewModelFactory implements a3.a {
  private final PodcastModule module;

  private final a3.a<SchedulerProvider> coreServiceProvider;

  private final a3.a<ConfigRepository> configRepositoryProvider;

  private final a3.a<PodcastRepository> podcastRepositoryProvider;

  private final a3.a<PodcastAnalyticsTracker> analyticsSessionProvider;

  private final a3.a<LoggerService> contentRepositoryProvider;

  private final a3.a<NotificationRepository> notificationRepositoryProvider;

  private final a3.a<ScreenTracker> analyticsTrackerProvider;

  /**
   * Only stores references and queries no provider, so no dependency is resolved until get().
   */
  public PodcastViewModelFactory(PodcastModule module,
      a3.a<SchedulerProvider> coreServiceProvider,
      a3.a<ConfigRepository> configRepositoryProvider,
      a3.a<PodcastRepository> podcastRepositoryProvider,
      a3.a<PodcastAnalyticsTracker> analyticsSessionProvider,
      a3.a<LoggerService> contentRepositoryProvider,
      a3.a<NotificationRepository> notificationRepositoryProvider,
      a3.a<ScreenTracker> analyticsTrackerProvider) {

    this.module = module;
    this.coreServiceProvider = coreServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.analyticsSessionProvider = analyticsSessionProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PodcastViewModel get() {
    return provideViewModelFromProviders(this.module, this.coreServiceProvider, this.configRepositoryProvider, this.podcastRepositoryProvider, this.analyticsSessionProvider, this.contentRepositoryProvider, this.notificationRepositoryProvider, this.analyticsTrackerProvider);
  }

  /**
   * Parameter names differ from the field names: analyticsRepository takes the
   * PodcastAnalyticsTracker, loggerRepository the LoggerService, and analyticsComponent the
   * ScreenTracker. Arguments are matched by position. All seven types are distinct, so a reordered
   * argument list fails to compile instead of swapping values.
   */
  public static PodcastViewModel provideViewModel(PodcastModule module, SchedulerProvider service,
      ConfigRepository configRepository, PodcastRepository podcastRepository,
      PodcastAnalyticsTracker analyticsRepository, LoggerService loggerRepository,
      NotificationRepository notificationRepository, ScreenTracker analyticsComponent) {
    return dagger.internal.Preconditions.checkNotNull(module.provideViewModel(service, configRepository, podcastRepository, analyticsRepository, loggerRepository, notificationRepository, analyticsComponent), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastViewModelFactory create(PodcastModule module,
      a3.a<SchedulerProvider> coreServiceProvider,
      a3.a<ConfigRepository> configRepositoryProvider,
      a3.a<PodcastRepository> podcastRepositoryProvider,
      a3.a<PodcastAnalyticsTracker> analyticsSessionProvider,
      a3.a<LoggerService> contentRepositoryProvider,
      a3.a<NotificationRepository> notificationRepositoryProvider,
      a3.a<ScreenTracker> analyticsTrackerProvider) {
    return new PodcastViewModelFactory(module, coreServiceProvider, configRepositoryProvider, podcastRepositoryProvider, analyticsSessionProvider, contentRepositoryProvider, notificationRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * The seven get() calls run left to right, scheduler first and ScreenTracker last, and all
   * finish before module.provideViewModel. If any get() throws, the later ones are not called.
   */
  public static PodcastViewModel provideViewModelFromProviders(PodcastModule module,
      a3.a<SchedulerProvider> coreServiceProvider,
      a3.a<ConfigRepository> configRepositoryProvider,
      a3.a<PodcastRepository> podcastRepositoryProvider,
      a3.a<PodcastAnalyticsTracker> analyticsSessionProvider,
      a3.a<LoggerService> contentRepositoryProvider,
      a3.a<NotificationRepository> notificationRepositoryProvider,
      a3.a<ScreenTracker> analyticsTrackerProvider) {
    return provideViewModel(module, coreServiceProvider.get(), configRepositoryProvider.get(), podcastRepositoryProvider.get(), analyticsSessionProvider.get(), contentRepositoryProvider.get(), notificationRepositoryProvider.get(), analyticsTrackerProvider.get());
  }
}
