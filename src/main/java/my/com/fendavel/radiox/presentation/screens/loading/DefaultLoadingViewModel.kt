/*
 * Runs the loading screen. Each close event or certain alert dialog event fetches the theme,
 * publishes its landing text, image and colours, then starts a session. Starting a session waits
 * for a login token, the app config and a configured delay together, then checks maintenance and
 * forced update. Only when neither applies does it sync the user's stored settings alongside the
 * radio stream groups. A finished sync sends the view to the privacy policy or on to start.
 * Session failures go through a retry step that clears the session and shows one of the alert
 * dialogs. bindEvents must run first, since it creates the container that every later subscription
 * joins.
 */
package my.com.fendavel.radiox.presentation.screens.loading

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.ForceUpdate
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DefaultPodcastModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel
import my.com.fendavel.radiox.core.models.PodcastFollowModel
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.UserConfigModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.loading.LoadingViewModel.LoadingAction
import my.com.fendavel.radiox.presentation.screens.loading.LoadingViewModel.LoadingEvents
import my.com.fendavel.radiox.presentation.screens.loading.LoadingViewModel.LoadingSubjects
import my.com.fendavel.radiox.presentation.screens.loading.LoadingViewModel.LoadingViewState
import environment.EnvironmentService
import app.logging.AndroidLogger
import app.logging.LoggerService
import schedulers.SchedulerProvider

