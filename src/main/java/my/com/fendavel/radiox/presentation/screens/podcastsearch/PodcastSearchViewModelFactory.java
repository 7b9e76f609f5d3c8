/*
 * Creates the podcast search view model by resolving four dependencies and passing them to the
 * module's createViewModel. get() forwards the stored module and providers to
 * provideViewModelFromProviders. That method calls get() on each provider and hands the results to
 * provideViewModel, where the module builds the instance and a null result is rejected. Nothing is
 * cached here, so every get() calls createViewModel again, and caching is left to whatever wraps
 * this provider.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;
import schedulers.SchedulerProvider;

public final class PodcastSearchViewModelFactory implements Provider {
  private final PodcastSearchInjection.PodcastSearchModule module;

  /**
   * Resolved first in provideViewModelFromProviders and passed as the first createViewModel
   * argument.
   */
  private final Provider<SchedulerProvider> sharedDependenciesProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<FeedTracker> analyticsTrackerProvider;

  public PodcastSearchViewModelFactory(PodcastSearchInjection.PodcastSearchModule module,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeedTracker> analyticsTrackerProvider) {
    this.module = module;
    this.sharedDependenciesProvider = sharedDependenciesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PodcastSearchViewModel get() {
    return provideViewModelFromProviders(module, sharedDependenciesProvider, searchRepositoryProvider, configRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Does the same as the constructor; the providers are stored, not called, so no dependency is
   * resolved until get().
   */
  public static PodcastSearchViewModelFactory create(PodcastSearchInjection.PodcastSearchModule module,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeedTracker> analyticsTrackerProvider) {
    return new PodcastSearchViewModelFactory(module, sharedDependenciesProvider, searchRepositoryProvider, configRepositoryProvider, analyticsTrackerProvider);
  }

  public static PodcastSearchViewModel provideViewModelFromProviders(
      PodcastSearchInjection.PodcastSearchModule instance,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeedTracker> analyticsTrackerProvider) {
    // The four providers are resolved left to right in argument order; if one throws, the later
    // ones are not called and no view model is built.
    return provideViewModel(instance, sharedDependenciesProvider.get(), searchRepositoryProvider.get(), configRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static PodcastSearchViewModel provideViewModel(
      PodcastSearchInjection.PodcastSearchModule instance,
      SchedulerProvider schedulersProvider,
      SearchRepository searchRepository,
      ConfigRepository configRepository,
      FeedTracker analyticsTracker) {
    // Argument order follows createViewModel: schedulers, search repository, config repository,
    // tracker.
    PodcastSearchViewModel provided = instance.createViewModel(schedulersProvider, searchRepository, configRepository, analyticsTracker);
    // A null from createViewModel throws NullPointerException with this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
