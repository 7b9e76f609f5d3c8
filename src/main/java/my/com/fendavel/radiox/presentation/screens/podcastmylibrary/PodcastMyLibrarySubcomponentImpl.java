/*
 * Wires the podcast-library screen. A Builder collects the module and the app component, build()
 * creates this object, and initialize() chains providers so that getFragment() returns a fragment
 * backed by its view model. Five provider classes read the scheduler provider, the podcast,
 * notification and config repositories, and the library tracker from the app component on each
 * get(). These feed the view model factory, whose cached provider feeds the fragment factory,
 * whose cached provider answers getFragment(). Unlike the downloaded screen, the module must be
 * supplied explicitly.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibrary;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class PodcastMyLibrarySubcomponentImpl
    implements PodcastMyLibraryBuilder.PodcastMyLibraryComponent {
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
  private Provider<PodcastMyLibraryViewModel> podcastMyLibraryViewModelProvider;

  private Provider<PodcastMyLibraryFragment> fragmentProvider;

  /**
   * Only reachable through Builder.build(), after both builder requirements have been checked.
   */
  private PodcastMyLibrarySubcomponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each factory below captures the current field values when it is created, so
    // the dependencies must be assigned first or a factory would hold null.
    this.schedulerProviderProvider =
        new SchedulerProviderProvider(builder.appComponent);
    this.podcastRepositoryProvider =
        new PodcastRepositoryProvider(builder.appComponent);
    this.notificationRepositoryProvider =
        new NotificationRepositoryProvider(builder.appComponent);
    this.libraryTrackerProvider = new LibraryTrackerProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    // DoubleCheck.provider memoises the first get() result under a double-checked lock, so the app
    // component is read only when the view model is first built.
    this.podcastMyLibraryViewModelProvider =
        dagger.internal.DoubleCheck.provider(
            PodcastMyLibraryViewModelFactory.create(
                builder.podcastMyLibraryModule,
                schedulerProviderProvider,
                podcastRepositoryProvider,
                notificationRepositoryProvider,
                libraryTrackerProvider,
                configRepositoryProvider));
    // Also cached, so getFragment() returns the same fragment instance on every call to this
    // subcomponent.
    this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(
            PodcastMyLibraryFragmentFactory.create(
                builder.podcastMyLibraryModule, podcastMyLibraryViewModelProvider));
  }

  @Override
  public PodcastMyLibraryFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class Builder {
    private PodcastMyLibraryBuilder.PodcastMyLibraryModule podcastMyLibraryModule;

    private AppComponent appComponent;

    private Builder() {

    }

    public PodcastMyLibraryBuilder.PodcastMyLibraryComponent build() {
      // No default module is created here: build() throws IllegalStateException unless
      // podcastMyLibraryModule(...) was called.
      Preconditions.checkBuilderRequirement(podcastMyLibraryModule, PodcastMyLibraryBuilder.PodcastMyLibraryModule.class);
      // The app component is required as well and is checked before any provider is created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PodcastMyLibrarySubcomponentImpl(this);
    }

    public Builder podcastMyLibraryModule(
        PodcastMyLibraryBuilder.PodcastMyLibraryModule podcastMyLibraryModule) {
      // Null is rejected at once with NullPointerException rather than at build time.
      this.podcastMyLibraryModule = Preconditions.checkNotNull((podcastMyLibraryModule));
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull((appComponent));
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
      // A null from the app component fails with NullPointerException when the view model is first
      // built.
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