class DefaultLoadingViewModel constructor(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val authRepository: UlmAuthRepository,
    private val loggerService: LoggerService,
    private val environmentService: EnvironmentService,
    private val analyticsService: AnalyticsTracker,
    private val eventRepository: EventRepository,
    private val radioRepository: RadioRepository
) : BaseViewModel(scheduler),
    LoadingViewModel {

    /**
     * Privacy choices from the view, handed out through inputs; bindEvents maps them to Proceed
     * and Cancel on output.
     */
    private val privacyAcceptedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val privacyDeclinedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Exposed as isLoading: true whenever a theme arrives, false when a maintenance, force-update
     * or connection error dialog is shown.
     */
    private val showButton: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Behavior subjects with defaults, so a view that subscribes late still gets the latest theme
     * values, or an empty string or list before the first theme.
     */
    private val landingContent: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val landingImageUrl: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val placeholderColors: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(listOf())
    /**
     * Exposed as alertDialogUpdates; emitted by beginSession and emitted again by bindEvents while
     * a force update is pending.
     */
    private val forceUpdateSubject: PublishSubject<AlertDialogModel> = PublishSubject.create()
    private val maintenanceSubject: PublishSubject<AlertDialogModel> = PublishSubject.create()
    private val syncDone: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Exposed as retryEvents; fed by position events once canProceed is true.
     */
    private val retryBeginSession: PublishSubject<Unit> = PublishSubject.create()
    /**
     * reminders carries the reminders taken from the synced user config, and notificationsSubject
     * carries each list from getNotifications.
     */
    private val reminders: PublishSubject<List<NotificationModel>> = PublishSubject.create()
    private val notificationsSubject: PublishSubject<List<NotificationModel>> = PublishSubject.create()
    /**
     * No default, so title emits nothing until a session gets past its maintenance check.
     */
    private val dailyMotionPlayerId: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Size 1 means a view that subscribes late receives only the most recent action.
     */
    override val output: ReplaySubject<LoadingAction> = ReplaySubject.createWithSize(1)
    /**
     * The getter builds a new wrapper on every read, but each wrapper returns the same subjects,
     * so all readers see the same events.
     */
    override val viewState: LoadingViewState
        get() = object : LoadingViewState {
            override val retryClicks: Observable<Unit> get() = syncDone
            override val retryEvents: Observable<Unit> get() = retryBeginSession
            override val notifications: Observable<List<NotificationModel>> get() = notificationsSubject
            override val notificationUpdates: Observable<List<NotificationModel>> get() = reminders
            override val isLoading: Observable<Boolean> get() = showButton
            override val message: Observable<String> get() = landingContent
            override val alertDialogUpdates: Observable<AlertDialogModel> get() = forceUpdateSubject
            override val landingImageURL: Observable<String> get() = landingImageUrl
            override val placeholderColors: Observable<List<String>> get() = this@DefaultLoadingViewModel.placeholderColors
            override val alertDialog: Observable<AlertDialogModel> get() = alertDialogSubject
            override val errorAlert: Observable<AlertDialogModel> get() = maintenanceSubject
            override val title: Observable<String> get() = dailyMotionPlayerId
        }
    override val subjects: LoadingSubjects get() = inputs

    /**
     * Set only when beginSession finds a force update; bindEvents shows it again on the next theme
     * and turns its dialog event into Skip.
     */
    private var pendingForceUpdate: ForceUpdate? = null
    /**
     * Becomes true only when maintenance is shown, and gates the position events in bindEvents.
     */
    private var canProceed: Boolean = false
    private var showingDialog = false
    /**
     * Stored during sync when a profile exists; used only to pick the error log message and the
     * success log text.
     */
    private var ulmProfile: UlmProfileModel? = null
    private var loginExpired = false
    /**
     * Allows one automatic beginSession retry per ApiException; it is set to 1 after login expiry,
     * so the next ApiException shows the failure dialog at once. Nothing in this class resets it.
     */
    private var retryCount = 0
    /**
     * Cleared when maintenance or a force update is shown; with a pending force update, later
     * themes show that dialog again instead of starting a session.
     */
    private var isInitialLoad = true
    /** True when the remote config asks this app version to update. */
    private fun isForceUpdateRequired(): Boolean {
        return configRepository.getForceUpdateObject() != null
    }

    private val inputs = object : LoadingSubjects {
        override val privacyAccepted: PublishSubject<Unit> get() = privacyAcceptedSubject
        override val privacyDeclined: PublishSubject<Unit> get() = privacyDeclinedSubject
    }

    /**
     * Builds a new follow model holding one DefaultPodcastModel per API entry, so three cached
     * podcasts give three follows and an empty list saves an empty model.
     */
    private fun savePodcastFollows(listPodcastCacheFromApi: List<PodcastCache>) {
        var podcastFollows = PodcastFollowModel()
        podcastFollows.podcasts.addAll(listPodcastCacheFromApi.map {
            DefaultPodcastModel(it)
        }.toMutableList())
        configRepository.savePodcastFollow(podcastFollows)
        AndroidLogger.logDebug("SyncWorks", "Done Sync Podcast")
    }

    /**
     * The zip pairs the profile-driven sync with the radio stream group fetch and discards both
     * values, so it only ties their completion together.
     */
    private fun syncUserConfig() {
        compositeDisposable.add(Observable.zip(
            authRepository.getUlmProfile().flatMap {
                // A guest's data is synced by device id only after the first launch screen has
                // been shown; before that, one Unit is emitted and nothing is synced.
                if (it == UlmProfile.EMPTY_OBJECT) {
                    if (configRepository.isFirstLaunchShown()) {
                        getSyncUserConfigByDeviceIdObservable()
                    } else {
                        Observable.just(Unit)
                    }
                } else {
                    // Stored before syncing, so the error log below can name the puId.
                    ulmProfile = it
                    getSyncUserConfigByPuidObservable()
                }
            },
            radioRepository.getRadioStreamGroups().compose(applySchedulers()),
            BiFunction<Unit, List<RadioStreamGroup>, Unit> { _, _ -> })
            .doOnError {
                // The log message depends on state: logged in, guest after an expired login, or
                // plain guest.
                AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                loggerService.logException(
                    Throwable(
                        (if (ulmProfile != null) {
                            "Failed sync User Data on restart: ${ulmProfile?.puId}"
                        } else if (loginExpired) {
                            "Failed sync Guest Data after expired: ${environmentService.environment.deviceId}"
                        } else {
                            "Failed sync Guest Data on restart: ${environmentService.environment.deviceId}"
                        }), it
                    )
                )
            }.doOnComplete{
                // Navigation happens only on completion, so a failed sync leaves the view on this
                // screen.
                navigateToNextScreen()
            }.subscribe({
                AndroidLogger.logDebug(
                    "SyncWorks",
                    if (ulmProfile != null) "Done Sync All Data" else "Done Sync All Guest Data"
                )
            }, {
                AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
            }))
    }

    private fun syncUserData(it: UserConfigModel): Observable<Unit> {
        // Only UserConfig instances are synced; any other UserConfigModel yields a single Unit.
        // For each notifications emission, the map publishes the list, replaces the persisted
        // reminders with the config's (null gives an empty list) and publishes those.
        if (it is UserConfig) {
            configRepository.updateSelectedStation(it.lastPlayedStation, false)
            AndroidLogger.logDebug("SyncWorks", "Done Sync Last Played Station")
            return configRepository.getNotifications()
                .map { forNotify ->
                    notificationsSubject.onNext(forNotify)
                    // A fresh model means the persisted reminders come only from this config, not
                    // from anything saved earlier.
                    var notificationPersistent = NotificationPersistenceModel()
                    notificationPersistent.notifications.addAll(
                        it.reminders?.map { cache -> cache.toLocalNotificationModel() }
                            ?: listOf()
                    )
                    configRepository.persistNotification(notificationPersistent)
                    reminders.onNext(notificationPersistent.notifications)
                    AndroidLogger.logDebug("SyncWorks", "Done Sync Reminder")
                }
        }
        return Observable.just(Unit)
    }

    private fun beginSession(theme: ThemeModel) {
        // The zip emits only after the token, the app config and the delay of getConfigFetchWait
        // milliseconds have all emitted, so a session never starts sooner than that delay.
        compositeDisposable.add(Observable.zip(authRepository.getUlmToken(),
            configRepository.getAppConfig(),
            Observable.timer(configRepository.getConfigFetchWait(), TimeUnit.MILLISECONDS).flatMap {
                if (it <= 0) {
                    Observable.just(0L)
                } else {
                    Observable.timer(it, TimeUnit.MILLISECONDS)
                }
            }, Function3<String, Config, Long, Unit> { _, _, _ -> })
            .compose(applySchedulers())
            .flatMap {
                configRepository.getMaintenance()
            }
            .subscribe({
                // These are set before the branch, so the player id and colours are published
                // whichever case follows.
                dailyMotionPlayerId.onNext(configRepository.getFeatureFlags().dailyMotionPlayerId.android)
                placeholderColors.onNext(theme.placeholderColors)
                // Maintenance takes priority; canProceed then lets position events emit
                // retryBeginSession.
                if (it.isEnabled) {
                    showButton.onNext(false)
                    maintenanceSubject.onNext(it)
                    canProceed = true
                    isInitialLoad = false
                } else if (isForceUpdateRequired()) {
                    showButton.onNext(false)
                    pendingForceUpdate = configRepository.getForceUpdateObject()
                    forceUpdateSubject.onNext(pendingForceUpdate!!)
                    isInitialLoad = false
                } else {
                    syncUserConfig()
                }
            }, {
                // Reached on failure of the token, config, timer or maintenance request.
                handleErrorBeginSession(it, theme)
            }))
    }

    private fun ensurePodcastFollow() {
        // When getIsLiveChatEnabled is false, follows are reset to an empty model and the cache is
        // cleared before each session; otherwise both are left alone.
        if (!configRepository.getIsLiveChatEnabled()) {
            configRepository.savePodcastFollow(PodcastFollowModel())
            configRepository.clearCache()
        }
    }

    private fun getSyncUserConfigByDeviceIdObservable(): Observable<Unit> {
        // Guest chain: each cached user config emission runs syncUserData, then fetches cached
        // podcasts, then saves them as follows.
        return configRepository.getUserConfigCached()
            .flatMap {
                syncUserData(it)
            }.flatMap {
                configRepository.getCachedPodcasts().compose(applySchedulers())
            }.map { listPodcastCache ->
                savePodcastFollows(listPodcastCache)
            }.compose(applySchedulers())
    }

    private fun getSyncUserConfigByPuidObservable(): Observable<Unit> {
        return configRepository.getUserConfig()
            .flatMap {
                // EMPTY_CONFIG skips all syncing, including podcasts, and just emits Unit.
                if (it == UserConfig.EMPTY_CONFIG) {
                    return@flatMap Observable.just(Unit)
                }
                syncUserData(it).flatMap {
                    configRepository.getCachedPodcasts().compose(applySchedulers())
                }.map { listPodcastCache ->
                    savePodcastFollows(listPodcastCache)
                }.compose(applySchedulers())
            }.compose(applySchedulers())
    }

    private fun handleErrorBeginSession(
        throwable: Throwable, theme: ThemeModel
    ) {

        // Whether a profile exists decides how an ApiException is handled.
        compositeDisposable.add(authRepository.getUlmProfile().map {
            it != UlmProfile.EMPTY_OBJECT
        }.subscribe({
            // A 403 for a logged-in user means the login expired; retryCount is set to 1, so the
            // retry triggered by the dialog event gets no further automatic retry.
            if (it && throwable is RetrofitException.ApiException && throwable.responseCode == 403) {
                loginExpired = true
                authRepository.clearSession()
                alertDialogSubject.onNext(AlertDialogModel.LOGIN_EXPIRED_DIALOG)
                retryCount = 1

            } else if (throwable is RetrofitException.ApiException) {
                authRepository.clearSession()
                if (retryCount < 1) {
                    retryCount++
                    beginSession(theme)
                } else {
                    alertDialogSubject.onNext(AlertDialogModel.START_SESSION_FAILED_DIALOG)
                }
            } else {
                // Any non-API error is treated as a connection problem.
                alertDialogSubject.onNext(AlertDialogModel.CONNECTION_ERROR_DIALOG)
                showButton.onNext(false)
                AndroidLogger.logError(javaClass.simpleName, throwable.stackTraceToString())
            }
        }, {
            // If the profile lookup itself fails, it is handled like a connection error.
            alertDialogSubject.onNext(AlertDialogModel.CONNECTION_ERROR_DIALOG)
            showButton.onNext(false)
            AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
        }))
    }

    private fun navigateToNextScreen() {
        if (!configRepository.isFirstLaunchShown()) {
            // The privacy choice comes back through the privacy subjects as Proceed or Cancel on
            // output.
            output.onNext(LoadingAction.ShowPrivacyPolicy)
        } else {
            analyticsService.trackLanguageChange(configRepository.getLanguagePreference())
            // syncDone is exposed as retryClicks and fires only on the Start path.
            syncDone.onNext(Unit)
            output.onNext(LoadingAction.Start)
        }
    }

    override fun bindEvents(viewEvent: LoadingViewModel.LoadingEvents): Disposable {
        // A fresh container is created on each call and returned. Subscriptions added later by
        // beginSession, syncUserConfig and handleErrorBeginSession join whichever container the
        // field holds at that time.
        compositeDisposable = CompositeDisposable()
        // privacyAccepted emits Proceed and privacyDeclined Cancel. Output replays only the last
        // action to a late subscriber.
        compositeDisposable.add(privacyAcceptedSubject.map<LoadingAction> { LoadingAction.Proceed }
            .bind(output))
        compositeDisposable.add(privacyDeclinedSubject.map<LoadingAction> { LoadingAction.Cancel }
            .bind(output))
        compositeDisposable.add(
            viewEvent.position.filter { canProceed}.subscribe({
                retryBeginSession.onNext(Unit)
            },  {}))
        compositeDisposable.add(viewEvent.closeEvents.compose(applySchedulers())
            .subscribe({
                // Each start of the screen counts one launch, for example a count of 4 gives 5.
                val launchCount = configRepository.getLaunchCount()
                configRepository.setLaunchCount(launchCount + 1)
            },  {}))
        // Close events and dismissals of the connection error dialog map to false; session-failed
        // and login-expired dialog events map to true. Every one of these triggers a new theme
        // fetch.
        compositeDisposable.add(Observable.merge(
            viewEvent.closeEvents.map { false },
            viewEvent.alertDialogEvents.filter { it == AlertDialogModel.CONNECTION_ERROR_DIALOG }
                .map { false },
            viewEvent.alertDialogEvents.filter { it == AlertDialogModel.START_SESSION_FAILED_DIALOG }
                .map { true },
            viewEvent.alertDialogEvents.filter { it == AlertDialogModel.LOGIN_EXPIRED_DIALOG }
                .map { true }).flatMap {
            showingDialog = it
            // A theme error shows the connection dialog and then resumes empty, so the merged
            // stream stays alive and the next dialog event tries again.
            configRepository.getTheme().compose(applySchedulers())
                .doOnError { alertDialogSubject.onNext(AlertDialogModel.CONNECTION_ERROR_DIALOG) }
                .onErrorResumeNext(Observable.empty())
        }.subscribe({
            showButton.onNext(true)
            landingContent.onNext(it.landingContent)
            landingImageUrl.onNext(it.landingImageURL)
            // Once a force update has been shown, it is shown again instead of starting a session.
            // On the first load, or after maintenance, the session starts again.
            if (!isInitialLoad && pendingForceUpdate != null) {
                forceUpdateSubject.onNext(pendingForceUpdate!!)
            } else {
                ensurePodcastFollow()
                beginSession(it)
            }
        }, { }))
        // Only matches once pendingForceUpdate is set; the view's event for that dialog turns into
        // Skip.
        compositeDisposable.add(viewEvent.alertDialogEvents.filter { it == pendingForceUpdate }
            .subscribe({
                output.onNext(LoadingAction.Skip)
            }, { }))
        return compositeDisposable
    }
}
