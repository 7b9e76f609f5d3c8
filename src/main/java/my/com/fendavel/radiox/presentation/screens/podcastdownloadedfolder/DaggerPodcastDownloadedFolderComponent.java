/*
 * Builds the objects for the downloaded-podcast-folder screen. A Builder collects a
 * PodcastDownloadedFolderModule and an AppComponent, and build() passes both to the private
 * constructor. initialize() wraps five AppComponent getters in small Provider adapters and feeds
 * them to PodcastDownloadedFolderViewModelFactory. The resulting view model provider then goes to
 * PodcastDownloadedFolderFragmentFactory. Both factories sit behind DoubleCheck, so one component
 * builds at most one view model and one fragment. Nothing is read from AppComponent until the
 * first getFragment() call.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class DaggerPodcastDownloadedFolderComponent implements PodcastDownloadedFolderBuilder.PodcastDownloadedFolderSubcomponent {
  /**
   * initialize() assigns each of the five adapter fields once. None of them caches: every get() on
   * an adapter asks appComponent again.
   */
  private PodcastRepositoryProvider podcastRepositoryProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  private SchedulerProviderProvider schedulerProviderProvider;

  private AnalyticsServiceProvider analyticsServiceProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  /**
   * Holds the DoubleCheck wrapper, so the view model is built once per component and that same
   * instance goes to the fragment factory.
   */
  private javax.inject.Provider<PodcastDownloadedFolderViewModel> viewModelProvider;

  /**
   * Memoized fragment source; getFragment() reads it.
   */
  private javax.inject.Provider<PodcastDownloadedFolderFragment> fragmentProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * inputs are set.
   */
  private DaggerPodcastDownloadedFolderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.podcastRepositoryProvider = new PodcastRepositoryProvider(builder.appComponent);
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(builder.appComponent);
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    // DoubleCheck makes the first get() run the factory and later calls return that same view
    // model. Each adapter is therefore asked for its dependency only once per component.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(PodcastDownloadedFolderViewModelFactory.create(builder.module, podcastRepositoryProvider, notificationRepositoryProvider, schedulerProviderProvider, analyticsServiceProvider, configRepositoryProvider));
    // This must follow the view model assignment, because the fragment factory keeps the provider
    // reference it is given now. Run earlier, it would capture null and fail on the first
    // getFragment().
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(PodcastDownloadedFolderFragmentFactory.create(builder.module, viewModelProvider));
  }

  @Override
  public PodcastDownloadedFolderFragment getFragment() {
    // The first call builds the view model and then the fragment. Later calls return the cached
    // fragment without touching AppComponent.
    return fragmentProvider.get();
  }

  /**
   * Collects the two required inputs. The setters may be called in any order and more than once,
   * with the last value kept, but neither accepts null.
   */
  public static final class Builder {
    private PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public PodcastDownloadedFolderBuilder.PodcastDownloadedFolderSubcomponent build() {
      // Throws, naming the missing type, if setModule was never called. The next check does the
      // same for setAppComponent.
      Preconditions.checkBuilderRequirement(module, PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPodcastDownloadedFolderComponent(this);
    }

    public Builder setModule(PodcastDownloadedFolderBuilder.PodcastDownloadedFolderModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class PodcastRepositoryProvider implements javax.inject.Provider<PodcastRepository> {
    private final AppComponent appComponent;

    PodcastRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PodcastRepository get() {
      // A null repository from appComponent becomes a NullPointerException with this message, so
      // null is never handed on to the view model.
      return Preconditions.checkNotNull(appComponent.getPodcastRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationRepositoryProvider implements javax.inject.Provider<NotificationRepository> {
    private final AppComponent appComponent;

    NotificationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationRepository get() {
      // Same null check as the other adapters, applied to the notification repository.
      return Preconditions.checkNotNull(appComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the SchedulerProvider from appComponent.getProvider().
   */
  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      // Reads appComponent.getProvider() on every call, with the same null check.
      return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, this yields the LibraryTracker from appComponent.getLibraryTracker().
   */
  private static class AnalyticsServiceProvider implements javax.inject.Provider<LibraryTracker> {
    private final AppComponent appComponent;

    AnalyticsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LibraryTracker get() {
      // Reads appComponent.getLibraryTracker() on every call, with the same null check.
      return Preconditions.checkNotNull(appComponent.getLibraryTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      // Reads appComponent.getConfigRepository() on every call, with the same null check.
      return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
