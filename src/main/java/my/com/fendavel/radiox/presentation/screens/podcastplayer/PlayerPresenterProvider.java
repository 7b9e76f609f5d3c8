/*
 * Supplies a podcast player view model by pulling a SchedulerProvider, a ConfigRepository and a
 * PlaybackTracker from their providers and handing them to the module's createViewModel. get
 * forwards to provideViewModelFromProviders, which resolves the three values and passes them to
 * provideViewModel, where a null result is turned into an exception. Nothing is cached here, so
 * every get asks the module for a fresh view model; PodcastPlayerComponentImpl wraps this provider
 * in DoubleCheck to keep one per component.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayer;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;
import schedulers.SchedulerProvider;

public final class PlayerPresenterProvider implements javax.inject.Provider<PodcastPlayerViewModel> {
      /**
       * Module whose createViewModel builds each result; it is stored as given and not checked for
       * null.
       */
      private final PodcastPlayerBuilder.PodcastPlayerModule module;

      private final javax.inject.Provider<SchedulerProvider> coreServiceProvider;

      private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

      private final javax.inject.Provider<PlaybackTracker> analyticsProvider;

      public PlayerPresenterProvider(PodcastPlayerBuilder.PodcastPlayerModule module,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<ConfigRepository> configRepositoryProvider,
          javax.inject.Provider<PlaybackTracker> analyticsProvider) {
        this.module = module;
        this.coreServiceProvider = coreServiceProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
      }

      @Override
      public PodcastPlayerViewModel get() {
        return provideViewModelFromProviders(module, coreServiceProvider, configRepositoryProvider, analyticsProvider);
      }

      public static PodcastPlayerViewModel provideViewModel(PodcastPlayerBuilder.PodcastPlayerModule instance,
          SchedulerProvider coreService, ConfigRepository configRepository,
          PlaybackTracker analyticsService) {
        // A null view model from the module fails here with a NullPointerException carrying this
        // message, rather than reaching the fragment provider.
        return Preconditions.checkNotNull(instance.createViewModel(coreService, configRepository, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
      }

      public static PlayerPresenterProvider create(PodcastPlayerBuilder.PodcastPlayerModule module,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<ConfigRepository> configRepositoryProvider,
          javax.inject.Provider<PlaybackTracker> analyticsProvider) {
        return new PlayerPresenterProvider(module, coreServiceProvider, configRepositoryProvider, analyticsProvider);
      }

      public static PodcastPlayerViewModel provideViewModelFromProviders(
          PodcastPlayerBuilder.PodcastPlayerModule instance,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<ConfigRepository> configRepositoryProvider,
          javax.inject.Provider<PlaybackTracker> analyticsProvider) {
        // Each provider's get runs once per call, in argument order: scheduler, then config, then
        // tracker.
        return provideViewModel(instance, coreServiceProvider.get(), configRepositoryProvider.get(), analyticsProvider.get());
      }
    }
