/*
 * Builds the playlist view model from five providers: podcast repository, scheduler, notification
 * repository, library tracker and config repository. The providers are held unresolved until get
 * runs. get resolves them through provideViewModelFromProviders and passes the five results to the
 * module's createViewModel. A null from the module becomes a NullPointerException, and nothing is
 * cached, so each get asks the module for a new view model.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class PodcastMyLibraryPlaylistViewModelFactory implements Provider {
  private final PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule module;

  /**
   * All five providers are stored without being called, so constructing this factory triggers no
   * AppComponent lookup.
   */
  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<SchedulerProvider> dependencyProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<LibraryTracker> analyticsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public PodcastMyLibraryPlaylistViewModelFactory(
      PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule module,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static PodcastMyLibraryPlaylistViewModel provideViewModelFromProviders(
      PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule instance,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Providers are resolved left to right in this argument order. If one throws, the later ones
    // are never asked and createViewModel is not reached.
    return provideViewModel(instance, podcastRepositoryProvider.get(), dependencyProvider.get(), notificationRepositoryProvider.get(), analyticsProvider.get(), configRepositoryProvider.get());
  }

  public static PodcastMyLibraryPlaylistViewModel provideViewModel(
      PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule instance,
      PodcastRepository repository, SchedulerProvider dependency,
      NotificationRepository notificationRepository, LibraryTracker analytics,
      ConfigRepository configRepository) {
    // createViewModel takes its arguments in this same order. The checkNotNull wrapper turns a
    // null view model into an immediate NullPointerException instead of letting it reach the
    // fragment.
    return Preconditions.checkNotNull(instance.createViewModel(repository, dependency, notificationRepository, analytics, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameters mirror the constructor exactly; each is typed, so passing providers in a different
   * order does not compile.
   */
  public static PodcastMyLibraryPlaylistViewModelFactory create(
      PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule module,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> analyticsProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new PodcastMyLibraryPlaylistViewModelFactory(module, podcastRepositoryProvider, dependencyProvider, notificationRepositoryProvider, analyticsProvider, configRepositoryProvider);
  }

  @Override
  public PodcastMyLibraryPlaylistViewModel get() {
    return provideViewModelFromProviders(module, podcastRepositoryProvider, dependencyProvider, notificationRepositoryProvider, analyticsProvider, configRepositoryProvider);
  }
}
