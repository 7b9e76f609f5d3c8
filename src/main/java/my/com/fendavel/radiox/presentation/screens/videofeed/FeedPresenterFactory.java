/*
 * Supplies the live screen's VideoFeedViewModel by asking the LiveViewModelFactory module to build
 * it from five dependencies: a SchedulerProvider, ConfigRepository, RadioRepository,
 * VideoFeedTracker and LoggerService. The dependencies arrive as providers. get() resolves each
 * one and passes the instances through provideFeedPresenterFromProviders to provideFeedPresenter,
 * which rejects a null view model. Nothing is cached here, so every get() calls the module again;
 * LiveVideoFeedComponentImpl wraps this factory in DoubleCheck to keep one view model per
 * component.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker;
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragmentFactory.LiveViewModelFactory;

import app.logging.LoggerService;

import schedulers.SchedulerProvider;

public final class FeedPresenterFactory implements Provider<VideoFeedViewModel> {
  /**
   * Module whose createViewModel does the construction; when wired through
   * LiveVideoFeedComponentImpl, its Builder has already rejected null.
   */
  private final LiveViewModelFactory module;

  /**
   * Supplies the SchedulerProvider, which is the first createViewModel argument; in
   * LiveVideoFeedComponentImpl it is backed by AppComponent.getProvider().
   */
  private final Provider<SchedulerProvider> eventProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  private final Provider<VideoFeedTracker> analyticsServiceProvider;

  private final Provider<LoggerService> componentWcProvider;

  /**
   * Only stores references, so creating the factory triggers no AppComponent lookup; dependencies
   * are resolved later in get().
   */
  public FeedPresenterFactory(LiveViewModelFactory module,
      Provider<SchedulerProvider> eventProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<VideoFeedTracker> analyticsServiceProvider,
      Provider<LoggerService> componentWcProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.componentWcProvider = componentWcProvider;
  }

  /**
   * Each call resolves all five providers anew and calls the module again.
   */
  @Override
  public VideoFeedViewModel get() {
    return provideFeedPresenterFromProviders(module, eventProvider, configRepositoryProvider, radioRepositoryProvider, analyticsServiceProvider, componentWcProvider);
  }

  public static FeedPresenterFactory create(LiveViewModelFactory module,
      Provider<SchedulerProvider> eventProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<VideoFeedTracker> analyticsServiceProvider,
      Provider<LoggerService> componentWcProvider) {
    return new FeedPresenterFactory(module, eventProvider, configRepositoryProvider, radioRepositoryProvider, analyticsServiceProvider, componentWcProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in the order scheduler,
   * config, radio, tracker, logger; if one throws, the later ones are not asked and no view model
   * is built.
   */
  public static VideoFeedViewModel provideFeedPresenterFromProviders(LiveViewModelFactory instance,
      Provider<SchedulerProvider> eventSchedulerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<VideoFeedTracker> analyticsServiceProvider,
      Provider<LoggerService> loggerServiceProvider) {
    return provideFeedPresenter(instance, eventSchedulerProvider.get(), configRepositoryProvider.get(), radioRepositoryProvider.get(), analyticsServiceProvider.get(), loggerServiceProvider.get());
  }

  public static VideoFeedViewModel provideFeedPresenter(LiveViewModelFactory instance,
      SchedulerProvider eventSchedulerProvider,
      ConfigRepository configRepository, RadioRepository radioRepository,
      VideoFeedTracker analyticsService, LoggerService loggerService) {
    // A null from createViewModel throws NullPointerException carrying this message, so callers
    // get either a view model or an exception, never null.
    return Preconditions.checkNotNull(instance.createViewModel(eventSchedulerProvider, configRepository, radioRepository, analyticsService, loggerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
