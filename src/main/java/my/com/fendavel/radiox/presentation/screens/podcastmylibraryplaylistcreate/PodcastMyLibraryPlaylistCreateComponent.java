/*
 * Wires the playlist-creation screen with Dagger. A builder takes a PlaylistCreateModule and an
 * AppComponent, and build requires both. initialize wraps five AppComponent getters in
 * pass-through providers: podcast repository, notification repository, scheduler, library tracker
 * and config repository. It feeds them to a memoized view-model factory, and that view model to a
 * memoized fragment factory. getFragment therefore yields one fragment, built around one view
 * model, for each component instance.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class PodcastMyLibraryPlaylistCreateComponent implements PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateSubcomponent {
  /**
   * The five AppComponent-backed providers keep no instance: every get calls the matching getter
   * again, which happens whenever a new view model is built.
   */
  private PodcastRepositoryProvider podcastRepositoryProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  private SchedulerProviderProvider schedulerProviderProvider;

  private AnalyticsServiceProvider analyticsProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  /**
   * DoubleCheck means createViewModel runs on the first request only, and the fragment factory
   * always receives that same view model. A failed first attempt is retried on the next request.
   */
  private Provider<PodcastMyLibraryPlaylistCreateViewModel> viewModelProvider;

  private Provider<PodcastMyLibraryPlaylistCreateFragment> fragmentProvider;

  private PodcastMyLibraryPlaylistCreateComponent(
      PodcastMyLibraryPlaylistCreateComponentBuilder podcastMyLibraryPlaylistCreateComponentBuilder) {
    initialize(podcastMyLibraryPlaylistCreateComponentBuilder);
  }

  /**
   * The getter-backed providers are assigned first because the view-model factory stores the
   * references passed to create. viewModelProvider must then exist before the fragment factory
   * captures it; a provider left null here fails only once getFragment runs.
   */
  private void initialize(
      final PodcastMyLibraryPlaylistCreateComponentBuilder podcastMyLibraryPlaylistCreateComponentBuilder) {
    this.podcastRepositoryProvider = new PodcastRepositoryProvider(PodcastMyLibraryPlaylistCreateComponentBuilder.getDependencies(podcastMyLibraryPlaylistCreateComponentBuilder));
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(PodcastMyLibraryPlaylistCreateComponentBuilder.getDependencies(podcastMyLibraryPlaylistCreateComponentBuilder));
    this.schedulerProviderProvider = new SchedulerProviderProvider(PodcastMyLibraryPlaylistCreateComponentBuilder.getDependencies(podcastMyLibraryPlaylistCreateComponentBuilder));
    this.analyticsProvider = new AnalyticsServiceProvider(PodcastMyLibraryPlaylistCreateComponentBuilder.getDependencies(podcastMyLibraryPlaylistCreateComponentBuilder));
    this.configRepositoryProvider = new ConfigRepositoryProvider(PodcastMyLibraryPlaylistCreateComponentBuilder.getDependencies(podcastMyLibraryPlaylistCreateComponentBuilder));
    // Argument order here differs from the playlist screen: podcast repository, notification
    // repository, scheduler, tracker, config. It must match this factory's own create signature.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(PodcastMyLibraryPlaylistCreateViewModelFactory.create(PodcastMyLibraryPlaylistCreateComponentBuilder.getModule(podcastMyLibraryPlaylistCreateComponentBuilder), podcastRepositoryProvider, notificationRepositoryProvider, schedulerProviderProvider, analyticsProvider, configRepositoryProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(PodcastMyLibraryPlaylistCreateFragmentFactory.create(PodcastMyLibraryPlaylistCreateComponentBuilder.getModule(podcastMyLibraryPlaylistCreateComponentBuilder), viewModelProvider));
  }

  public static PodcastMyLibraryPlaylistCreateComponentBuilder builder() {
    return new PodcastMyLibraryPlaylistCreateComponentBuilder();
  }

  /**
   * The first call resolves the five AppComponent getters, then createViewModel, then
   * createFragment. Later calls return the cached fragment with no further module or AppComponent
   * calls.
   */
  @Override
  public PodcastMyLibraryPlaylistCreateFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class PodcastMyLibraryPlaylistCreateComponentBuilder {
    private PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule module;

    private AppComponent dependencies;

    private PodcastMyLibraryPlaylistCreateComponentBuilder() {
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called. The
     * setters can be called in any order.
     */
    public PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateSubcomponent build() {
      Preconditions.checkBuilderRequirement(module, PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new PodcastMyLibraryPlaylistCreateComponent(this);
    }

    /**
     * Null is refused with NullPointerException right away, so build only has to catch a setter
     * that was skipped.
     */
    public PodcastMyLibraryPlaylistCreateComponentBuilder setModule(
        PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule playlistCreateModule) {
      this.module = Preconditions.checkNotNull(playlistCreateModule);
      return this;
    }

    public PodcastMyLibraryPlaylistCreateComponentBuilder setDependencies(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Static readers through which initialize reads the builder's private fields.
     */
    static PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule getModule(
        PodcastMyLibraryPlaylistCreateComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getDependencies(PodcastMyLibraryPlaylistCreateComponentBuilder builder) {
      return builder.dependencies;
    }
  }

  /**
   * Keeps only the AppComponent: each get calls getConfigRepository again and throws
   * NullPointerException on a null result.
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
   * Supplies the LibraryTracker binding from getLibraryTracker, null-checked on every call.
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
   * Per-call getProvider lookup with the same null check.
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
   * Per-call getNotificationRepository lookup with the same null check.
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
   * Per-call getPodcastRepository lookup with the same null check.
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
