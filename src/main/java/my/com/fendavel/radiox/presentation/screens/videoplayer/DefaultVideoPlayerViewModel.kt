/*
 * Turns player view events into playback commands, cast updates and analytics calls for one
 * VideoInfo. bindViewEvents subscribes to each input stream and writes player state back into the
 * shared videoInfo object. It pushes results through the output subjects, the input subjects and
 * the replayed output action stream. The live-seconds counter and viewer-count polls that helpers
 * start go into the compositeDisposable created at bind time, which is returned to the caller. A
 * session begins with the appears event (orientation, tracking start, viewer polling for live
 * video) and is closed by pauses through trackSessionEnd, which reads state the player-state
 * stream keeps current.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import com.samsung.multiscreen.Service
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Timer
import java.util.concurrent.TimeUnit
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.commons.constants.Constants
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel
import schedulers.SchedulerProvider

class DefaultVideoPlayerViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: VideoFeedTracker,
    private val videoInfo: VideoInfo,
    private val radioRepository: RadioRepository
) : BaseVideoViewModel(scheduler), VideoPlayerViewModel {
    /**
     * trackSessionEnd reports only while this is true. Every player-state event sets it to true.
     */
    private var sessionStarted = false
    /**
     * Holds the latest playingChanges value, and a live video re-emits showVideo only when the
     * previous value was false. The init block sets it to true, so the first event never re-emits.
     */
    private var firstPlay = false
    /**
     * Last live feed whose first frame passed the filter in bindViewEvents, compared there by
     * feedId; EMPTY_MODEL until then.
     */
    private var currentFeed: FeedModel = FeedModel.EMPTY_MODEL
    /**
     * Seconds of live playback counted by the interval in trackPlayVideo. Each player-state event
     * saves it to videoInfo.playbackDuration, and stopLiveVideo reports it.
     */
    private var playbackSeconds = 0L
    /**
     * Output for showCastDevice: a flag and a device string.
     */
    private val castDeviceSubject = PublishSubject.create<Pair<Boolean, String>>()
    /**
     * Input exposed as subjects.deviceSubject; bindViewEvents stores its string as the shared
     * value and forwards the pair to castDeviceSubject.
     */
    private val deviceInputSubject = PublishSubject.create<Pair<Boolean, String>>()
    /**
     * Output for showCastSession, fed by both cast-connection inputs in bindViewEvents.
     */
    private val castConnectedSubject = PublishSubject.create<Pair<Boolean, Service?>>()
    /**
     * Input exposed as subjects.castSubject; bindViewEvents forwards its pairs to
     * castConnectedSubject.
     */
    private val castDisconnectedSubject = PublishSubject.create<Pair<Boolean, Service?>>()
    private val stopSubject = PublishSubject.create<Unit>()
    /**
     * Starts holding videoInfo, so a showVideo subscriber gets it at once; later emissions push
     * the same object after its fields have been changed.
     */
    private val videoSubject: BehaviorSubject<VideoInfo> = BehaviorSubject.createDefault(videoInfo)
    /**
     * Feeds showFullScreenButton with each playing change and stays empty until the first one.
     */
    private val playingState = BehaviorSubject.create<Boolean>()

    /**
     * Replays only the last action, so a view that subscribes late still gets the most recent
     * LoadVideo, Stop, Play or other action.
     */
    override val output: ReplaySubject<VideoPlayerViewModel.VideoPlayerAction> =
        ReplaySubject.create<VideoPlayerViewModel.VideoPlayerAction>(1)

    /**
     * These are getters, not stored values, so resetSubject, declared further down, is read at
     * call time rather than during construction, when it would still be null.
     */
    private val inputSubjects = object : VideoPlayerViewModel.VideoPlayerSubjects {
        override val castSubject: PublishSubject<Pair<Boolean, Service?>>
            get() = castDisconnectedSubject
        override val closeSubject: PublishSubject<Unit>
            get() = resetSubject
        override val deviceSubject: PublishSubject<Pair<Boolean, String>>
            get() = deviceInputSubject
    }

    init {
        firstPlay = true
    }

    data class CurrentVideoState(
        val position: Long,
        val isPlaying: Boolean,
        val isMuted: Boolean,
        val isFinish: Boolean
    )

    /**
     * Live-seconds counter, kept so trackPlayVideo can replace it and trackSessionEnd can stop it.
     */
    private var trackingDisposable: Disposable? = null
    /**
     * Created on the first poll and then shared by the refresh and retry tasks, so all scheduled
     * polls run on one timer thread.
     */
    private val viewerCountTimer by lazy { Timer() }

    private val resumeSubject = PublishSubject.create<Unit>()
    private val pauseSubject = PublishSubject.create<Unit>()
    private val seekSubject = PublishSubject.create<Boolean>()
    /**
     * Starts at true, so subscribers see true before the screen first appears.
     */
    private val orientationSubject = BehaviorSubject.createDefault(true)
    /**
     * Empty until allowRotationDelayed fires, so rotationAllowed subscribers see nothing for the
     * first two seconds.
     */
    private val rotationAllowed = BehaviorSubject.create<Boolean>()
    /**
     * Set on each appears event from the feed's isLiveVideo flag.
     */
    private val liveState = BehaviorSubject.create<Boolean>()
    /**
     * Latest audience count, or 0 when the response carries none.
     */
    private val viewerCountSubject = BehaviorSubject.create<Int>()
    private val videoInfoUpdates = PublishSubject.create<VideoInfo>()
    /**
     * Backs subjects.closeSubject; each event emits VideoPlayerAction.Play.
     */
    private val resetSubject = PublishSubject.create<Unit>()

    /**
     * Starts tracking when the screen appears. A live video resumes the seconds counter from the
     * saved duration, and any other video reports a plain play.
     */
    private fun trackPlayVideo() {
        if (videoInfo.feedModel.isLiveVideo) {
            // Restores the saved count: for example, 45 after returning to the screen, so
            // stopLiveVideo later reports 45 plus the new seconds.
            playbackSeconds = videoInfo.playbackDuration
            // Only a live session with no saved seconds reports a start.
            if (playbackSeconds == 0L) {
                analyticsService.startLiveVideo(videoInfo.feedModel)
            }
            // Cleared so the saved value is used once; the player-state stream writes it back.
            videoInfo.playbackDuration = 0L
            // Drops any previous counter so that two intervals never add to the same count.
            trackingDisposable?.dispose()
            trackingDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .compose(applySchedulers())
                .subscribe({
                    AndroidLogger.logDebug("VideoPlaying for ", playbackSeconds.toString())
                    playbackSeconds++
                }, {
                    // NO ACTION FOR NOW
                })
            // Also added to the composite, so disposing the bind stops counting.
            compositeDisposable.add(trackingDisposable!!)
        } else {
            analyticsService.playVideo(videoInfo.feedModel)
        }
    }

    /**
     * Allows rotation two seconds after the screen appears, using the default scheduler of
     * Observable.timer.
     */
    private fun allowRotationDelayed() {
        compositeDisposable.add(
            Observable.timer(2, TimeUnit.SECONDS)
                .subscribe {
                    rotationAllowed.onNext(true)
                }
        )
    }

    private fun trackSessionEnd() {
        // Stops the counter even when no session was started, so seconds stop adding after any
        // pause.
        trackingDisposable?.dispose()
        if (sessionStarted) {
            if (videoInfo.feedModel.isLiveVideo) {
                analyticsService.stopLiveVideo(videoInfo.feedModel, playbackSeconds)
            } else {
                // A non-live video reports the base class marks instead of counted seconds.
                analyticsService.stopVideo(videoInfo.feedModel, firstMark, secondMark)
            }
            // Cleared so that repeated pause events report the end once, until the next
            // player-state event starts a session again.
            sessionStarted = false
        }
    }

    /**
     * Polls the viewer count. Success schedules a refresh and failure schedules a retry, each one
     * second later on a shared java.util.Timer. A null audience is shown as 0.
     */
    private fun getViewerCount() {
        // Each call adds another disposable to the composite, and nothing in this method ends the
        // polling.
        compositeDisposable.add(
            radioRepository.getLiveViewerCount(videoInfo.feedModel.liveVideoId)
                .compose(applySchedulers())
                .subscribe({
                    // Publishes the count before scheduling the next poll, so the view gets it
                    // without waiting a second.
                    viewerCountSubject.onNext(it.audience ?: 0)
                    val timer = viewerCountTimer
                    timer.schedule(ViewerCountRefreshTask(this), 1 * 1000L)
                }, {
                    val retryTimer = viewerCountTimer
                    retryTimer.schedule(ViewerCountRetryTask(this), 1 * 1000L)
                })
        )
    }

    /**
     * Called by the timer tasks and by the appears handler; starts one poll.
     */
    fun reloadViewerCount() {
        getViewerCount()
    }

    /**
     * Read-only views of the subjects; the view subscribes here to drive the player.
     */
    override val outputs: VideoPlayerViewModel.VideoPlayerOutputs =
        object : VideoPlayerViewModel.VideoPlayerOutputs {
            override fun showCastDevice(): Observable<Pair<Boolean, String>> = castDeviceSubject
            override fun resumePlayback(): Observable<Unit> = resumeSubject
            override fun showCastSession(): Observable<Pair<Boolean, Service?>> = castConnectedSubject
            override fun pausePlayback(): Observable<Unit> = pauseSubject
            override fun rotationAllowed(): Observable<Boolean> = rotationAllowed
            override fun isLandscape(): Observable<Boolean> = orientationSubject
            override fun showFullScreenButton(): Observable<Boolean> = playingState
            override fun isLiveVideo(): Observable<Boolean> = liveState
            override fun tenSecondSeeks(): Observable<Boolean> = seekSubject
            override fun viewerCount(): Observable<Int> = viewerCountSubject
            override fun showVideo(): Observable<VideoInfo> = videoSubject
            override fun stopPlayer(): Observable<Unit> = stopSubject
        }

    override val subjects: VideoPlayerViewModel.VideoPlayerSubjects
        get() = inputSubjects

    override fun bindViewEvents(viewEvent: VideoPlayerViewModel.VideoPlayerInputs): Disposable {
        // A fresh container for each bind. Helpers such as trackPlayVideo and getViewerCount add
        // to whichever container this field holds when they run.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.appears().subscribe({
            // forceLandscape takes precedence over the feed's ratio.
            if (videoInfo.forceLandscape) {
                orientationSubject.onNext(true)
            } else {
                // VERTICAL and SQUARE give portrait (false) and HORIZONTAL gives landscape; any
                // other ratio leaves the previous value, which is true at first.
                when (videoInfo.feedModel.videoOrientation) {
                    Constants.VideoRatio.VERTICAL -> {
                        orientationSubject.onNext(false)
                    }
                    Constants.VideoRatio.HORIZONTAL -> {
                        orientationSubject.onNext(true)
                    }
                    Constants.VideoRatio.SQUARE -> {
                        orientationSubject.onNext(false)
                    }
                    else -> {
                    }
                }
            }
            allowRotationDelayed()
            // The reset runs before trackPlayVideo, so the start it reports follows the new
            // session.
            analyticsService.resetSession()
            trackPlayVideo()
            liveState.onNext(videoInfo.feedModel.isLiveVideo)
            // Only live feeds poll the viewer count.
            if (videoInfo.feedModel.isLiveVideo) {
                reloadViewerCount()
            }
        }, {
            // NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.adComplete().subscribe({
            // Stored on the shared videoInfo object.
            videoInfo.watchedAd = true
        }, {
            AndroidLogger.logDebug(this.javaClass.simpleName, it.message!!)
        }))

        // Each play click tracks a start, then emits on resumeSubject, which feeds resumePlayback.
        val playSideEffect = viewEvent.playClicks().map {
            analyticsService.playVideo(videoInfo.feedModel)
        }

        compositeDisposable.add(
            bindTo(
                resumeSubject,
                playSideEffect
            )
        )

        // Each pause click tracks an end, then emits on pauseSubject, which feeds pausePlayback.
        val pauseSideEffect = viewEvent.pauseClicks().map {
            analyticsService.stopVideo(videoInfo.feedModel, firstMark, secondMark)
        }

        compositeDisposable.add(
            bindTo(
                pauseSubject,
                pauseSideEffect
            )
        )

        // Seek by 10 seconds forward or backward and track the resulting percentage
        val seekSideEffect = viewEvent.tenSecondSeekClicks().map {
            val factor = if (it) {
                10.0
            } else {
                -10.0
            }
            // Example: with firstMark 30.0 and secondMark 120.0, forward gives ((30 + 10) / 120) *
            // 100 = 33 and backward gives ((30 - 10) / 120) * 100 = 16, truncated by toInt.
            val percentage = (((firstMark + factor) / secondMark) * 100).toInt()
            if (it) {
                analyticsService.forward10s(videoInfo.feedModel, percentage)
            } else {
                analyticsService.rewind10s(videoInfo.feedModel, percentage)
            }
            // Passes the direction on, so tenSecondSeeks tells the player which way to move.
            it
        }

        compositeDisposable.add(
            bindTo(
                seekSubject,
                seekSideEffect
            )
        )

        val playerStatesSideEffect = viewEvent.playerStates().map {
            // Stop goes out first. Then the state is copied into videoInfo, and LoadVideo carries
            // that same object through output.
            stopSubject.onNext(Unit)
            sessionStarted = true
            videoInfo.position = it.position
            videoInfo.isPlaying = it.isPlaying
            videoInfo.isMuted = it.isMuted
            // Saves the live-seconds count so the next trackPlayVideo continues from it.
            videoInfo.playbackDuration = playbackSeconds
            videoInfo.isFinish = it.isFinish
            VideoPlayerViewModel.VideoPlayerAction.LoadVideo(videoInfo)
        }

        compositeDisposable.add(
            bindTo(
                output,
                playerStatesSideEffect
            )
        )

        // Tracking all quarter percentage
        compositeDisposable.add(viewEvent.progressChanges().compose(allQuartersPercentage())
            .filter {
                // Skips progress when no real feed is loaded.
                videoInfo.feedModel != FeedModel.EMPTY_MODEL
            }
            .subscribe({
                analyticsService.updateProgressVideo(videoInfo.feedModel, firstMark, secondMark)
            }, {
                AndroidLogger.logError(this.javaClass.simpleName, it.stackTraceToString())
            }))

        // Tracking 3 seconds of playback
        compositeDisposable.add(
            viewEvent.progressChanges().compose(playbackMark(3))
                .map { videoInfo.feedModel }
                .distinctUntilChanged { t1, t2 ->
                    // use feedID as key to uniquely check
                    t1.feedId == t2.feedId
                }
                .subscribe(analyticsService::updateProgressVideoAfter3Seconds, { it: Throwable ->
                    AndroidLogger.logError(
                        this.javaClass.simpleName,
                        it.stackTraceToString()
                    )
                })
        )

        // Tracking 60 seconds of playback
        compositeDisposable.add(
            viewEvent.progressChanges().compose(playbackMark(60))
                .map { videoInfo.feedModel }
                .distinctUntilChanged { t1, t2 ->
                    // use feedID as key to uniquely check
                    t1.feedId == t2.feedId
                }
                .subscribe(analyticsService::updateProgressVideoAfter60Seconds, { it: Throwable ->
                    AndroidLogger.logError(
                        this.javaClass.simpleName,
                        it.stackTraceToString()
                    )
                })
        )

        compositeDisposable.add(viewEvent.playingChanges().subscribe({
            playingState.onNext(it)
            // Worked trace of the playing values true, false, true: only the third event re-emits,
            // because the second one stored false.
            if (!firstPlay && videoInfo.feedModel.isLiveVideo) {
                videoSubject.onNext(videoInfo)
            }
            // Remembered for the next event's comparison.
            firstPlay = it
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.resumes().subscribe({
            // isPlaying comes from the latest player-state or playback-state event; if that said
            // paused, the player is told to stay paused when the screen resumes.
            if (!videoInfo.isPlaying) {
                pauseSubject.onNext(Unit)
            }
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.firstFrames().filter {
            // Records a live feed once per feed id. Repeated first frames of the same feed are
            // filtered out.
            videoInfo.feedModel.feedId != currentFeed.feedId && videoInfo.feedModel.isLiveVideo
        }.subscribe({
            // Only this assignment changes currentFeed, so the filter compares against the last
            // live feed that passed.
            currentFeed = videoInfo.feedModel
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.pauses().subscribe({
            // Ends the tracking session, reporting nothing if no player-state event has started
            // one.
            trackSessionEnd()
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.fullScreenClicks().subscribe {
            // Stops the player, then sends Stop to the output stream.
            stopSubject.onNext(Unit)
            output.onNext(VideoPlayerViewModel.VideoPlayerAction.Stop)
        })

        // subjects.closeSubject returns resetSubject, so events pushed there produce
        // VideoPlayerAction.Play.
        compositeDisposable.add(subjects.closeSubject.subscribe {
            output.onNext(VideoPlayerViewModel.VideoPlayerAction.Play)
        })

        compositeDisposable.add(viewEvent.castClicks().subscribe {
            // Passes the click value through unchanged inside CastingChanged.
            output.onNext(VideoPlayerViewModel.VideoPlayerAction.CastingChanged(it))
        })

        compositeDisposable.add(viewEvent.playbackStates().subscribe({
            // Only position, playing and mute are updated; the finish flag and playback duration
            // keep their values.
            videoInfo.position = it.first
            videoInfo.isPlaying = it.second
            videoInfo.isMuted = it.third
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.castSessionReady().subscribe {
            // Reuses the stored device string, or an empty one when the application instance or
            // its value is null, then re-sends the video.
            castDeviceSubject.onNext(Pair(true, RadioXApplication.instance?.sharedValue ?: ""))
            videoSubject.onNext(videoInfo)
        })

        compositeDisposable.add(subjects.deviceSubject.subscribe({
            // Stored first, so later castSessionReady events reuse this string.
            RadioXApplication.instance?.sharedValue = it.second
            castDeviceSubject.onNext(it)
            // A false flag also re-sends videoInfo through showVideo.
            if (!it.first) {
                videoSubject.onNext(videoInfo)
            }
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.playbackEnds().subscribe({
            videoSubject.onNext(videoInfo)
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.seekRequests().subscribe({
            // Only a false flag acts: it clears the stored device string, reports no device, and
            // re-sends the video at the requested position. True requests are ignored.
            if (!it.first) {
                RadioXApplication.instance?.sharedValue = ""
                castDeviceSubject.onNext(Pair(it.first, ""))
                videoInfo.position = it.second
                videoSubject.onNext(videoInfo)
            }
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(subjects.castSubject.subscribe({
            // Stores the service's value, or an empty string when the Service is null, before
            // announcing the connection.
            RadioXApplication.instance?.sharedValue = it.second?.x() ?: ""
            castConnectedSubject.onNext(it)
            videoSubject.onNext(videoInfo)
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.castDeviceSelections().subscribe({
            // Works like the cast input above, but it always reports a connected (true) pair with
            // the selected service.
            RadioXApplication.instance?.sharedValue = it.first.x() ?: ""
            castConnectedSubject.onNext(Pair(true, it.first))
            videoSubject.onNext(videoInfo)
        }, {
            //NO ACTION FOR NOW
        }))

        compositeDisposable.add(viewEvent.commentVisibilityChanges().subscribe {
            // Forwards the visibility flag to output.
            output.onNext(VideoPlayerViewModel.VideoPlayerAction.ControlsVisibilityChanged(it))
        })

        // The caller owns this container; disposing it ends every subscription of this bind,
        // including those the helpers added.
        return compositeDisposable
    }
}
