/*
 * Builds the podcast search fragment and its view model from a module and an app-level component.
 * The builder collects both inputs. initialize wires four adapters that pull the scheduler
 * provider, search repository, config repository and feed tracker from the app component into the
 * view model factory, and the fragment factory takes the view model provider in turn. Nothing is
 * created until getFragment is called, and after that each call returns the same fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings("unchecked")
public final class DaggerPodcastSearchComponent implements PodcastSearchInjection.PodcastSearchComponent {
  /**
   * Adapters that hold only the app component and call it on demand; they are set once in
   * initialize and never reassigned.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private SearchRepositoryProvider searchRepositoryProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  /**
   * Wrapped in DoubleCheck, so the fragment factory and any later caller share one view model
   * instance.
   */
  private Provider<PodcastSearchViewModel> viewModelProvider;

  private Provider<PodcastSearchFragment> fragmentProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that module and
   * appComponent are set.
   */
  private DaggerPodcastSearchComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The adapters must exist before the factories below receive them, because create stores
    // whatever the field holds at that moment; a factory created first would keep a null and fail
    // on its first get().
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    this.searchRepositoryProvider = new SearchRepositoryProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.appComponent);
    // View model and fragment are created once per component.
    this.viewModelProvider = DoubleCheck.provider(PodcastSearchViewModelFactory.create(builder.module, schedulerProviderProvider, searchRepositoryProvider, configRepositoryProvider, analyticsTrackerProvider));
    // Built after viewModelProvider because it receives that field, so the fragment gets the
    // cached view model rather than a fresh one.
    this.fragmentProvider = DoubleCheck.provider(PodcastSearchFragmentFactory.create(builder.module, viewModelProvider));

  }

  /**
   * The first call creates the view model and then the fragment; later calls return the cached
   * fragment without touching the app component.
   */
  @Override
  public PodcastSearchFragment getFragment() {
    return fragmentProvider.get();
  }

  /**
   * Both setters must be called before build; calling one twice keeps the last value.
   */
  public static final class Builder {
    private PodcastSearchInjection.PodcastSearchModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here rather than at build time.
     */
    public Builder module(PodcastSearchInjection.PodcastSearchModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }


    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }


    /**
     * Throws IllegalStateException naming the missing type if module or appComponent was never
     * set.
     */
    public PodcastSearchInjection.PodcastSearchComponent build() {
      Preconditions.checkBuilderRequirement(module, PodcastSearchInjection.PodcastSearchModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPodcastSearchComponent(this);
    }
  }

  /**
   * Calls the app component on each get(); a null result throws NullPointerException with the
   * message below instead of reaching the view model.
   */
  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final AppComponent appComponent;
    SearchRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(appComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the tracker, which is read from getFeedTracker().
   */
  private static class AnalyticsTrackerProvider implements Provider<FeedTracker> {
    private final AppComponent appComponent;
    AnalyticsTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public FeedTracker get() {
      return Preconditions.checkNotNull(appComponent.getFeedTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * Reads from getProvider() on each get(), with the same null rule as the repository adapters.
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

}
