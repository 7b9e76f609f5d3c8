/*
 * Builds the view model for each screen or service by passing its arguments straight to the
 * matching Default implementation. It returns that object under a separate declared type, so
 * callers need not name the Default classes. Every method takes the SchedulerProvider first and a
 * ConfigRepository somewhere after it; the other arguments vary per view model. AppComponent
 * exposes a property for every argument type except MenuTracker, so callers can obtain most
 * arguments there.
 */
package app.di

import app.logging.LoggerService
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.analytics.MenuTracker
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.launch.DefaultLaunchViewModel
import my.com.fendavel.radiox.presentation.screens.launch.LaunchViewModel
import my.com.fendavel.radiox.presentation.screens.root.DefaultRootViewModel
import my.com.fendavel.radiox.presentation.screens.root.RootViewModel
import my.com.fendavel.radiox.presentation.services.car.CarMediaBrowser
import my.com.fendavel.radiox.presentation.services.car.DefaultCarMediaBrowserViewModel
import my.com.fendavel.radiox.presentation.services.player.DefaultAudioPlayerServiceViewModel
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerServiceViewModel
import my.com.fendavel.radiox.presentation.services.reminder.DefaultReminderSchedulingViewModel
import my.com.fendavel.radiox.presentation.services.reminder.ReminderSchedulingViewModel
import schedulers.SchedulerProvider
import environment.EnvironmentService

/**
 * Each call builds a new view model from the given dependencies; nothing is cached or shared
 * between calls.
 */
class ViewModelFactory(private val application: RadioXApplication) {

    /**
     * Arguments are forwarded by position, so each parameter list must stay in the order of the
     * matching Default constructor.
     */
    fun createLaunchViewModel(
        provider: SchedulerProvider,
        configRepository: ConfigRepository,
        analyticsService: AnalyticsTracker
    ): LaunchViewModel {
        // The analyticsService parameter is an AnalyticsTracker, so AppComponent's
        // analyticsTracker property fits it by type. AppComponent's analyticsService property is
        // declared as AnalyticsService instead.
        return DefaultLaunchViewModel(
            provider,
            configRepository,
            analyticsService
        )
    }

    /**
     * This is the longest builder and the only one that takes a WorkerCreator and an
     * EnvironmentService.
     */
    fun createRootViewModel(
        provider: SchedulerProvider,
        radioRepository: RadioRepository,
        configRepository: ConfigRepository,
        analyticsService: AnalyticsTracker,
        loggerService: LoggerService,
        workerCreator: WorkerCreator,
        environmentService: EnvironmentService
    ): RootViewModel {
        return DefaultRootViewModel(
            provider,
            radioRepository,
            configRepository,
            analyticsService,
            loggerService,
            workerCreator,
            environmentService
        )
    }

    /**
     * podcastRepository comes before radioRepository here but after it in
     * createAudioPlayerViewModel; their distinct types stop a swapped call from compiling.
     */
    fun createCarMediaBrowserViewModel(
        provider: SchedulerProvider,
        podcastRepository: PodcastRepository,
        radioRepository: RadioRepository,
        configRepository: ConfigRepository,
        analyticsService: MenuTracker,
        loggerService: LoggerService
    ): CarMediaBrowser {
        // analyticsService is a MenuTracker here, unlike the AnalyticsTracker and PlaybackTracker
        // that the other builders take. AppComponent has no property declared as MenuTracker, so
        // the caller must supply one from another source or pass a property whose type implements
        // it.
        return DefaultCarMediaBrowserViewModel(
            provider,
            podcastRepository,
            radioRepository,
            configRepository,
            analyticsService,
            loggerService
        )
    }

    /**
     * Returns the AudioPlayerServiceViewModel interface, so callers depend only on that type, never on
     * DefaultAudioPlayerServiceViewModel.
     */
    fun createAudioPlayerViewModel(
        provider: SchedulerProvider,
        radioRepository: RadioRepository,
        podcastRepository: PodcastRepository,
        configRepository: ConfigRepository,
        analyticsService: PlaybackTracker,
        loggerService: LoggerService
    ): AudioPlayerServiceViewModel {
        // analyticsService here is a PlaybackTracker, which AppComponent exposes as
        // playbackTracker.
        return DefaultAudioPlayerServiceViewModel(
            provider,
            radioRepository,
            podcastRepository,
            configRepository,
            analyticsService,
            loggerService
        )
    }

    /**
     * Takes only the two dependencies that every builder in this class shares, the scheduler
     * provider and ConfigRepository, with no tracker or logger.
     */
    fun createReminderSchedulingViewModel(
        provider: SchedulerProvider,
        configRepository: ConfigRepository
    ): ReminderSchedulingViewModel {
        // The Default implementation is returned as ReminderSchedulingViewModel, so the concrete
        // class stays hidden, as in the other builders.
        return DefaultReminderSchedulingViewModel(
            provider, configRepository
        )
    }
}
