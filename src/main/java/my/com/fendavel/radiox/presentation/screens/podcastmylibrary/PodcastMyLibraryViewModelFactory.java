/*
 * Produces the podcast-library view model by resolving five dependencies from their providers and
 * passing them, with the module, to createViewModel. get() delegates to the static
 * provideInstance, which calls each provider's get() in a fixed order and then calls
 * provideViewModel, which rejects a null result. The factory holds only references and caches
 * nothing, so each get() yields whatever the module builds from newly fetched dependencies.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibrary;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastMyLibraryViewModelFactory implements Provider<PodcastMyLibraryViewModel> {
  // Supplies createViewModel; the subcomponent passes the same module instance to the fragment
  // factory.
  private final PodcastMyLibraryBuilder.PodcastMyLibraryModule module;

  // Providers rather than values, so nothing is resolved until get() runs.
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<LibraryTracker> libraryTrackerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public PodcastMyLibraryViewModelFactory(PodcastMyLibraryBuilder.PodcastMyLibraryModule module,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> libraryTrackerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.libraryTrackerProvider = libraryTrackerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PodcastMyLibraryViewModel get() {
    // Without outer caching, every call creates another view model and reads all five dependencies
    // again.
    return provideInstance(module, schedulerProviderProvider, podcastRepositoryProvider, notificationRepositoryProvider, libraryTrackerProvider, configRepositoryProvider);
  }

  public static PodcastMyLibraryViewModel provideViewModel(
      PodcastMyLibraryBuilder.PodcastMyLibraryModule instance,
      SchedulerProvider schedulerProvider, PodcastRepository podcastRepository,
      NotificationRepository notificationRepository, LibraryTracker libraryTracker,
      ConfigRepository configRepository) {
    // Throws NullPointerException carrying this message if createViewModel returns null.
    return Preconditions.checkNotNull(instance.createViewModel(schedulerProvider, podcastRepository, notificationRepository, libraryTracker, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastMyLibraryViewModelFactory create(
      PodcastMyLibraryBuilder.PodcastMyLibraryModule module,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> libraryTrackerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Static entry point used by the subcomponent; it stores the providers without calling any of
    // them.
    return new PodcastMyLibraryViewModelFactory(module, schedulerProviderProvider, podcastRepositoryProvider, notificationRepositoryProvider, libraryTrackerProvider, configRepositoryProvider);
  }

  public static PodcastMyLibraryViewModel provideInstance(
      PodcastMyLibraryBuilder.PodcastMyLibraryModule instance,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> libraryTrackerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Dependencies are fetched left to right (scheduler, podcast, notification, tracker, config),
    // so a failure in an early provider means the later ones are never called.
    return provideViewModel(instance, schedulerProviderProvider.get(), podcastRepositoryProvider.get(), notificationRepositoryProvider.get(), libraryTrackerProvider.get(), configRepositoryProvider.get());
  }
}
