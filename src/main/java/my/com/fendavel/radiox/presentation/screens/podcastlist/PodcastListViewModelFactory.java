/*
 * Produces a PodcastListViewModel from a PodcastListModule and five dependency providers.
 * Construction and create() only store references, and nothing is resolved until get(). get()
 * calls proxyProvideViewModel, which reads the providers in the order scheduler provider, config
 * repository, podcast repository, analytics tracker, notification repository. provideViewModel
 * passes those values to module.createViewModel in the same order and rejects a null result.
 */
package my.com.fendavel.radiox.presentation.screens.podcastlist;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class PodcastListViewModelFactory implements javax.inject.Provider {
  private final PodcastListBuilder.PodcastListModule module;

  /**
   * Supplies the SchedulerProvider, which createViewModel receives as its first dependency.
   */
  private final javax.inject.Provider<SchedulerProvider> downloadManagerProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<PodcastRepository> podcastRepositoryProvider;

  /**
   * Supplies the AnalyticsTracker, which is the fourth dependency passed to createViewModel.
   */
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<NotificationRepository> notificationRepositoryProvider;

  public PodcastListViewModelFactory(PodcastListBuilder.PodcastListModule module,
      javax.inject.Provider<SchedulerProvider> downloadManagerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.downloadManagerProvider = downloadManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public PodcastListViewModel get() {
    return proxyProvideViewModel(module, downloadManagerProvider, configRepositoryProvider, podcastRepositoryProvider, analyticsTrackerProvider, notificationRepositoryProvider);
  }

  /**
   * Equivalent to the constructor. No argument is checked here, so a null provider surfaces only
   * when get() uses it.
   */
  public static PodcastListViewModelFactory create(PodcastListBuilder.PodcastListModule module,
      javax.inject.Provider<SchedulerProvider> downloadManagerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    return new PodcastListViewModelFactory(module, downloadManagerProvider, configRepositoryProvider, podcastRepositoryProvider, analyticsTrackerProvider, notificationRepositoryProvider);
  }

  public static PodcastListViewModel proxyProvideViewModel(PodcastListBuilder.PodcastListModule instance,
      javax.inject.Provider<SchedulerProvider> downloadManagerProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    // The providers are read left to right before createViewModel runs. An exception from one
    // stops the rest from being read.
    return provideViewModel(instance, downloadManagerProvider.get(), configRepositoryProvider.get(), podcastRepositoryProvider.get(), analyticsTrackerProvider.get(), notificationRepositoryProvider.get());
  }

  public static PodcastListViewModel provideViewModel(PodcastListBuilder.PodcastListModule instance,
      SchedulerProvider downloadManager, ConfigRepository configRepository,
      PodcastRepository podcastRepository, AnalyticsTracker analyticsTracker,
      NotificationRepository notificationRepository) {
    // A null from createViewModel is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createViewModel(downloadManager, configRepository, podcastRepository, analyticsTracker, notificationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
