/*
 * Drives the root screen by turning view events and its own subjects into RootViewModel.Output
 * states and by relaying player commands. bind must run first: it creates a fresh
 * CompositeDisposable and wires every stream, and its returned disposable ends them all. Deeplink
 * handling shares the deeplinkModel field: deeplinkOpened and deeplinkEvents store the link, and
 * screenReady later reads it to pick an output. The first-launch flag from ConfigRepository
 * decides between Minimized and DeeplinkReceived. Podcast progress reaches analytics only when the
 * stored session timestamp is not from the current day.
 */
package my.com.fendavel.radiox.presentation.screens.root

import app.logging.AndroidLogger
import app.logging.LoggerService
import app.time.DateTimeUtils
import environment.EnvironmentService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Calendar
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.services.prayernotification.PrayerTimeWorker
import schedulers.SchedulerProvider

/**
 * Player-facing streams go out through inputs, and screen state goes out through the ReplaySubject
 * returned by getOutput.
 */
class DefaultRootViewModel(
    scheduler: SchedulerProvider,
    private val radioRepository: RadioRepository,
    private val configRepository: ConfigRepository,
    private val analyticsService: AnalyticsTracker,
    private val loggerService: LoggerService,
    private val workerCreator: WorkerCreator,
    private val environmentService: EnvironmentService
) : BaseViewModel(scheduler), RootViewModel {

    /**
     * The screenReady handler reads this field, so deeplinkOpened or deeplinkEvents must have set
     * it first; reading a lateinit property that was never set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deeplinkModel: DeeplinkModel
    /**
     * Holds only the last output, so a subscriber that arrives after an emission still receives
     * the current screen state at once.
     */
    private val output = ReplaySubject.create<RootViewModel.Output>(1)

    /**
     * The subjects these functions return are declared below this object, but they are only read
     * when a function is called, after construction has finished.
     */
    private val input = object : RootViewModel.Input {
        override fun playMedia() = playMedia

        override fun refreshContent() = refreshContent

        override fun navigateToLanguage() = navigateToLanguage

        override fun showDefault() = showDefault

        override fun userNotLoggedIn() = userNotLoggedIn

        override fun resetToDefault() = resetToDefault

        override fun screenReady() = screenReady

        // Returns the same subject as inputs.pausePlayer(), so a pause from either side reaches
        // the same subscribers.
        override fun pausePlayer() = pausePlayerRequests

        override fun showPlaylist() = showPlaylist

        override fun showHome() = showHome

        // Shares stopRequests with inputs.stop() and with the relay from viewEvent.stopRequests().
        override fun stop() = stopRequests

        override fun navigateBack() = navigateBack
    }

    /**
     * PublishSubjects replay nothing, so an emission made before a subscriber attaches is lost to
     * that subscriber.
     */
    private val navigateToLanguage = PublishSubject.create<Unit>()
    private val screenReady = PublishSubject.create<Unit>()
    private val navigateBack = PublishSubject.create<Unit>()
    private val showDefault = PublishSubject.create<Unit>()
    private val resetToDefault = PublishSubject.create<Unit>()
    private val userNotLoggedIn = PublishSubject.create<Unit>()
    private val showHome = PublishSubject.create<Unit>()
    /**
     * Emitted only from the progress pipeline in bind, and only outside production.
     */
    private val lowConnectionAlerts = PublishSubject.create<Unit>()
    private val playMedia = PublishSubject.create<Pair<PlayableMedia, Boolean>>()
    private val showPlaylist = PublishSubject.create<Triple<List<PlayableMedia>, Int, Boolean>>()
    private val stopRequests = PublishSubject.create<Unit>()
    private val pausePlayerRequests = PublishSubject.create<Unit>()
    private val rewindRequests = PublishSubject.create<Unit>()
    private val releaseRequests = PublishSubject.create<Unit>()
    private val replayRequests = PublishSubject.create<Unit>()
    private val skipToNextRequests = PublishSubject.create<Unit>()
    private val seekToRequests = PublishSubject.create<Int>()
    private val loadingChanges = PublishSubject.create<Boolean>()
    private val refreshContent = PublishSubject.create<Boolean>()
    private val sleepTimerSelected = PublishSubject.create<SleepTimerDuration>()

    /**
     * When the first launch has been shown, this gives the home state, DeeplinkReceived with the
     * empty model; otherwise it gives Minimized. screenReady, resetToDefault and showDefault all
     * use it.
     */
    private fun getDefaultOutput(): RootViewModel.Output =
        if (configRepository.isFirstLaunchShown()) RootViewModel.Output.DeeplinkReceived(DeeplinkModel.EMPTY_DEEPLINKMODEL)
        else RootViewModel.Output.Minimized

    /**
     * Compares the calendar day of the stored millisecond timestamp with the current day, both
     * read through Calendar in the default time zone. A timestamp from 23:50 yesterday returns
     * false, and one from 00:10 today returns true.
     */
    private fun isSentToday(timestamp: Long): Boolean {
        val isoCurrTime = Calendar.getInstance().time

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val firstSentTime = calendar.time

        val dateTimeUtils = DateTimeUtils.DateFormatter
        return dateTimeUtils.areSameDay(firstSentTime, isoCurrTime)
    }

    /**
     * Schedules a single PrayerTimeWorker run under this tag and name, using minutes as the time
     * unit. The other settings keep their OneTimeWorkerSettings defaults.
     */
    private fun createAlarmWorker() {
        val data = WorkerCreator.OneTimeWorkerSettings(
            "alarm_update_tag",
            "alarm_update",
            timeUnit = TimeUnit.MINUTES
        )
        workerCreator.createOneTimeWorker(PrayerTimeWorker::class.java, data)
    }

    /**
     * Each stored duration is re-emitted to sleepTimerSelected subscribers. The subscription is
     * added to the current compositeDisposable, so each deeplinkOpened adds another one, and all
     * of them end when bind's disposable is disposed.
     */
    private fun restoreSleepTimer() {
        compositeDisposable.add(
            configRepository.getSleepTimerDuration().subscribe {
                sleepTimerSelected.onNext(it)
            }
        )
    }

    /**
     * Until the first launch has been shown, every link gives Minimized. After that, known paths
     * forward the link itself, while "home" and unrecognised paths forward the empty model.
     */
    private fun routeDeeplink(link: DeeplinkModel, authenticated: Boolean = false) {
        if (configRepository.isFirstLaunchShown()) {
            when (link.firstPath) {
                "sticker" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "prayer" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "article" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "podcastplayer" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "podcast" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "home" -> output.onNext(RootViewModel.Output.DeeplinkReceived(DeeplinkModel.EMPTY_DEEPLINKMODEL))
                "video" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "radioplayer" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "gamification" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "contest" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                "authenticated" -> {
                    // deeplinkEvents passes authenticated = true, so an "authenticated" link
                    // arriving there emits nothing. The same link stored earlier and routed from
                    // screenReady uses the default false and is emitted.
                    if (!authenticated) output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                }
                "setting" -> output.onNext(RootViewModel.Output.DeeplinkReceived(link))
                else -> output.onNext(RootViewModel.Output.DeeplinkReceived(DeeplinkModel.EMPTY_DEEPLINKMODEL))
            }
        } else {
            output.onNext(RootViewModel.Output.Minimized)
        }
    }

    /**
     * Assigns a new CompositeDisposable to the inherited field and returns it. Every subscription
     * made here, including later ones from restoreSleepTimer, belongs to it.
     */
    override fun bind(viewEvent: RootViewModel.RootUiEvents): Disposable {
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(screenReady.subscribe({
            // For example, with an empty stored link and the first launch shown, the output is
            // DeeplinkReceived(empty); with a stored "podcast" link, the output is
            // DeeplinkReceived of that link.
            if (deeplinkModel == DeeplinkModel.EMPTY_DEEPLINKMODEL) {
                output.onNext(getDefaultOutput())
            } else {
                routeDeeplink(deeplinkModel)
            }
        }, {}))

        // An opened link is stored but not routed yet. Minimized goes out now, and routing waits
        // for screenReady. Empty error handlers like this one end the subscription silently on
        // error.
        compositeDisposable.add(viewEvent.deeplinkOpened().subscribe({
            deeplinkModel = it
            output.onNext(RootViewModel.Output.Minimized)
            restoreSleepTimer()
        }, {}))

        // Links arriving here are stored and routed straight away as authenticated.
        compositeDisposable.add(viewEvent.deeplinkEvents().subscribe({
            deeplinkModel = it
            routeDeeplink(it, true)
        }, {}))

        // Refreshes the radio cache and all configs when the view reports destruction.
        compositeDisposable.add(viewEvent.onDestroy().subscribe({
            radioRepository.refreshCache()
            configRepository.refreshAllConfigs()
        }, {}))

        compositeDisposable.add(viewEvent.onResume().subscribe({
            analyticsService.onResume()
        }, {}))

        compositeDisposable.add(viewEvent.onPause().subscribe({
            analyticsService.onPause()
        }, {}))

        // The prayer alarm worker is scheduled only when a create event sees the user logged in.
        compositeDisposable.add(viewEvent.onCreate()
            .flatMap { configRepository.isLoggedIn() }
            .filter { it }
            .subscribe({
            createAlarmWorker()
        }, {}))

        // Maps back navigation to Launched and language navigation to Expanded.
        compositeDisposable.add(navigateBack.map<RootViewModel.Output> {
            RootViewModel.Output.Launched
        }.bindTo(output))

        compositeDisposable.add(navigateToLanguage.map<RootViewModel.Output> {
            RootViewModel.Output.Expanded
        }.bindTo(output))

        // resetToDefault and showDefault give the same result, evaluated from the first-launch
        // flag at the time of each event.
        compositeDisposable.add(resetToDefault.map {
            getDefaultOutput()
        }.bindTo(output))

        compositeDisposable.add(showDefault.map {
            getDefaultOutput()
        }.bindTo(output))

        // Leads to OpenDeeplink with the empty model rather than DeeplinkReceived.
        compositeDisposable.add(userNotLoggedIn.map<RootViewModel.Output> {
            RootViewModel.Output.OpenDeeplink(DeeplinkModel.EMPTY_DEEPLINKMODEL)
        }.bindTo(output))

        compositeDisposable.add(showHome.map<RootViewModel.Output> {
            RootViewModel.Output.DeeplinkReceived(DeeplinkModel.EMPTY_DEEPLINKMODEL)
        }.bindTo(output))

        // The relays below copy view requests into the same subjects that inputs exposes, so
        // whoever subscribes there receives commands from the view.
        compositeDisposable.add(viewEvent.stopRequests().subscribe({
            stopRequests.onNext(Unit)
        }, {}))

        compositeDisposable.add(viewEvent.pausePlayerRequests().subscribe({
            pausePlayerRequests.onNext(Unit)
        }, {}))

        compositeDisposable.add(viewEvent.rewindRequests().subscribe({
            rewindRequests.onNext(Unit)
        }, {}))

        compositeDisposable.add(viewEvent.releaseRequests().subscribe({
            releaseRequests.onNext(Unit)
        }, {}))

        compositeDisposable.add(viewEvent.skipToNextRequests().subscribe({
            skipToNextRequests.onNext(Unit)
        }, {}))

        compositeDisposable.add(viewEvent.replayRequests().subscribe({
            replayRequests.onNext(Unit)
        }, {}))

        compositeDisposable.add(viewEvent.seekToRequests().subscribe({
            seekToRequests.onNext(it)
        }, {}))

        // Unlike the relays above, playback and playlist errors are logged with their stack trace
        // before the subscription ends.
        compositeDisposable.add(viewEvent.playMediaEvents().subscribe({
            playMedia.onNext(it)
        }, {
            AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
        }))

        compositeDisposable.add(viewEvent.playlistEvents().subscribe({
            showPlaylist.onNext(it)
        }, {
            AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
        }))

        // Each Boolean from refreshContent becomes DeeplinkWithOptions with the empty model, a
        // fixed true, and that Boolean.
        compositeDisposable.add(refreshContent.map<RootViewModel.Output> {
            RootViewModel.Output.DeeplinkWithOptions(DeeplinkModel.EMPTY_DEEPLINKMODEL, true, it)
        }.bindTo(output))

        // Records the latest connectivity state as the logger property "Connected".
        compositeDisposable.add(viewEvent.connectionEvents().subscribe({
            loggerService.setBooleanProperty("Connected", it)
        }, {
            AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
        }))

        // Each podcast progress pair is (position, duration). It is joined with the stored local
        // timestamp so the day check can run on the same item.
        compositeDisposable.add(viewEvent.progressUpdates().flatMap {
            val position = it.first
            val duration = it.second
            // Each progress item produces one triple for each timestamp that getSessionTimestamp
            // emits.
            configRepository.getSessionTimestamp().map { timeStamp ->
                Triple(position, duration, timeStamp)
            }
        }.filter {
            // A stored timestamp from earlier today is dropped here; one from a previous day
            // passes.
            !isSentToday(it.third)
        }
            .subscribe({
               // Stores the current time as the session timestamp before reporting, and the
               // duration is cut to an Int.
               configRepository.setSessionTimestamp(Calendar.getInstance().timeInMillis)
               analyticsService.onTimeElapsed(it.second.toInt())
               // lowConnectionAlerts is emitted only outside production.
               if (!environmentService.environment.isProduction()) lowConnectionAlerts.onNext(Unit)
           }, {}))

        return compositeDisposable
    }

    /**
     * A new object is built on each access, but every instance returns the same underlying
     * subjects.
     */
    override val inputs: RootViewModel.RootInputs get() = object : RootViewModel.RootInputs {
        override fun rewind(): PublishSubject<Unit> = rewindRequests

        override fun release(): PublishSubject<Unit> = releaseRequests

        override fun playMedia(): Observable<Pair<PlayableMedia, Boolean>> = playMedia

        override fun replay(): PublishSubject<Unit> = replayRequests

        override fun sleepTimerSelected(): PublishSubject<SleepTimerDuration> = sleepTimerSelected

        override fun pausePlayer(): PublishSubject<Unit> = pausePlayerRequests

        override val isLoading: Observable<Boolean> get() = loadingChanges

        override fun showPlaylist(): Observable<Triple<List<PlayableMedia>, Int, Boolean>> = showPlaylist

        // Receives alerts only from the progress pipeline, so in production it never emits.
        override fun showLowConnectionAlert(): PublishSubject<Unit> = lowConnectionAlerts

        override fun stop(): PublishSubject<Unit> = stopRequests

        override fun seekTo(): PublishSubject<Int> = seekToRequests

        override fun skipToNext(): PublishSubject<Unit> = skipToNextRequests
    }

    override fun getInput(): RootViewModel.Input = input

    /**
     * Returns the subject itself, so a new subscriber first gets the last emitted output.
     */
    override fun getOutput(): ReplaySubject<RootViewModel.Output> {
        return output
    }
}
