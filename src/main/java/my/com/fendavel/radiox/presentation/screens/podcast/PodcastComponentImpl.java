/*
 * Assembles a PodcastFragment from a PodcastRegistry module and an AppComponent. The builder
 * collects both, and build() checks them before initialize wires a provider chain. Seven adapters
 * each read one service or repository from the AppComponent on demand, a memoized view model
 * provider takes all seven, and a memoized fragment provider takes the view model provider. The
 * first fragment() call resolves the whole chain, and later calls on the same component return the
 * cached fragment. A second component built from the same builder gets its own view model and
 * fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcast;

import app.di.AppComponent;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastScreen.PodcastComponent;
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastScreen.PodcastRegistry;
import schedulers.SchedulerProvider;

public final class PodcastComponentImpl implements PodcastComponent {
  private CoreServiceProvider coreServiceProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private PodcastRepositoryProvider podcastRepositoryProvider;

  private AnalyticsSessionProvider analyticsSessionProvider;

  private LoggerServiceProvider loggerServiceProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  /**
   * DoubleCheck-wrapped, so the view model is created on first request and then reused for this
   * component.
   */
  private javax.inject.Provider<PodcastViewModel> podcastViewModelProvider;

  /**
   * DoubleCheck-wrapped as well, so every fragment() call after the first returns the same
   * fragment.
   */
  private javax.inject.Provider<PodcastFragment> podcastFragmentProvider;

  /**
   * Reachable only through build(), which has already checked the module and the dependencies.
   */
  private PodcastComponentImpl(PodcastComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Each call returns a fresh builder with both fields unset.
   */
  public static PodcastComponentBuilder builder() {
    return new PodcastComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PodcastComponentBuilder builder) {
    // Each adapter only stores the AppComponent; none of its getters is called until the view
    // model is first requested.
    this.coreServiceProvider = new CoreServiceProvider(builder.dependencies);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.dependencies);
    this.podcastRepositoryProvider = new PodcastRepositoryProvider(builder.dependencies);
    // AnalyticsSessionProvider returns the LibraryTracker; AnalyticsTrackerProvider
    // returns the ScreenTracker.
    this.analyticsSessionProvider = new AnalyticsSessionProvider(builder.dependencies);
    // LoggerServiceProvider returns getLoggerService(), so it fills the LoggerService
    // parameter of the view model factory.
    this.loggerServiceProvider = new LoggerServiceProvider(builder.dependencies);
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(builder.dependencies);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.dependencies);
    // Providers go into create by position. The view model is built on the first fragment() call
    // and then held by DoubleCheck.
    this.podcastViewModelProvider = dagger.internal.DoubleCheck.provider(PodcastViewModelFactory.create(builder.module, coreServiceProvider, configRepositoryProvider, podcastRepositoryProvider, analyticsSessionProvider, loggerServiceProvider, notificationRepositoryProvider, analyticsTrackerProvider));
    // Must come after the view model assignment, because create captures the
    // podcastViewModelProvider reference as it is at this point; if the two lines were swapped,
    // the fragment factory would hold null.
    this.podcastFragmentProvider = dagger.internal.DoubleCheck.provider(PodcastFragmentFactory.create(builder.module, podcastViewModelProvider));
  }

  @Override
  public PodcastFragment fragment() {
    // The first call resolves the view model through all seven adapters; any null from the
    // AppComponent throws NullPointerException here.
    return podcastFragmentProvider.get();
  }

  /**
   * Both setters must be called before build(). The setters return this, so calls can be chained.
   */
  public static final class PodcastComponentBuilder {
    private PodcastRegistry module;

    private AppComponent dependencies;

    private PodcastComponentBuilder() {
    }

    /**
     * Expects both setModule and setDependencies to have been called; each field is passed with
     * its class to dagger.internal.Preconditions.checkBuilderRequirement. A second build() yields a separate component that shares
     * the same module and AppComponent.
     */
    public PodcastComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, PodcastRegistry.class);
      dagger.internal.Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new PodcastComponentImpl(this);
    }

    /**
     * Rejects null at once with NullPointerException; a repeated call replaces the earlier module.
     */
    public PodcastComponentBuilder setModule(PodcastRegistry module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A later call overwrites the earlier AppComponent; the value is read only when build() runs.
     */
    public PodcastComponentBuilder setDependencies(AppComponent dependencies) {
      this.dependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  /**
   * Supplies the ScreenTracker, which is the seventh and last dependency passed to the view model
   * factory.
   */
  private static class AnalyticsTrackerProvider implements javax.inject.Provider<ScreenTracker> {
    private final AppComponent appComponent;

    AnalyticsTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenTracker get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getScreenTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the NotificationRepository, the sixth dependency passed to the view model factory.
   */
  private static class NotificationRepositoryProvider implements javax.inject.Provider<NotificationRepository> {
    private final AppComponent appComponent;

    NotificationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationRepository get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoggerServiceProvider implements javax.inject.Provider<LoggerService> {
    private final AppComponent appComponent;

    LoggerServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoggerService get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getLoggerService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the LibraryTracker, the fourth dependency passed to the view model factory.
   */
  private static class AnalyticsSessionProvider implements javax.inject.Provider<LibraryTracker> {
    private final AppComponent appComponent;

    AnalyticsSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LibraryTracker get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getLibraryTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the PodcastRepository, the third dependency passed to the view model factory.
   */
  private static class PodcastRepositoryProvider implements javax.inject.Provider<PodcastRepository> {
    private final AppComponent appComponent;

    PodcastRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PodcastRepository get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getPodcastRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ConfigRepository, the second dependency passed to the view model factory.
   */
  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the SchedulerProvider, the first dependency passed to the view model factory.
   */
  private static class CoreServiceProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    CoreServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      // getProvider supplies the SchedulerProvider; a null result throws NullPointerException with
      // this message.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
