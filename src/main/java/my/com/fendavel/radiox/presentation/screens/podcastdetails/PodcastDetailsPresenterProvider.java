/*
 * Builds the details screen's PodcastDetailsView by resolving six dependencies and passing them to
 * the module's createPresenter. get() hands the stored module and providers to providePresenter.
 * That method calls get() on each provider and forwards the values to proxyProvidesPresenter for
 * the module call and the null check. Nothing here caches, so each get() asks the module for a new
 * result unless the caller wraps this provider.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import app.logging.LoggerService;
import schedulers.SchedulerProvider;

public final class PodcastDetailsPresenterProvider implements Provider<PodcastDetailsView> {
  private final PodcastDetailsScreen.PodcastDetailsModule module;

  /**
   * Supplies the SchedulerProvider, which is passed first to createPresenter.
   */
  private final Provider<SchedulerProvider> serviceProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Supplies the LoggerService, passed in the logger position of createPresenter.
   */
  private final Provider<LoggerService> settingsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<NotificationRepository> notificationProvider;

  /**
   * Stores the providers without resolving them, so no dependency is fetched until get().
   */
  public PodcastDetailsPresenterProvider(PodcastDetailsScreen.PodcastDetailsModule module,
      Provider<SchedulerProvider> serviceProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LoggerService> settingsProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<NotificationRepository> notificationProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public PodcastDetailsView get() {
    // Each call resolves all six dependencies again through providePresenter.
    return providePresenter(module, serviceProvider, podcastRepositoryProvider, configRepositoryProvider, settingsProvider, analyticsProvider, notificationProvider);
  }

  public static PodcastDetailsPresenterProvider create(PodcastDetailsScreen.PodcastDetailsModule module,
      Provider<SchedulerProvider> serviceProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LoggerService> settingsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<NotificationRepository> notificationProvider) {
    return new PodcastDetailsPresenterProvider(module, serviceProvider, podcastRepositoryProvider, configRepositoryProvider, settingsProvider, analyticsProvider, notificationProvider);
  }

  public static PodcastDetailsView providePresenter(PodcastDetailsScreen.PodcastDetailsModule instance,
      Provider<SchedulerProvider> serviceProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LoggerService> settingsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<NotificationRepository> notificationProvider) {
    // Dependencies resolve left to right: scheduler, podcast repository, config, logger,
    // analytics, notification. An exception from any one stops the rest, and the module is not
    // called.
    return proxyProvidesPresenter(instance, serviceProvider.get(), podcastRepositoryProvider.get(), configRepositoryProvider.get(), settingsProvider.get(), analyticsProvider.get(), notificationProvider.get());
  }

  public static PodcastDetailsView proxyProvidesPresenter(PodcastDetailsScreen.PodcastDetailsModule instance,
      SchedulerProvider serviceProvider, PodcastRepository podcastRepositoryProvider,
      ConfigRepository configRepositoryProvider, LoggerService settingsProvider,
      AnalyticsTracker analyticsProvider, NotificationRepository notificationProvider) {
    // Argument order must match createPresenter's parameters; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createPresenter(serviceProvider, podcastRepositoryProvider, configRepositoryProvider, settingsProvider, analyticsProvider, notificationProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
