/*
 * Supplies the video feed's VideoFeedViewModel by asking the ViewModelFactory module to build it
 * from six dependencies: SchedulerProvider, ConfigRepository, RadioRepository, SearchRepository,
 * VideoFeedTracker and LoggerService. get() resolves each provider and passes the instances
 * through provideFeedPresenterFromProviders to provideFeedPresenterWithDependencies, which rejects
 * a null view model. Nothing is cached here, so each get() calls the module again;
 * VideoFeedComponentImpl wraps the factory in DoubleCheck to keep one view model per component.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker;
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragmentFactory.ViewModelFactory;

import app.logging.LoggerService;

import schedulers.SchedulerProvider;

public final class VideoFeedPresenterFactory implements Provider<VideoFeedViewModel> {
  /**
   * Module whose createViewModel does the construction; when wired through VideoFeedComponentImpl,
   * its Builder has already rejected null.
   */
  private final ViewModelFactory module;

  /**
   * Supplies the SchedulerProvider, which is the first createViewModel argument; in
   * VideoFeedComponentImpl it is backed by AppComponent.getProvider().
   */
  private final Provider<SchedulerProvider> eventProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  /**
   * Supplies the SearchRepository, which is passed fourth to createViewModel, between the radio
   * repository and the tracker.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<VideoFeedTracker> analyticsServiceProvider;

  private final Provider<LoggerService> componentWcProvider;

  /**
   * Only stores references; no provider is asked until get().
   */
  public VideoFeedPresenterFactory(ViewModelFactory module,
      Provider<SchedulerProvider> eventProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<VideoFeedTracker> analyticsServiceProvider,
      Provider<LoggerService> componentWcProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.componentWcProvider = componentWcProvider;
  }

  @Override
  public VideoFeedViewModel get() {
    // Every call resolves all six providers anew and calls the module again.
    return provideFeedPresenterFromProviders(module, eventProvider, configRepositoryProvider, radioRepositoryProvider, searchRepositoryProvider, analyticsServiceProvider, componentWcProvider);
  }

  public static VideoFeedPresenterFactory create(ViewModelFactory module,
      Provider<SchedulerProvider> eventProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<VideoFeedTracker> analyticsServiceProvider,
      Provider<LoggerService> componentWcProvider) {
    return new VideoFeedPresenterFactory(module, eventProvider, configRepositoryProvider, radioRepositoryProvider, searchRepositoryProvider, analyticsServiceProvider, componentWcProvider);
  }

  /**
   * Arguments are evaluated left to right, so the providers are asked in the order scheduler,
   * config, radio, search, tracker, logger; if one throws, the later ones are not asked and no
   * view model is built.
   */
  public static VideoFeedViewModel provideFeedPresenterFromProviders(ViewModelFactory instance,
      Provider<SchedulerProvider> eventSchedulerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<VideoFeedTracker> analyticsServiceProvider,
      Provider<LoggerService> loggerServiceProvider) {
    return provideFeedPresenterWithDependencies(instance, eventSchedulerProvider.get(), configRepositoryProvider.get(), radioRepositoryProvider.get(), searchRepositoryProvider.get(), analyticsServiceProvider.get(), loggerServiceProvider.get());
  }

  public static VideoFeedViewModel provideFeedPresenterWithDependencies(ViewModelFactory instance,
      SchedulerProvider eventSchedulerProvider,
      ConfigRepository configRepository,
      RadioRepository radioRepository,
      SearchRepository searchRepository,
      VideoFeedTracker analyticsService,
      LoggerService loggerService) {
    // A null from createViewModel throws NullPointerException carrying this message, so callers
    // get either a view model or an exception.
    return Preconditions.checkNotNull(instance.createViewModel(eventSchedulerProvider, configRepository, radioRepository, searchRepository, analyticsService, loggerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
