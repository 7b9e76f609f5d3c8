/*
 * Produces a PodcastViewModel from the PodcastRegistry module's viewModel method, which takes
 * seven dependencies. The instance stores the module plus one Provider for each dependency. get()
 * resolves all seven in order, from SchedulerProvider to ScreenTracker, and passes the values by
 * position to provideViewModel, which throws NullPointerException if the module returns null. The
 * static create and provideViewModelFromProviders let a caller use the same path without keeping
 * an instance. Nothing is fetched at construction, so a failing provider shows up only on get().
 */
package my.com.fendavel.radiox.presentation.screens.podcast;

import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastScreen.PodcastRegistry;
import schedulers.SchedulerProvider;

public final class PodcastViewModelFactory implements javax.inject.Provider {
  private final PodcastRegistry module;

  /**
   * First in every resolution order, so a failure here stops the other six from being fetched.
   */
  private final javax.inject.Provider<SchedulerProvider> coreServiceProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<PodcastRepository> podcastRepositoryProvider;

  private final javax.inject.Provider<LibraryTracker> analyticsSessionProvider;

  /**
   * Holds the LoggerService supplier, which fills the fifth position in every call chain below.
   */
  private final javax.inject.Provider<LoggerService> contentRepositoryProvider;

  private final javax.inject.Provider<NotificationRepository> notificationRepositoryProvider;

  private final javax.inject.Provider<ScreenTracker> analyticsTrackerProvider;

  /**
   * Stores references only and checks none for null, so a null provider fails with
   * NullPointerException on the first get().
   */
  public PodcastViewModelFactory(PodcastRegistry module,
      javax.inject.Provider<SchedulerProvider> coreServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<LibraryTracker> analyticsSessionProvider,
      javax.inject.Provider<LoggerService> contentRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsTrackerProvider) {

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
    // Each get() builds a new view model; any reuse comes from a DoubleCheck wrapper around this
    // factory.
    return provideViewModelFromProviders(this.module, this.coreServiceProvider, this.configRepositoryProvider, this.podcastRepositoryProvider, this.analyticsSessionProvider, this.contentRepositoryProvider, this.notificationRepositoryProvider, this.analyticsTrackerProvider);
  }

  /**
   * Parameter names differ from the field names: analyticsRepository takes the
   * LibraryTracker, loggerRepository the LoggerService, and analyticsComponent the
   * ScreenTracker. Arguments are matched by position. All seven types are distinct, so a reordered
   * argument list fails to compile instead of swapping values.
   */
  public static PodcastViewModel provideViewModel(PodcastRegistry module, SchedulerProvider service,
      ConfigRepository configRepository, PodcastRepository podcastRepository,
      LibraryTracker analyticsRepository, LoggerService loggerRepository,
      NotificationRepository notificationRepository, ScreenTracker analyticsComponent) {
    return dagger.internal.Preconditions.checkNotNull(module.viewModel(service, configRepository, podcastRepository, analyticsRepository, loggerRepository, notificationRepository, analyticsComponent), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, with the same parameter order; PodcastComponentImpl builds
   * its factory through this method.
   */
  public static PodcastViewModelFactory create(PodcastRegistry module,
      javax.inject.Provider<SchedulerProvider> coreServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<LibraryTracker> analyticsSessionProvider,
      javax.inject.Provider<LoggerService> contentRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsTrackerProvider) {
    return new PodcastViewModelFactory(module, coreServiceProvider, configRepositoryProvider, podcastRepositoryProvider, analyticsSessionProvider, contentRepositoryProvider, notificationRepositoryProvider, analyticsTrackerProvider);
  }

  public static PodcastViewModel provideViewModelFromProviders(PodcastRegistry module,
      javax.inject.Provider<SchedulerProvider> coreServiceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<PodcastRepository> podcastRepositoryProvider,
      javax.inject.Provider<LibraryTracker> analyticsSessionProvider,
      javax.inject.Provider<LoggerService> contentRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsTrackerProvider) {
    // Java evaluates arguments left to right, so the providers run in declared order. For example,
    // if the third one throws, the fourth to seventh are never called and no view model is
    // created.
    return provideViewModel(module, coreServiceProvider.get(), configRepositoryProvider.get(), podcastRepositoryProvider.get(), analyticsSessionProvider.get(), contentRepositoryProvider.get(), notificationRepositoryProvider.get(), analyticsTrackerProvider.get());
  }
}
