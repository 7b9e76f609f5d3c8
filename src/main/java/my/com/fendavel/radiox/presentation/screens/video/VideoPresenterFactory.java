/*
 * Creates a VideoViewModel from six dependencies, a SchedulerProvider, ConfigRepository,
 * RadioRepository, AnalyticsService, NotificationRepository and ScreenTracker, each read from its
 * own provider and passed to the module's provideViewModel. get() forwards the stored module and
 * providers to providePresenterFromProviders, which resolves them and calls providePresenter,
 * where a null result is rejected. No result is kept, so each get() asks the module for a value
 * again; any reuse depends on the caller's wrapper.
 */
package my.com.fendavel.radiox.presentation.screens.video;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsService;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import my.com.fendavel.radiox.presentation.screens.video.VideoFragmentProvider.VideoFragmentModule;
import schedulers.SchedulerProvider;

public final class VideoPresenterFactory implements javax.inject.Provider<VideoViewModel> {
  private final VideoFragmentModule module;

  /**
   * Named serviceProvider but supplies the SchedulerProvider, the first argument to
   * provideViewModel.
   */
  private final javax.inject.Provider<SchedulerProvider> serviceProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<RadioRepository> radioRepositoryProvider;

  /**
   * Supplies the AnalyticsService, which is passed fourth as trackingService.
   */
  private final javax.inject.Provider<AnalyticsService> trackingProvider;

  private final javax.inject.Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Supplies the ScreenTracker, which is passed last as analyticService; it is a different type
   * from the AnalyticsService that trackingProvider supplies.
   */
  private final javax.inject.Provider<ScreenTracker> analyticsProvider;

  public VideoPresenterFactory(
      VideoFragmentModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<RadioRepository> radioRepositoryProvider,
      javax.inject.Provider<AnalyticsService> trackingProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.trackingProvider = trackingProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every call resolves all six providers again, which reaches the AppComponent getters each time
   * through the component's adapters.
   */
  @Override
  public VideoViewModel get() {
    return providePresenterFromProviders(
        module,
        serviceProvider,
        configRepositoryProvider,
        radioRepositoryProvider,
        trackingProvider,
        notificationRepositoryProvider,
        analyticsProvider);
  }

  /**
   * A null from provideViewModel throws NullPointerException with the message below, so callers
   * never get null.
   */
  public static VideoViewModel providePresenter(
      VideoFragmentModule instance,
      SchedulerProvider service,
      ConfigRepository configRepository,
      RadioRepository radioRepository,
      AnalyticsService trackingService,
      NotificationRepository notificationRepository,
      ScreenTracker analyticService) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(
            service,
            configRepository,
            radioRepository,
            trackingService,
            notificationRepository,
            analyticService),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the references; no provider is read and no view model is built until get().
   */
  public static VideoPresenterFactory create(
      VideoFragmentModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<RadioRepository> radioRepositoryProvider,
      javax.inject.Provider<AnalyticsService> trackingProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsProvider) {
    return new VideoPresenterFactory(
        module,
        serviceProvider,
        configRepositoryProvider,
        radioRepositoryProvider,
        trackingProvider,
        notificationRepositoryProvider,
        analyticsProvider);
  }

  /**
   * Arguments are evaluated left to right, so the scheduler provider is read first and the
   * ScreenTracker provider last; if any get() throws, the providers after it are not read and
   * provideViewModel is not called.
   */
  public static VideoViewModel providePresenterFromProviders(
      VideoFragmentModule instance,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<RadioRepository> radioRepositoryProvider,
      javax.inject.Provider<AnalyticsService> trackingProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<ScreenTracker> analyticsProvider) {
    return providePresenter(
        instance,
        serviceProvider.get(),
        configRepositoryProvider.get(),
        radioRepositoryProvider.get(),
        trackingProvider.get(),
        notificationRepositoryProvider.get(),
        analyticsProvider.get());
  }
}
