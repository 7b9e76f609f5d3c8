/*
 * Wires the playlist screen's dependencies with Dagger. A builder takes a
 * PodcastMyLibraryPlaylistModule and an AppComponent, and build checks both. initialize then
 * creates five pass-through providers over AppComponent getters: podcast repository, scheduler,
 * notification repository, library tracker and config repository. These feed a view-model factory
 * whose result is memoized, and that view model feeds a memoized fragment factory, so getFragment
 * returns one fragment per component instance.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class PodcastMyLibraryPlaylistComponent implements PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistComponent {
  /**
   * Each of the five AppComponent-backed providers caches nothing; every get calls its
   * AppComponent getter anew. Here that happens only when a view model is built.
   */
  private PodcastRepositoryProvider podcastRepositoryProvider;

  private SchedulerProviderProvider schedulerProviderProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  private AnalyticsServiceProvider analyticsProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  /**
   * DoubleCheck-wrapped: the module's createViewModel runs on the first request, and its result is
   * reused afterwards. If that call throws, the next request tries again.
   */
  private Provider<PodcastMyLibraryPlaylistViewModel> viewModelProvider;

  private Provider<PodcastMyLibraryPlaylistFragment> fragmentProvider;

  private PodcastMyLibraryPlaylistComponent(
      PodcastMyLibraryPlaylistComponentBuilder podcastMyLibraryPlaylistComponentBuilder) {
    initialize(podcastMyLibraryPlaylistComponentBuilder);
  }

  /**
   * The five getter-backed providers must be assigned before the view-model factory is created,
   * because create stores whatever references it receives. A provider still null at that point
   * would surface as a NullPointerException only when getFragment first runs.
   */
  private void initialize(
      final PodcastMyLibraryPlaylistComponentBuilder podcastMyLibraryPlaylistComponentBuilder) {
    this.podcastRepositoryProvider = new PodcastRepositoryProvider(PodcastMyLibraryPlaylistComponentBuilder.getDependencies(podcastMyLibraryPlaylistComponentBuilder));
    this.schedulerProviderProvider = new SchedulerProviderProvider(PodcastMyLibraryPlaylistComponentBuilder.getDependencies(podcastMyLibraryPlaylistComponentBuilder));
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(PodcastMyLibraryPlaylistComponentBuilder.getDependencies(podcastMyLibraryPlaylistComponentBuilder));
    this.analyticsProvider = new AnalyticsServiceProvider(PodcastMyLibraryPlaylistComponentBuilder.getDependencies(podcastMyLibraryPlaylistComponentBuilder));
    this.configRepositoryProvider = new ConfigRepositoryProvider(PodcastMyLibraryPlaylistComponentBuilder.getDependencies(podcastMyLibraryPlaylistComponentBuilder));
    // Arguments follow the factory's constructor order: podcast repository, scheduler,
    // notification repository, tracker, config repository.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(PodcastMyLibraryPlaylistViewModelFactory.create(PodcastMyLibraryPlaylistComponentBuilder.getModule(podcastMyLibraryPlaylistComponentBuilder), podcastRepositoryProvider, schedulerProviderProvider, notificationRepositoryProvider, analyticsProvider, configRepositoryProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(PodcastMyLibraryPlaylistFragmentFactory.create(PodcastMyLibraryPlaylistComponentBuilder.getModule(podcastMyLibraryPlaylistComponentBuilder), viewModelProvider));
  }

  public static PodcastMyLibraryPlaylistComponentBuilder builder() {
    return new PodcastMyLibraryPlaylistComponentBuilder();
  }

  /**
   * On the first call the chain reaches the five AppComponent getters, then createViewModel, then
   * createFragment. Later calls return the same fragment without touching the module or the
   * AppComponent.
   */
  @Override
  public PodcastMyLibraryPlaylistFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class PodcastMyLibraryPlaylistComponentBuilder {
    private PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule module;

    private AppComponent dependencies;

    private PodcastMyLibraryPlaylistComponentBuilder() {
    }

    /**
     * Fails with IllegalStateException when either setModule or setDependencies has not been
     * called.
     */
    public PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistComponent build() {
      Preconditions.checkBuilderRequirement(module, PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new PodcastMyLibraryPlaylistComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException, so build reports only setters that were
     * never called.
     */
    public PodcastMyLibraryPlaylistComponentBuilder setModule(
        PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule podcastMyLibraryPlaylistModule) {
      this.module = Preconditions.checkNotNull(podcastMyLibraryPlaylistModule);
      return this;
    }

    public PodcastMyLibraryPlaylistComponentBuilder setDependencies(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Static readers that let initialize reach the builder's private fields.
     */
    static PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule getModule(
        PodcastMyLibraryPlaylistComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getDependencies(PodcastMyLibraryPlaylistComponentBuilder builder) {
      return builder.dependencies;
    }
  }

  /**
   * Keeps only the AppComponent: each get calls getConfigRepository again and throws
   * NullPointerException if it returns null.
   */
  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the LibraryTracker binding from getLibraryTracker, checked for null on every
   * call.
   */
  private static class AnalyticsServiceProvider implements Provider<LibraryTracker> {
    private final AppComponent appComponent;

    AnalyticsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LibraryTracker get() {
      return Preconditions.checkNotNull(appComponent.getLibraryTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Per-call lookup of getNotificationRepository, with the same null check.
   */
  private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final AppComponent appComponent;

    NotificationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(appComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Per-call lookup of getProvider, null-checked the same way.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Per-call lookup of getPodcastRepository, null-checked the same way.
   */
  private static class PodcastRepositoryProvider implements Provider<PodcastRepository> {
    private final AppComponent appComponent;

    PodcastRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PodcastRepository get() {
      return Preconditions.checkNotNull(appComponent.getPodcastRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
