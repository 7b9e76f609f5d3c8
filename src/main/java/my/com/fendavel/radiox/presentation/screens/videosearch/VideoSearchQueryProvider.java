/*
 * Produces a VideoSearchViewModel by resolving four providers and handing the values to
 * VideoSearchModule.provideViewModel. The providers supply the scheduler provider,
 * SearchRepository, ConfigRepository and FeedTracker. get passes the stored providers to
 * provideQueryFromProviders, which calls get on each and forwards the results to provideQuery,
 * where a null view model is refused. The class keeps no result, so each get creates a new view
 * model; any reuse comes from a wrapper such as the component's DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.videosearch;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;
import my.com.fendavel.radiox.presentation.screens.videosearch.VideoSearchScreen.VideoSearchModule;
import schedulers.SchedulerProvider;

public final class VideoSearchQueryProvider implements Provider<VideoSearchViewModel> {
  private final VideoSearchModule module;

  private final Provider<SchedulerProvider> sharedDependencyProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<FeedTracker> analyticsProvider;

  /**
   * Stores the module and providers without checks. A null here shows up only as a
   * NullPointerException on the first get.
   */
  public VideoSearchQueryProvider(
      VideoSearchModule module,
      Provider<SchedulerProvider> sharedDependencyProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeedTracker> analyticsProvider) {
    this.module = module;
    this.sharedDependencyProvider = sharedDependencyProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public VideoSearchViewModel get() {
    return provideQueryFromProviders(
            module,
            sharedDependencyProvider,
            searchRepositoryProvider,
            configRepositoryProvider,
            analyticsProvider);
  }

  public static VideoSearchViewModel provideQueryFromProviders(
      VideoSearchModule instance,
      Provider<SchedulerProvider> sharedDependencyProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeedTracker> analyticsProvider) {
    // Providers are resolved left to right. A failing SearchRepository lookup therefore stops the
    // ConfigRepository and FeedTracker lookups and the module call.
    return provideQuery(
            instance,
            sharedDependencyProvider.get(),
            searchRepositoryProvider.get(),
            configRepositoryProvider.get(),
            analyticsProvider.get());
  }

  public static VideoSearchViewModel provideQuery(
      VideoSearchModule instance,
      SchedulerProvider sharedDependency,
      SearchRepository searchRepository,
      ConfigRepository configRepository,
      FeedTracker analytics) {
    // The module's provideViewModel is the one place the view model is built. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideViewModel(sharedDependency, searchRepository, configRepository, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoSearchQueryProvider create(
      VideoSearchModule module,
      Provider<SchedulerProvider> sharedDependencyProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeedTracker> analyticsProvider) {
    return new VideoSearchQueryProvider(
        module,
        sharedDependencyProvider,
        searchRepositoryProvider,
        configRepositoryProvider,
        analyticsProvider);
  }
}
