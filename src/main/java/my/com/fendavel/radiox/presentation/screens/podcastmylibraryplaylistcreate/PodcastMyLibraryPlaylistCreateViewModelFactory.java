/*
 * Builds the playlist-creation view model from five providers: podcast repository, notification
 * repository, scheduler, library tracker and config repository. get hands them to
 * provideViewModelFromProviders, which resolves each one and calls provideViewModel.
 * provideViewModel passes the results to the module's createViewModel and rejects a null return
 * with NullPointerException. Nothing is stored between calls, so every get ends in a new
 * createViewModel call.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class PodcastMyLibraryPlaylistCreateViewModelFactory implements Provider {
  private final PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule module;

  /**
   * The five providers are kept unresolved, so constructing this factory performs no lookups; they
   * run only inside get.
   */
  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<SchedulerProvider> dependencyProvider;

  private final Provider<LibraryTracker> analyticsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public PodcastMyLibraryPlaylistCreateViewModelFactory(
      PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule module,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SchedulerProvider> dependencyProvider, Provider<LibraryTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static PodcastMyLibraryPlaylistCreateViewModel provideViewModelFromProviders(
      PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule instance,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SchedulerProvider> dependencyProvider, Provider<LibraryTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Java resolves these left to right: podcast repository, notifications, scheduler, tracker,
    // config. An exception from one stops the rest, and the module is never called.
    return provideViewModel(instance, podcastRepositoryProvider.get(), notificationRepositoryProvider.get(), dependencyProvider.get(), analyticsProvider.get(), configRepositoryProvider.get());
  }

  public static PodcastMyLibraryPlaylistCreateViewModel provideViewModel(
      PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule instance,
      PodcastRepository repository, NotificationRepository notifications,
      SchedulerProvider scheduler, LibraryTracker analytics, ConfigRepository configRepository) {
    // createViewModel receives its arguments in that same order. The null check stops a missing
    // view model here instead of inside the fragment.
    return Preconditions.checkNotNull(instance.createViewModel(repository, notifications, scheduler, analytics, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameters match the constructor one for one; each is typed, so a misordered call does not
   * compile.
   */
  public static PodcastMyLibraryPlaylistCreateViewModelFactory create(
      PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule module,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SchedulerProvider> dependencyProvider, Provider<LibraryTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new PodcastMyLibraryPlaylistCreateViewModelFactory(module, podcastRepositoryProvider, notificationRepositoryProvider, dependencyProvider, analyticsProvider, configRepositoryProvider);
  }

  @Override
  public PodcastMyLibraryPlaylistCreateViewModel get() {
    return provideViewModelFromProviders(module, podcastRepositoryProvider, notificationRepositoryProvider, dependencyProvider, analyticsProvider, configRepositoryProvider);
  }
}
