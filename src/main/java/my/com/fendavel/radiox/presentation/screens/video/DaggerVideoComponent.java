/*
 * Assembles the video screen's objects from an AppComponent and a VideoFragmentModule. Six
 * adapters read the scheduler, the config, radio and notification repositories, an
 * AnalyticsService and a ScreenTracker from the AppComponent. VideoPresenterFactory combines them
 * into a VideoViewModel, and VideoFragmentFactory turns that into a VideoFragment. Both steps go
 * through DoubleCheck, so getVideoFragment() creates one view model and one fragment per component
 * and returns that fragment on every later call. build() requires both the module and the
 * AppComponent.
 */
package my.com.fendavel.radiox.presentation.screens.video;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsService;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import my.com.fendavel.radiox.presentation.screens.video.VideoFragmentProvider.VideoFragmentComponent;
import my.com.fendavel.radiox.presentation.screens.video.VideoFragmentProvider.VideoFragmentModule;
import schedulers.SchedulerProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerVideoComponent implements VideoFragmentComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  // Supplies the AnalyticsService that the module receives as trackingService; analyticsProvider
  // below supplies the ScreenTracker instead.
  private TrackingProvider trackingProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  private AnalyticsEventsProvider analyticsProvider;

  // Memoized view model, named dataProvider: the first get() builds it, and the fragment factory
  // and any later caller receive that same instance.
  private javax.inject.Provider<VideoViewModel> dataProvider;

  private javax.inject.Provider<VideoFragment> fragmentProvider;

  private DaggerVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The six adapters are created first because VideoPresenterFactory.create stores whatever
    // references it is given, and dataProvider must be assigned before VideoFragmentFactory.create
    // captures it; out of order, a null would be captured and fail only at the first get().
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);

    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);

    this.radioRepositoryProvider = new RadioRepositoryProvider(builder.appComponent);

    this.trackingProvider = new TrackingProvider(builder.appComponent);

    this.notificationRepositoryProvider = new NotificationRepositoryProvider(builder.appComponent);

    this.analyticsProvider = new AnalyticsEventsProvider(builder.appComponent);

    // Argument order follows VideoPresenterFactory's parameters: config before radio, and the
    // AnalyticsService before the notification repository and the ScreenTracker.
    this.dataProvider =
        dagger.internal.DoubleCheck.provider(
            VideoPresenterFactory.create(
                builder.module,
                schedulerProviderProvider,
                configRepositoryProvider,
                radioRepositoryProvider,
                trackingProvider,
                notificationRepositoryProvider,
                analyticsProvider));

    this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(VideoFragmentFactory.create(builder.module, dataProvider));
  }

  // The first call reads each of the six AppComponent getters once while building the view model,
  // then calls the module's provideFragment; later calls return the cached fragment.
  @Override
  public VideoFragment getVideoFragment() {
    return fragmentProvider.get();
  }

  public static final class Builder {
    private VideoFragmentModule module;

    private AppComponent appComponent;

    private Builder() {}

    public VideoFragmentComponent build() {
      // The module has no default: a missing module or AppComponent makes build() throw
      // IllegalStateException, while passing null to either setter throws NullPointerException in
      // that setter.
      Preconditions.checkBuilderRequirement(module, VideoFragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVideoComponent(this);
    }

    public Builder setModule(VideoFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Supplies ScreenTracker from getScreenTracker(). The getter runs on every get() and
  // nothing is kept. A null result throws NullPointerException with the message shown.
  private static class AnalyticsEventsProvider implements javax.inject.Provider<ScreenTracker> {
    private final AppComponent component;

    AnalyticsEventsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenTracker get() {
      return Preconditions.checkNotNull(
          component.getScreenTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Each get() calls getNotificationRepository() again and keeps nothing; a null result throws
  // NullPointerException with the message shown.
  private static class NotificationRepositoryProvider implements javax.inject.Provider<NotificationRepository> {
    private final AppComponent component;

    NotificationRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(
          component.getNotificationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies AnalyticsService from getAnalyticsService(). It is a different type and getter
  // from AnalyticsEventsProvider, even though both are about analytics.
  private static class TrackingProvider implements javax.inject.Provider<AnalyticsService> {
    private final AppComponent component;

    TrackingProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsService get() {
      return Preconditions.checkNotNull(
          component.getAnalyticsService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same pattern for getRadioRepository(): read on every get(), never stored, with a null result
  // rejected.
  private static class RadioRepositoryProvider implements javax.inject.Provider<RadioRepository> {
    private final AppComponent component;

    RadioRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RadioRepository get() {
      return Preconditions.checkNotNull(
          component.getRadioRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same pattern for getConfigRepository().
  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          component.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the scheduler from getProvider(), which is called again on each get(); a null result
  // throws.
  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
