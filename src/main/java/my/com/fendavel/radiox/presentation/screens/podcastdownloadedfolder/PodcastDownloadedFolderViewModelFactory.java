/*
 * Produces a PodcastDownloadedFolderViewModel from a PodcastDownloadedFolderModule plus five
 * dependency providers. The constructor and create() only store the providers, and nothing is
 * resolved until get(). get() calls proxyProvideViewModel, which calls get() on each provider in a
 * fixed order: podcast repository, notification repository, scheduler provider, tracker, config
 * repository. provideViewModel then passes those five values to module.createViewModel in the same
 * order and turns a null result into an exception.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class PodcastDownloadedFolderViewModelFactory implements javax.inject.Provider {
  private final PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule module;

  private final javax.inject.Provider<PodcastRepository> podcastRepositoryProvider;

  private final javax.inject.Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Supplies the SchedulerProvider; createViewModel receives it as its third argument.
   */
  private final javax.inject.Provider<SchedulerProvider> downloadManagerProvider;

  /**
   * Supplies a LibraryTracker, which is the fourth argument to createViewModel.
   */
  private final javax.inject.Provider<LibraryTracker> analyticsServiceProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  public PodcastDownloadedFolderViewModelFactory(
      PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule module,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> downloadManagerProvider,
      javax.inject.Provider<LibraryTracker> analyticsServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PodcastDownloadedFolderViewModel get() {
    return proxyProvideViewModel(module, podcastRepositoryProvider, notificationRepositoryProvider, downloadManagerProvider, analyticsServiceProvider, configRepositoryProvider);
  }

  /**
   * Works the same as the constructor. Arguments are stored unchecked, so a null provider fails
   * only when get() reaches it.
   */
  public static PodcastDownloadedFolderViewModelFactory create(
      PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule module,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> downloadManagerProvider,
      javax.inject.Provider<LibraryTracker> analyticsServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    return new PodcastDownloadedFolderViewModelFactory(module, podcastRepositoryProvider, notificationRepositoryProvider, downloadManagerProvider, analyticsServiceProvider, configRepositoryProvider);
  }

  public static PodcastDownloadedFolderViewModel proxyProvideViewModel(
      PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule instance,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> downloadManagerProvider,
      javax.inject.Provider<LibraryTracker> analyticsServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    // The provider calls run left to right before createViewModel starts. If one of them throws,
    // the later providers are never asked and no view model is built.
    return provideViewModel(instance, podcastRepositoryProvider.get(), notificationRepositoryProvider.get(), downloadManagerProvider.get(), analyticsServiceProvider.get(), configRepositoryProvider.get());
  }

  public static PodcastDownloadedFolderViewModel provideViewModel(
      PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule instance,
      PodcastRepository podcastRepository, NotificationRepository notificationRepository,
      SchedulerProvider downloadManager, LibraryTracker analyticsService,
      ConfigRepository configRepository) {
    // A null from createViewModel becomes a NullPointerException with this message, so a null view
    // model never reaches the fragment.
    return Preconditions.checkNotNull(
        instance.createViewModel(podcastRepository, notificationRepository, downloadManager, analyticsService, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
