/*
 * Declares the application's dependency graph as one interface. Read-only properties hand out
 * repositories, location and environment services, scheduling, logging, cast storage and analytics
 * trackers. Inject methods fill the fields of objects that Android instantiates itself. The
 * properties have only getters, so the implementing class alone decides how and when each object
 * is built. The arguments of the ViewModelFactory methods line up by type with these properties,
 * except the MenuTracker that createCarMediaBrowserViewModel takes, which no property here
 * declares.
 */
package app.di

import app.logging.LoggerService
import environment.EnvironmentService
import cast.CastDeviceStore
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.location.service.LocationService
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsService
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService
import my.com.fendavel.radiox.core.services.analytics.DateOfBirthTracker
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.presentation.contentproviders.StickerContentProvider
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.services.alarm.AlarmBroadcastReceiver
import my.com.fendavel.radiox.presentation.services.boot.BootReceiver
import my.com.fendavel.radiox.presentation.services.car.CarMediaBrowserService
import my.com.fendavel.radiox.presentation.services.firebasemessaging.DefaultFirebaseNotificationService
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import my.com.fendavel.radiox.presentation.services.prayeralarmreceiver.PrayerBroadcastReceiver
import my.com.fendavel.radiox.presentation.services.reminder.ReminderSchedulingBroadcastReceiver
import schedulers.SchedulerProvider

/**
 * Android creates the activities, services, receivers, content provider and application itself, so
 * those cannot take constructor arguments and have their fields filled through the inject methods.
 */
interface AppComponent {

    val authRepository: UlmAuthRepository

    /**
     * Every ViewModelFactory method takes a ConfigRepository, so this is the one repository that
     * all five view model builders need.
     */
    val configRepository: ConfigRepository

    val eventRepository: EventRepository

    /**
     * The root, car media browser and audio player builders in ViewModelFactory each take a
     * RadioRepository of this type.
     */
    val radioRepository: RadioRepository

    /**
     * Only the car media browser and audio player builders take a PodcastRepository, and each puts
     * it at a different position in its parameter list.
     */
    val podcastRepository: PodcastRepository

    val searchRepository: SearchRepository

    val liveChatRepository: LiveChatRepository

    val luckyDrawRepository: LuckyDrawRepository

    val gamificationRepository: GamificationRepository

    val notificationRepository: NotificationRepository

    val stickerRepository: StickerRepository

    val prayerTimeRepository: PrayerTimesRepository

    val alarmRepository: AlarmRepository

    /**
     * createRootViewModel is the only factory method that takes an EnvironmentService, and it
     * takes it as its last argument.
     */
    val environmentService: EnvironmentService

    val locationService: LocationService

    /**
     * Supplies the schedulers that every ViewModelFactory method takes first.
     */
    val provider: SchedulerProvider

    /**
     * Like environmentService, a WorkerCreator is needed only by createRootViewModel.
     */
    val workerCreator: WorkerCreator

    val dateOfBirthTracker: DateOfBirthTracker

    /**
     * Matches the AnalyticsTracker parameters of createLaunchViewModel and createRootViewModel,
     * even though those parameters are named analyticsService.
     */
    val analyticsTracker: AnalyticsTracker

    /**
     * Matches the PlaybackTracker that createAudioPlayerViewModel takes under the parameter name
     * analyticsService.
     */
    val playbackTracker: PlaybackTracker

    val gameFeedTracker: GameFeedTracker

    val screenTracker: ScreenTracker

    val gamificationTracker: GamificationTracker

    val videoFeedTracker: VideoFeedTracker

    val stickerTracker: StickerTracker

    /**
     * Declared as AnalyticsService, which is a different declared type from the AnalyticsTracker
     * that the factory's analyticsService parameters take. Whether it can be passed there depends
     * on how the two types relate, not on the shared name.
     */
    val analyticsService: AnalyticsService

    val screenEventTracker: ScreenEventTracker

    val feedTracker: FeedTracker

    val notificationTracker: NotificationTracker

    val libraryTracker: LibraryTracker

    val castingAnalyticsService: CastingAnalyticsService

    val homeScreenTracker: HomeScreenTracker

    val castDeviceStore: CastDeviceStore

    /**
     * Passed to the root, car media browser and audio player view models. The launch and reminder
     * builders take no logger.
     */
    val loggerService: LoggerService

    /**
     * Each inject call must run before the target uses any injected field.
     */
    fun injectRootActivity(rootActivity: RootActivity)

    /**
     * Covers the launch screen, whose matching factory method needs only the scheduler provider,
     * ConfigRepository and an AnalyticsTracker.
     */
    fun injectLaunchActivity(launchActivity: LaunchActivity)

    fun injectCarMediaBrowserService(service: CarMediaBrowserService)

    fun injectAudioPlayerService(service: AudioPlayerService)

    fun injectReminderSchedulingBroadcastReceiver(receiver: ReminderSchedulingBroadcastReceiver)

    /**
     * ViewModelFactory's constructor takes a RadioXApplication, the same type this method injects.
     */
    fun injectRadioXApplication(radioXApplication: RadioXApplication)

    fun injectAlarmBroadcastReceiver(receiver: AlarmBroadcastReceiver)

    fun injectBootReceiver(receiver: BootReceiver)

    fun injectPrayerBroadcastReceiver(receiver: PrayerBroadcastReceiver)

    fun injectFirebaseNotificationService(receiver: DefaultFirebaseNotificationService)

    /**
     * Android creates content providers before Application.onCreate runs, so this injection cannot
     * assume injectRadioXApplication has already happened.
     */
    fun injectStickerContentProvider(stickerContentProvider: StickerContentProvider)
}
