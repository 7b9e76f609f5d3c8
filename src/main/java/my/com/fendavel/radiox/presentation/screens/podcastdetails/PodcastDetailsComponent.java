/*
 * Wires the podcast details screen from a module and an AppComponent. The builder collects both,
 * build() checks them, and initialize() wraps six AppComponent lookups in small providers:
 * scheduler, podcast repository, config repository, logger, analytics and notification repository.
 * These feed the presenter provider, whose result feeds the fragment provider, so getFragment()
 * drives the whole chain. The presenter and the fragment are each built at most once per component
 * and then reused.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.logging.LoggerService;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class PodcastDetailsComponent implements PodcastDetailsScreen.PodcastDetailsSubcomponent {
  /**
   * The six lookup fields only forward calls: every get() calls the matching AppComponent method
   * again, with no caching of their own.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private PodcastRepositoryProvider podcastRepositoryProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private LoggerServiceProvider loggerServiceProvider;

  private AnalyticsProvider analyticsProvider;

  private NotificationProvider notificationProvider;

  private Provider<PodcastDetailsView> presenterProvider;

  private Provider<PodcastDetailsFragment> fragmentProvider;

  private PodcastDetailsComponent(PodcastDetailsComponentBuilder builder) {
    initialize(builder);
  }

  public static PodcastDetailsComponentBuilder builder() {
    return new PodcastDetailsComponentBuilder();
  }

  /**
   * Every lookup provider gets the same AppComponent but none is queried yet, so nothing in the
   * AppComponent runs until the first getFragment().
   */
  private void initialize(final PodcastDetailsComponentBuilder builder) {
    this.schedulerProviderProvider =
        new SchedulerProviderProvider(PodcastDetailsComponentBuilder.getAppComponent(builder));
    this.podcastRepositoryProvider =
        new PodcastRepositoryProvider(PodcastDetailsComponentBuilder.getAppComponent(builder));
    this.configRepositoryProvider =
        new ConfigRepositoryProvider(PodcastDetailsComponentBuilder.getAppComponent(builder));
    this.loggerServiceProvider =
        new LoggerServiceProvider(PodcastDetailsComponentBuilder.getAppComponent(builder));
    this.analyticsProvider =
        new AnalyticsProvider(PodcastDetailsComponentBuilder.getAppComponent(builder));
    this.notificationProvider =
        new NotificationProvider(PodcastDetailsComponentBuilder.getAppComponent(builder));
    // Arguments follow create()'s order: scheduler, podcast repository, config, logger, analytics,
    // notification. DoubleCheck means the six dependencies are fetched once, on the first
    // presenter request, and the same presenter is returned afterwards.
    this.presenterProvider =
        DoubleCheck
            .provider(
                PodcastDetailsPresenterProvider
                    .create(PodcastDetailsComponentBuilder.getModule(builder), schedulerProviderProvider,
                        podcastRepositoryProvider, configRepositoryProvider, loggerServiceProvider,
                        analyticsProvider, notificationProvider));
    // Must follow the presenterProvider assignment, because create() stores the current reference;
    // assigned first, it would hold null and the first getFragment() would throw.
    this.fragmentProvider =
        DoubleCheck
            .provider(PodcastDetailsFragmentProvider.create(
                PodcastDetailsComponentBuilder.getModule(builder), presenterProvider));
  }

  @Override
  public PodcastDetailsFragment getFragment() {
    // On the first call, the fragment provider asks for the presenter, which pulls all six
    // dependencies and calls the module; later calls return the cached fragment.
    return fragmentProvider.get();
  }

  public static final class PodcastDetailsComponentBuilder {
    private PodcastDetailsScreen.PodcastDetailsModule module;

    private AppComponent appComponent;

    private PodcastDetailsComponentBuilder() {
    }

    /**
     * Throws IllegalStateException naming the missing type if setModule or setAppComponent was
     * never called.
     */
    public PodcastDetailsScreen.PodcastDetailsSubcomponent build() {
      Preconditions.checkBuilderRequirement(module, PodcastDetailsScreen.PodcastDetailsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PodcastDetailsComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, before build().
     */
    public PodcastDetailsComponentBuilder setModule(PodcastDetailsScreen.PodcastDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public PodcastDetailsComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Static reads of the builder's private fields, used by initialize() while wiring the
     * providers.
     */
    static PodcastDetailsScreen.PodcastDetailsModule getModule(
        PodcastDetailsComponentBuilder podcastContainerComponentBuilder) {
      return podcastContainerComponentBuilder.module;
    }

    static AppComponent getAppComponent(
        PodcastDetailsComponentBuilder podcastContainerComponentBuilder) {
      return podcastContainerComponentBuilder.appComponent;
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      // If the AppComponent returns null, this throws NullPointerException with the message below
      // instead of passing null on to the presenter.
      return Preconditions.checkNotNull(
          appComponent.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same null-checked forwarding as the scheduler provider, here for the podcast repository; the
   * remaining lookup classes below follow this pattern too.
   */
  private static class PodcastRepositoryProvider implements Provider<PodcastRepository> {
    private final AppComponent appComponent;

    PodcastRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PodcastRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getPodcastRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoggerServiceProvider implements Provider<LoggerService> {
    private final AppComponent appComponent;

    LoggerServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoggerService get() {
      return Preconditions.checkNotNull(
          appComponent.getLoggerService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          appComponent.getAnalyticsTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationProvider implements Provider<NotificationRepository> {
    private final AppComponent appComponent;

    NotificationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getNotificationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
