/*
 * Supplies the podcast playlist view model by resolving four dependencies from their providers and
 * passing them to the ProviderFactory's createViewModel. get forwards to
 * provideViewModelFromProviders, which calls each provider's get once, in the order scheduler,
 * config repository, logger, analytics tracker, then hands the values to provideViewModel, where a
 * null result becomes a NullPointerException. No caching happens here;
 * PodcastPlaylistComponentImpl wraps this provider in DoubleCheck so each component builds one
 * view model.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist;

import dagger.internal.Preconditions;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class PodcastPlaylistViewModelFactory implements javax.inject.Provider<PodcastPlaylistViewModel> {
      /**
       * Module whose createViewModel builds each result; in the component it may be a default
       * ProviderFactory created by the builder.
       */
      private final PodcastPlaylistDialogModule.ProviderFactory module;

      private final javax.inject.Provider<SchedulerProvider> coreServiceProvider;

      private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

      /**
       * Holds the LoggerService provider; its value reaches createViewModel as the logger
       * argument, third in order.
       */
      private final javax.inject.Provider<LoggerService> playlistDependencyProvider;

      private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

      public PodcastPlaylistViewModelFactory(PodcastPlaylistDialogModule.ProviderFactory module,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<ConfigRepository> configRepositoryProvider,
          javax.inject.Provider<LoggerService> playlistDependencyProvider,
          javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.coreServiceProvider = coreServiceProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.playlistDependencyProvider = playlistDependencyProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
      }

      @Override
      public PodcastPlaylistViewModel get() {
        return provideViewModelFromProviders(module, coreServiceProvider, configRepositoryProvider, playlistDependencyProvider, analyticsTrackerProvider);
      }

      public static PodcastPlaylistViewModel provideViewModel(PodcastPlaylistDialogModule.ProviderFactory instance,
          SchedulerProvider coreScheduler, ConfigRepository configRepository,
          LoggerService logger, AnalyticsTracker analyticsTracker) {
        // Argument order is fixed as scheduler, config repository, logger, analytics tracker; a
        // null view model fails here with this message.
        return Preconditions.checkNotNull(instance.createViewModel(coreScheduler, configRepository, logger, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
      }

      public static PodcastPlaylistViewModelFactory create(PodcastPlaylistDialogModule.ProviderFactory module,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<ConfigRepository> configRepositoryProvider,
          javax.inject.Provider<LoggerService> playlistDependencyProvider,
          javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Static equivalent of the constructor; PodcastPlaylistComponentImpl uses it to build this
        // provider.
        return new PodcastPlaylistViewModelFactory(module, coreServiceProvider, configRepositoryProvider, playlistDependencyProvider, analyticsTrackerProvider);
      }

      public static PodcastPlaylistViewModel provideViewModelFromProviders(PodcastPlaylistDialogModule.ProviderFactory instance,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<ConfigRepository> configRepositoryProvider,
          javax.inject.Provider<LoggerService> playlistDependencyProvider,
          javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // If any provider throws, the ones after it are not called and no view model is built.
        return provideViewModel(instance, coreServiceProvider.get(), configRepositoryProvider.get(), playlistDependencyProvider.get(), analyticsTrackerProvider.get());
      }
    }
