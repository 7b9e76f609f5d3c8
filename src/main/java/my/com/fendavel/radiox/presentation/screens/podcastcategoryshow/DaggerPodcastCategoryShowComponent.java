/*
 * Builds the objects for the podcast category show screen. A Builder collects a screen Module and
 * an AppComponent, and initialize wires five adapters that pull the scheduler, config, podcast,
 * notification and library-tracker dependencies out of the AppComponent into the view model
 * factory. That factory's memoized provider then feeds the fragment factory. createFragment is the
 * only entry point and returns the fragment built through that chain. Both the view model provider
 * and the fragment provider are wrapped in DoubleCheck, so one component instance creates at most
 * one view model and one fragment, and repeated createFragment calls return the same fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings("all")
public final class DaggerPodcastCategoryShowComponent implements PodcastCategoryShowScreen.Component {
  /**
   * Each adapter field keeps the AppComponent and asks it for its dependency on every get, so
   * nothing is cached at this level. Caching happens only in the two DoubleCheck providers below.
   */
  private PodcastCategoryShowComponentSchedulerProviderProvider schedulerProviderProvider;

  private PodcastCategoryShowComponentConfigRepositoryProvider configRepositoryProvider;

  private PodcastCategoryShowComponentPodcastRepositoryProvider podcastRepositoryProvider;

  private PodcastCategoryShowComponentNotificationRepositoryProvider notificationRepositoryProvider;

  private PodcastCategoryShowComponentAnalyticsProvider analyticsProvider;

  private Provider<PodcastCategoryShowViewModel> viewModelProvider;

  private Provider<PodcastCategoryShowFragment> fragmentProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that module
   * and appComponent are both set.
   */
  private DaggerPodcastCategoryShowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory stores the provider references it is given when it is
   * created, so the adapters must be assigned before the view model factory is created, and
   * viewModelProvider before the fragment factory.
   */
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new PodcastCategoryShowComponentSchedulerProviderProvider(builder.appComponent);
    this.configRepositoryProvider =
        new PodcastCategoryShowComponentConfigRepositoryProvider(builder.appComponent);
    this.podcastRepositoryProvider =
        new PodcastCategoryShowComponentPodcastRepositoryProvider(builder.appComponent);
    this.notificationRepositoryProvider =
        new PodcastCategoryShowComponentNotificationRepositoryProvider(builder.appComponent);
    this.analyticsProvider =
        new PodcastCategoryShowComponentAnalyticsProvider(builder.appComponent);
    // DoubleCheck makes the factory run once. The first get builds the view model from the five
    // adapters, and later gets, including the one made by the fragment factory, return that same
    // object.
    this.viewModelProvider =
        DoubleCheck.provider(
            PodcastCategoryShowViewModelFactory.create(
                builder.module,
                this.schedulerProviderProvider,
                this.configRepositoryProvider,
                this.podcastRepositoryProvider,
                this.notificationRepositoryProvider,
                this.analyticsProvider));
    // Also memoized, so the module's newFragment runs at most once per component and the fragment
    // always receives the single view model created above.
    this.fragmentProvider =
        DoubleCheck.provider(
            PodcastCategoryShowFragmentFactory.create(builder.module, viewModelProvider));
  }

  @Override
  public PodcastCategoryShowFragment createFragment() {
    // The first call runs the whole chain: it fetches each AppComponent dependency, creates the
    // view model, then creates the fragment. Later calls return the cached fragment without
    // touching the AppComponent.
    return fragmentProvider.get();
  }

  /**
   * Both setters must be called before build. Calling a setter twice keeps the last value, and
   * passing null throws NullPointerException at once rather than at build.
   */
  public static final class Builder {
    private PodcastCategoryShowScreen.Module module;

    private AppComponent appComponent;

    private Builder() {}

    public PodcastCategoryShowScreen.Component build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if module or
      // appComponent was never set.
      Preconditions.checkBuilderRequirement(module, PodcastCategoryShowScreen.Module.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPodcastCategoryShowComponent(this);
    }

    public Builder module(PodcastCategoryShowScreen.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getProvider to a Provider of SchedulerProvider. The value is looked up on
   * each get, and a null return throws NullPointerException with the message below.
   */
  private static class PodcastCategoryShowComponentSchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    PodcastCategoryShowComponentSchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lookup-and-null-check pattern, backed by getConfigRepository.
   */
  private static class PodcastCategoryShowComponentConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent appComponent;

    PodcastCategoryShowComponentConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, backed by getPodcastRepository.
   */
  private static class PodcastCategoryShowComponentPodcastRepositoryProvider implements Provider<PodcastRepository> {
    private final AppComponent appComponent;

    PodcastCategoryShowComponentPodcastRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PodcastRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getPodcastRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, backed by getNotificationRepository.
   */
  private static class PodcastCategoryShowComponentNotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final AppComponent appComponent;

    PodcastCategoryShowComponentNotificationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getNotificationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Maps getLibraryTracker() onto the LibraryTracker dependency, and rejects null the same
   * way.
   */
  private static class PodcastCategoryShowComponentAnalyticsProvider implements Provider<LibraryTracker> {
    private final AppComponent appComponent;

    PodcastCategoryShowComponentAnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LibraryTracker get() {
      return Preconditions.checkNotNull(
          appComponent.getLibraryTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
