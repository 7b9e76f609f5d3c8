/*
 * Wires the downloaded-podcasts screen. A Builder collects the module and the app component,
 * build() creates this object, and initialize() chains providers so that getFragment() returns a
 * fragment backed by its view model. Five small provider classes read the scheduler provider, the
 * podcast, notification and config repositories, and the library tracker from the app component on
 * each get(). These feed the view model factory, whose cached provider feeds the fragment factory,
 * whose cached provider answers getFragment().
 */
package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class PodcastMyDownloadedSubcomponentImpl
    implements PodcastMyDownloadedBuilder.PodcastMyDownloadedSubcomponent {
  /**
   * Adapters over the app component; each get() calls the component again and keeps no value of
   * its own.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private PodcastRepositoryProvider podcastRepositoryProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  private LibraryTrackerProvider libraryTrackerProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  /**
   * Wrapped in DoubleCheck, so the view model is created at most once per subcomponent and is
   * shared by every fragment request.
   */
  private Provider<PodcastMyDownloadedViewModel> podcastMyDownloadedViewModelProvider;

  private Provider<PodcastMyDownloadedFragment> fragmentProvider;

  /**
   * Only reachable through Builder.build(), which has already checked that the app component is
   * set.
   */
  private PodcastMyDownloadedSubcomponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Fields are assigned in dependency order because the factories below capture these references
    // when they are created; moving a later assignment above an earlier one would pass null into a
    // factory.
    this.schedulerProviderProvider =
        new SchedulerProviderProvider(builder.appComponent);
    this.podcastRepositoryProvider =
        new PodcastRepositoryProvider(builder.appComponent);
    this.notificationRepositoryProvider =
        new NotificationRepositoryProvider(builder.appComponent);
    this.libraryTrackerProvider = new LibraryTrackerProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    // DoubleCheck.provider memoises the first get() result under a double-checked lock, so the
    // five dependencies are read from the app component only when the view model is first built.
    this.podcastMyDownloadedViewModelProvider =
        dagger.internal.DoubleCheck.provider(
            PodcastMyDownloadedViewModelFactory.create(
                builder.podcastMyDownloadedModule,
                schedulerProviderProvider,
                podcastRepositoryProvider,
                notificationRepositoryProvider,
                libraryTrackerProvider,
                configRepositoryProvider));
    // Also cached, so getFragment() returns the same fragment instance on every call to this
    // subcomponent; a new fragment needs a new subcomponent.
    this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(
            PodcastMyDownloadedFragmentFactory.create(
                builder.podcastMyDownloadedModule, podcastMyDownloadedViewModelProvider));
  }

  @Override
  public PodcastMyDownloadedFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class Builder {
    private PodcastMyDownloadedBuilder.PodcastMyDownloadedModule podcastMyDownloadedModule;

    private AppComponent appComponent;

    private Builder() {

    }

    public PodcastMyDownloadedBuilder.PodcastMyDownloadedSubcomponent build() {
      // The module is optional here: if none was supplied, a default one is constructed, so only
      // the app component must be set.
      if (podcastMyDownloadedModule == null) {
        this.podcastMyDownloadedModule = new PodcastMyDownloadedBuilder.PodcastMyDownloadedModule();
      }
      // Throws IllegalStateException if appComponent(...) was never called, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PodcastMyDownloadedSubcomponentImpl(this);
    }

    public Builder podcastMyDownloadedModule(
        PodcastMyDownloadedBuilder.PodcastMyDownloadedModule podcastMyDownloadedModule) {
      // Passing null throws NullPointerException at once rather than at build time.
      this.podcastMyDownloadedModule = Preconditions.checkNotNull(podcastMyDownloadedModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      // A null from the app component fails with NullPointerException, and it surfaces when the
      // view model is first built rather than at build().
      return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LibraryTrackerProvider implements Provider<LibraryTracker> {
    private final AppComponent appComponent;

    LibraryTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LibraryTracker get() {
      // The LibraryTracker is whatever getLibraryTracker() returns.
      return Preconditions.checkNotNull(appComponent.getLibraryTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final AppComponent appComponent;

    NotificationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationRepository get() {
      // Same null rule as the other adapters: a null repository aborts view model creation.
      return Preconditions.checkNotNull(appComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      // The scheduler provider is read from the component's getProvider() method.
      return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
