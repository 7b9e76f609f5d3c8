/*
 * Builds the objects for the podcast list screen. A Builder takes a PodcastListModule and an
 * AppComponent, and build() passes both to the private constructor. initialize() wraps five
 * AppComponent getters (scheduler provider, config, podcasts, analytics tracker, notifications) in
 * adapters and hands them to PodcastListViewModelFactory. The resulting view model provider then
 * goes to PodcastListFragmentFactory. Both factories are wrapped in DoubleCheck, so
 * provideFragment() returns one shared fragment holding one shared view model. AppComponent is not
 * consulted until the first provideFragment() call.
 */
package my.com.fendavel.radiox.presentation.screens.podcastlist;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class DaggerPodcastListComponent implements PodcastListBuilder.PodcastListSubcomponent {
  /**
   * initialize() sets each of the five adapters once. Each one queries appComponent again on every
   * get(), with no caching of its own.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private PodcastRepositoryProvider podcastRepositoryProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  /**
   * A DoubleCheck-wrapped source, so every consumer in this component sees one
   * PodcastListViewModel instance.
   */
  private javax.inject.Provider<PodcastListViewModel> viewModelProvider;

  /**
   * Memoized fragment source returned by provideFragment().
   */
  private javax.inject.Provider<PodcastListFragment> fragmentProvider;

  /**
   * Reachable only through Builder.build(), which has verified that module and appComponent are
   * both set.
   */
  private DaggerPodcastListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    this.podcastRepositoryProvider = new PodcastRepositoryProvider(builder.appComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.appComponent);
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(builder.appComponent);
    // The five adapters are passed in the parameter order of the factory's create(). DoubleCheck
    // ensures the factory, and so each adapter, runs at most once.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(PodcastListViewModelFactory.create(builder.module, schedulerProviderProvider, configRepositoryProvider, podcastRepositoryProvider, analyticsTrackerProvider, notificationRepositoryProvider));
    // This depends on the view model assignment just above, because the fragment factory stores
    // that provider reference now. Swapping the two steps would hand it null and fail on the first
    // provideFragment().
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(PodcastListFragmentFactory.create(builder.module, viewModelProvider));
  }

  @Override
  public PodcastListFragment provideFragment() {
    // The first call creates the view model and then the fragment. Every later call returns that
    // cached fragment.
    return fragmentProvider.get();
  }

  /**
   * setModule and setAppComponent reject null immediately, may be called in either order, and keep
   * the last value given.
   */
  public static final class Builder {
    private PodcastListBuilder.PodcastListModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public PodcastListBuilder.PodcastListSubcomponent build() {
      // Throws if no module was set. The following check does the same for the AppComponent.
      Preconditions.checkBuilderRequirement(module, PodcastListBuilder.PodcastListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPodcastListComponent(this);
    }

    public Builder setModule(PodcastListBuilder.PodcastListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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
      // Reads appComponent.getProvider() on each call and turns a null result into a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      // Same null check, applied to the config repository.
      return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PodcastRepositoryProvider implements javax.inject.Provider<PodcastRepository> {
    private final AppComponent appComponent;

    PodcastRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PodcastRepository get() {
      // Same null check, applied to the podcast repository.
      return Preconditions.checkNotNull(appComponent.getPodcastRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsTrackerProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    AnalyticsTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      // Reads appComponent.getAnalyticsTracker() on each call, with the same null check.
      return Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationRepositoryProvider implements javax.inject.Provider<NotificationRepository> {
    private final AppComponent appComponent;

    NotificationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationRepository get() {
      // Same null check, applied to the notification repository.
      return Preconditions.checkNotNull(appComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
