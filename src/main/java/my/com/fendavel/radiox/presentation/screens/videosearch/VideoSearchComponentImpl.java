/*
 * Assembles the video search screen from a VideoSearchModule and an AppComponent set on its
 * builder. Four adapters read the scheduler provider, SearchRepository, ConfigRepository and
 * FeedTracker from the AppComponent. VideoSearchQueryProvider combines them into a
 * VideoSearchViewModel, and VideoSearchFragmentFactory turns that view model into a
 * VideoSearchFragment. The view-model and fragment providers are both wrapped in DoubleCheck, so
 * one component instance yields one view model and one fragment. Both are created on the first
 * getFragment call and returned again on later calls.
 */
package my.com.fendavel.radiox.presentation.screens.videosearch;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;
import my.com.fendavel.radiox.presentation.screens.videosearch.VideoSearchScreen.VideoSearchComponent;
import my.com.fendavel.radiox.presentation.screens.videosearch.VideoSearchScreen.VideoSearchModule;
import schedulers.SchedulerProvider;

public final class VideoSearchComponentImpl implements VideoSearchComponent {
  /**
   * Holds the cached view-model provider; fragmentProvider reads it when the fragment is first
   * built.
   */
  private Provider<VideoSearchViewModel> queryProvider;

  private SchedulerProviderProvider schedulerProviderProvider;

  private SearchRepositoryProvider searchRepositoryProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  private Provider<VideoSearchFragment> fragmentProvider;

  private VideoSearchComponentImpl(VideoSearchComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * The adapters come first, then queryProvider, then fragmentProvider, because each create call
   * copies the fields handed to it. A field assigned later would be captured as null. The adapters
   * are passed in the order VideoSearchQueryProvider.create expects: scheduler, search, config,
   * analytics.
   */
  private void initialize(final VideoSearchComponentBuilder builder) {

    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
    this.searchRepositoryProvider = new SearchRepositoryProvider(builder.component);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);
    this.analyticsProvider = new AnalyticsProvider(builder.component);
    this.queryProvider =
        DoubleCheck.provider(
            VideoSearchQueryProvider.create(
                builder.module,
                schedulerProviderProvider,
                searchRepositoryProvider,
                configRepositoryProvider,
                analyticsProvider));
    this.fragmentProvider =
        DoubleCheck.provider(VideoSearchFragmentFactory.create(builder.module, queryProvider));
  }

  public static VideoSearchComponentBuilder builder() {
    return new VideoSearchComponentBuilder();
  }

  @Override
  public VideoSearchFragment getFragment() {
    // The first call resolves all four AppComponent getters, builds the view model and then the
    // fragment. Later calls reuse the cached fragment.
    return fragmentProvider.get();
  }

  /**
   * Reads getProvider from the AppComponent on each get. It is not cached, but it is asked only
   * once because the view model is cached.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent dependencies;

    SchedulerProviderProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(dependencies.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final AppComponent dependencies;

    SearchRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(dependencies.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent dependencies;

    ConfigRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(dependencies.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The feed tracker comes from getFeedTracker. A null there throws
   * NullPointerException when the view model is first built.
   */
  private static class AnalyticsProvider implements Provider<FeedTracker> {
    private final AppComponent dependencies;

    AnalyticsProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public FeedTracker get() {
      return Preconditions.checkNotNull(dependencies.getFeedTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class VideoSearchComponentBuilder {
    private VideoSearchModule module;

    private AppComponent component;

    private VideoSearchComponentBuilder() {
    }

    public VideoSearchComponent build() {
      // Throws IllegalStateException naming the missing class if setModule or setComponent was not
      // called first.
      Preconditions.checkBuilderRequirement(module, VideoSearchModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);

      return new VideoSearchComponentImpl(this);
    }

    public VideoSearchComponentBuilder setModule(VideoSearchModule module) {
      // Rejects null here with NullPointerException. Each setter returns the builder so calls can
      // be chained.
      this.module = Preconditions.checkNotNull(module);

      return this;
    }

    public VideoSearchComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);

      return this;
    }
  }
}
