/*
 * Creates the category show view model by resolving five dependency providers and passing their
 * values to the screen Module's createViewModel. get delegates to provideInstance, which calls
 * each provider's get once and passes the results to proxyProvideViewModel. That method calls the
 * module and throws NullPointerException if it returns null. The factory keeps no cache, so every
 * get builds a new view model unless the caller wraps it, as the component does with DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings("all")
public final class PodcastCategoryShowViewModelFactory
    implements Provider<PodcastCategoryShowViewModel> {
  private final PodcastCategoryShowScreen.Module module;

  /**
   * Source of the SchedulerProvider; the component passes its scheduler adapter here.
   */
  private final Provider<SchedulerProvider> apiProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<LibraryTracker> analyticsProvider;

  /**
   * Stores the providers without calling them, so no dependency is fetched until get runs.
   */
  public PodcastCategoryShowViewModelFactory(
      PodcastCategoryShowScreen.Module module,
      Provider<SchedulerProvider> apiProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> analyticsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PodcastCategoryShowViewModel get() {
    return provideInstance(
        module,
        apiProvider,
        configRepositoryProvider,
        podcastRepositoryProvider,
        notificationRepositoryProvider,
        analyticsProvider);
  }

  /**
   * Static creation point used by the component; it does the same as the constructor.
   */
  public static PodcastCategoryShowViewModelFactory create(
      PodcastCategoryShowScreen.Module module,
      Provider<SchedulerProvider> apiProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> analyticsProvider) {
    return new PodcastCategoryShowViewModelFactory(
        module,
        apiProvider,
        configRepositoryProvider,
        podcastRepositoryProvider,
        notificationRepositoryProvider,
        analyticsProvider);
  }

  public static PodcastCategoryShowViewModel provideInstance(
      PodcastCategoryShowScreen.Module module,
      Provider<SchedulerProvider> apiProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LibraryTracker> analyticsProvider) {
    // Java evaluates these arguments left to right, so the scheduler is fetched first and the
    // tracker last. If an adapter throws on a null lookup, the providers after it are not called
    // and the module is never reached.
    return proxyProvideViewModel(
        module,
        apiProvider.get(),
        configRepositoryProvider.get(),
        podcastRepositoryProvider.get(),
        notificationRepositoryProvider.get(),
        analyticsProvider.get());
  }

  public static PodcastCategoryShowViewModel proxyProvideViewModel(
      PodcastCategoryShowScreen.Module instance,
      SchedulerProvider apiProvider,
      ConfigRepository configRepository,
      PodcastRepository podcastRepository,
      NotificationRepository notificationRepository,
      LibraryTracker analyticsService) {
    // The module decides how the view model is assembled; this wrapper only checks that the result
    // is not null.
    return Preconditions.checkNotNull(
        instance.createViewModel(
            apiProvider,
            configRepository,
            podcastRepository,
            notificationRepository,
            analyticsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
