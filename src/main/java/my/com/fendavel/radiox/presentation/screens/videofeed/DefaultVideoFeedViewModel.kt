/*
 * Runs a scrolling video feed screen. bindViewEvent subscribes to each view input and turns it
 * into emissions on private subjects, which the view reads back through outputs, subjects and the
 * single-slot output replay. The current VideoInfo is the shared state. startScreen creates it for
 * the selected feed, startVideoPlayer rebuilds it for each played feed with an optional pre-roll
 * tag, openFullScreen writes playback state into it, and the full-screen screen hands it back
 * through videoInfoSubject so playback can resume. Analytics for play, stop, progress marks,
 * shares and live viewing time are reported along the way, and live feeds poll a viewer count.
 * startScreen runs only from observeStart, after bindViewEvent has created the compositeDisposable
 * it adds to, and subclasses supply paging, refresh, cast and close behaviour through the open
 * hooks.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import com.samsung.multiscreen.Service
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import app.logging.AndroidLogger as Logger
import app.logging.LoggerService
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.FeedSocialInteractionModel
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LiveViewerCount
import my.com.fendavel.radiox.core.commons.exceptions.VideoPlaybackException
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel
import schedulers.SchedulerProvider

/**
 * The base implementation leaves paging, refresh, cast and close-item creation to the open hooks,
 * so on its own it plays only the feeds passed in as allFeeds.
 */
open class DefaultVideoFeedViewModel(
    scheduler: SchedulerProvider,
    protected val configRepository: ConfigRepository,
    protected val radioRepository: RadioRepository,
    internal val analyticsService: VideoFeedTracker,
    selectedFeed: MutableFeedModel,
    protected val allFeeds: List<MutableFeedModel>,
    protected val loggerService: LoggerService,
    protected val isLiveVideo: Boolean = false
) : BaseVideoViewModel(scheduler), VideoFeedViewModel {
    private val tag = "DefaultVideoFeedViewModel"

    private val fullScreenClosed: PublishSubject<VideoInfo> = PublishSubject.create()
    private val closeScreen: PublishSubject<Unit> = PublishSubject.create()
    /**
     * A BehaviorSubject, so a view that subscribes to selectFeed late still gets the feed that is
     * currently selected.
     */
    protected val currentFeed: BehaviorSubject<FeedModel> = BehaviorSubject.create()
    private val replayVideo: PublishSubject<Pair<FeedModel, Boolean>> = PublishSubject.create()
    internal val feedUpdated: PublishSubject<FeedModel> = PublishSubject.create()
    private val scrollToFeed: PublishSubject<Int> = PublishSubject.create()
    private val playAudio: PublishSubject<Boolean> = PublishSubject.create()
    private val playVideo: PublishSubject<VideoInfo> = PublishSubject.create()
    protected val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Starts true. It turns false on an ad click and true again on ad end or on a return from full
     * screen.
     */
    protected val showControls: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    protected val feedsSubject: BehaviorSubject<List<FeedModel>> = BehaviorSubject.create()
    protected val emptyStateSubject: PublishSubject<Boolean> = PublishSubject.create()
    protected val errorSubject: PublishSubject<Boolean> = PublishSubject.create()
    protected val showCastControls: PublishSubject<Boolean> = PublishSubject.create()
    protected val showCastConnected: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Replays the last visibility reported by observeVisibility to new subscribers of
     * screenVisibility.
     */
    private val screenVisible: BehaviorSubject<Boolean> = BehaviorSubject.create()
    protected val playbackError: PublishSubject<FeedModel> = PublishSubject.create()
    private val reachEnd: PublishSubject<Unit> = PublishSubject.create()
    private val showSwipeTutorial: PublishSubject<Boolean> = PublishSubject.create()
    private val pauseVideo: PublishSubject<Unit> = PublishSubject.create()
    private val muteVideo: PublishSubject<Boolean> = PublishSubject.create()
    private val ageVerified: PublishSubject<Unit> = PublishSubject.create()
    private val scrollPositionRequest: PublishSubject<Int> = PublishSubject.create()
    private val scrollToPosition: PublishSubject<Int> = PublishSubject.create()
    private val castStatus: PublishSubject<Pair<Boolean, String>> = PublishSubject.create()
    private val castStatusRequest: PublishSubject<Pair<Boolean, String>> = PublishSubject.create()
    private val stopCurrentVideo: PublishSubject<Unit> = PublishSubject.create()
    private val videoCompleted: PublishSubject<Unit> = PublishSubject.create()
    private val hideVideoOverlay: PublishSubject<Unit> = PublishSubject.create()
    private val castDeviceConnected: PublishSubject<Pair<Boolean, Service>> = PublishSubject.create()
    private val castDeviceDisconnected: PublishSubject<Pair<Boolean, Service>> = PublishSubject.create()
    private val castDeviceSelected: PublishSubject<Pair<Boolean, Service?>> = PublishSubject.create()
    private val enterFullScreen: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds the last polled audience count, so a view that reattaches shows it at once.
     */
    private val viewerCount: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * Starts true, so the first visible=true report is not treated as a hidden-to-visible change
     * and does not restart a live video.
     */
    private var wasVisible = true
    /**
     * The default applies until observeStart reads preRoll.interval from the config.
     */
    private var adInterval = 6
    private var isAdEnabled = true
    /**
     * When true, the next startVideoPlayer restores position, play, mute, ad and live-duration
     * state from videoInfo, even for the same feed. That call then clears it.
     */
    private var isResuming = false
    protected val feeds: MutableList<FeedModel> = ArrayList()
    /**
     * Starts as the selected feed. observeItemPosition moves it, and openFullScreen looks up its
     * index in feeds.
     */
    protected var feed: FeedModel = selectedFeed

    /**
     * Null until startScreen, startVideoPlayer or a return from full screen sets it. Several
     * handlers use !! on it and assume one of those has run.
     */
    protected var videoInfo: VideoInfo? = null
    protected var selectedIndex: Int = 0
    protected var currentPage: Int = 0
    private var playbackDuration = 0L // seconds a live video has been playing
    private var playbackTimerDisposable: Disposable? = null
    private var videoCount: Int = 0 // videos played since the last ad
    /**
     * Set when full screen opens and cleared by the next first frame. While it is set, first-frame
     * counting, play tracking and live-stop reporting are skipped.
     */
    private var isReturningFromFullScreen = false
    /**
     * True between a tracked play and the next tracked stop, so startVideoPlayer closes the
     * previous video's tracking before it starts a new one.
     */
    private var isVideoTracking = false
    private var isFullScreen = false
    /**
     * Holds the feed from the last share press until observeShareComplete uses it.
     */
    private var sharedFeed: FeedModel? = null

    /**
     * Holds only the last Output, so a subscriber that attaches after an emission, such as after a
     * rotation, still receives the most recent navigation or share request.
     */
    override val output: ReplaySubject<VideoFeedViewModel.Output> = ReplaySubject.createWithSize<VideoFeedViewModel.Output>(1)

    /**
     * Inbound channels the view and the full-screen screen push into. Each one is one of the
     * private subjects above, and bindViewEvent subscribes to it.
     */
    override val subjects: VideoFeedViewModel.Subjects = object : VideoFeedViewModel.Subjects {
        override val castSubject: PublishSubject<Pair<Boolean, Service?>> = castDeviceSelected
        override val pageSubject: PublishSubject<Int> = scrollPositionRequest
        override val playerSubject: PublishSubject<Pair<FeedModel, Boolean>> = replayVideo
        override val videoInfoSubject: PublishSubject<VideoInfo> = fullScreenClosed
        override val closeSubject: PublishSubject<Unit> = closeScreen
        override val ageVerifiedSubject: PublishSubject<Unit> = ageVerified
        override val castNameSubject: PublishSubject<Pair<Boolean, String>> = castStatusRequest
    }

    /**
     * Each read builds a new Outputs object over the same subjects and also sets isResuming.
     * Reading outputs when the view attaches therefore makes the next startVideoPlayer restore the
     * saved position, not start from zero.
     */
    override val outputs: VideoFeedViewModel.Outputs get() {
        // the view is attached again, so the previous playback state is restored
        isResuming = true
        return object : VideoFeedViewModel.Outputs {
            override val playbackEnded: Observable<Unit> = videoCompleted
            override val showRetry: Observable<Boolean> = emptyStateSubject
            override val disconnectAudioService: Observable<Unit> = Observable.never()
            override val pausePlayback: Observable<Unit> = stopCurrentVideo
            override val reselectItem: Observable<Unit> = Observable.never()
            override val liveViewerCount: Observable<Int> = viewerCount
            override val scrollToPage: Observable<Int> = scrollToPosition
            override val stopAtLastFeed: Observable<Unit> = reachEnd
            override val connectCastServiceOnMainThread: Observable<Pair<Boolean, Service>> = castDeviceDisconnected
            override val showFeeds: Observable<List<FeedModel>> = feedsSubject
            override val controlsVisible: Observable<Boolean> = showControls
            override val loadVideo: Observable<VideoInfo> = playVideo
            override val audioPlaying: Observable<Boolean> = playAudio
            override val screenVisibility: Observable<Boolean> = screenVisible
            override val destroyPlayer: Observable<Unit> = Observable.never()
            override val selectFeed: Observable<FeedModel> = currentFeed
            override val showError: Observable<Boolean> = errorSubject
            override val connectCastDevice: Observable<Pair<Boolean, String>> = castStatus
            override val muted: Observable<Boolean> = muteVideo
            override val loading: Observable<Boolean> = loadingSubject
            override val scrollToNextFeed: Observable<Int> = scrollToFeed
            override val refreshFeed: Observable<FeedModel> = feedUpdated
            override val connectCastService: Observable<Pair<Boolean, Service>> = castDeviceConnected
            override val playbackFailed: Observable<FeedModel> = playbackError
        }
    }

    override fun bindViewEvent(viewEvent: VideoFeedViewModel.Inputs): Disposable {
        // Each call creates a new container and replaces the field. startScreen, the ad lookup,
        // the viewer-count poll and like requests all add to it, so the caller's disposal of the
        // returned container also ends those.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            Observable.merge(
                viewEvent.pressCloseButton(),
                viewEvent.pressBackButtons(),
                viewEvent.observeBackKey()
            ).map {
                // Audio and video are stopped and the overlay hidden before the hook's Output is
                // produced. The default hook gives Idle.
                playAudio.onNext(false)
                stopCurrentVideo.onNext(Unit)
                hideVideoOverlay.onNext(Unit)
                createFeedItem(it)
            }.bindTo(output)
        )
        // The filter is what makes the videoInfo!! writes in openFullScreen hold. The triple is
        // position, isPlaying and isMuted.
        compositeDisposable.add(
            viewEvent.pressFullScreenButton()
                .filter { videoInfo != null }
                .map {
                    isFullScreen = true
                    openFullScreen(it.first, false, it.second, it.third)
                }.bindTo(output)
        )
        // Same as the full-screen button, except that forceLandscape is true, so the full-screen
        // screen knows rotation triggered it.
        compositeDisposable.add(
            viewEvent.landscapeOrientation()
                .filter { videoInfo != null }
                .map {
                    isFullScreen = true
                    openFullScreen(it.first, true, it.second, it.third)
                }.bindTo(output)
        )
        compositeDisposable.add(
            viewEvent.observeAdClick().subscribe({
                // An ad click resets the ad count, and controls stay hidden until observeAdEnd.
                videoCount = 0
                showControls.onNext(false)
            }, {
                Logger.logError(javaClass.simpleName, it.message ?: "")
            })
        )
        // Requires videoInfo to be set. Marking watchedAd lets a resumed startVideoPlayer pass
        // adWatched=true for this feed.
        compositeDisposable.add(
            viewEvent.observeAdEnd().subscribe({
                videoInfo!!.watchedAd = true
                showControls.onNext(true)
            }, { })
        )
        // likes clicked in quick succession are sent as one request
        compositeDisposable.add(
            viewEvent.pressLikeButton()
                .buffer(LIKE_BUFFER_MILLIS, TimeUnit.MILLISECONDS)
                .filter { it.isNotEmpty() }
                .subscribe({ list ->
                    val feedModel = list.last()
                    // Only clicks whose feedId matches the last click in the window are counted.
                    // For example, three clicks on feed 7 within 500 ms send one request with
                    // count 3.
                    updateLike(feedModel, list.count { it.feedId == feedModel.feedId })
                }, { })
        )
        compositeDisposable.add(
            viewEvent.pressCommentButton().subscribe({
                analyticsService.commentVideo(it)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.pressShareButton().subscribe({
                // The feed is held until observeShareComplete so the completion counts once
                // against the right feed. It is then cleared.
                sharedFeed = it
                output.onNext(VideoFeedViewModel.Output.Share(it.shareMessage, it.shareLinkUrl))
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeShareComplete().subscribe({
                val model = sharedFeed
                if (model != null) {
                    analyticsService.trackFeedShare(model)
                    updateShare(model)
                    sharedFeed = null
                }
            }, { })
        )
        compositeDisposable.add(
            subjects.videoInfoSubject.subscribe({ info ->
                isResuming = true
                videoInfo = info
                currentFeed.onNext(videoInfo!!.feedModel)
                // Mute and controls are restored only on a real return from full screen. Play
                // tracking and first-frame counting stay suppressed until observeFirstFrame clears
                // the flag.
                if (isReturningFromFullScreen) {
                    muteVideo.onNext(info.isMuted)
                    showControls.onNext(true)
                }
                // A video that finished in full screen is reported as completed here, so the view
                // can move on.
                if (info.isFinish) {
                    videoCompleted.onNext(Unit)
                }
            }, { })
        )
        compositeDisposable.add(
            subjects.closeSubject.subscribe {
                output.onNext(VideoFeedViewModel.Output.Close)
            }
        )
        compositeDisposable.add(
            viewEvent.completeVideoPlayer()
                .debounce(SWIPE_THROTTLE_MILLIS, TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe({
                    trackStopVideo()
                    isVideoTracking = false
                    // -1 means there is no further feed to scroll to
                    if (it != -1) {
                        scrollToFeed.onNext(it)
                    } else if (it == -1) {
                        reachEnd.onNext(Unit)
                    }
                }, { })
        )
        compositeDisposable.add(
            viewEvent.startVideoPlayer().subscribe({
                startVideoPlayer(it.first, it.second)
            }, { })
        )
        compositeDisposable.add(
            subjects.playerSubject.subscribe({
                // The pair's contents are ignored and the stored videoInfo is reloaded as is. This
                // requires a prior startScreen or startVideoPlayer.
                playVideo.onNext(videoInfo!!)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.pressPlayButton().subscribe({
                // playPauseEvent=true means a live feed keeps its running duration timer and is
                // reported through playVideo, not as a fresh live start.
                trackPlayVideo(videoInfo?.feedModel, true)
                playAudio.onNext(false)
                isVideoTracking = true
            }, { })
        )
        compositeDisposable.add(
            viewEvent.pressPauseButton().subscribe({
                // For a live feed, playPauseEvent=true sends this through stopVideo with the marks
                // and leaves the duration timer running.
                trackStopVideo(true)
                isVideoTracking = false
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observePlaybackPosition()
                .compose(allQuartersPercentage())
                .filter { videoInfo?.feedModel != FeedModel.EMPTY_MODEL }
                .subscribe({
                    analyticsService.updateProgressVideo(videoInfo?.feedModel, firstMark, secondMark)
                }, {
                    Logger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )
        compositeDisposable.add(
            viewEvent.observePlaybackPosition()
                .compose(playbackMark(3))
                .map { videoInfo?.feedModel }
                .distinctUntilChanged { previous, current -> previous?.feedId == current?.feedId }
                .subscribe(analyticsService::updateProgressVideoAfter3Seconds, {
                    Logger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )
        compositeDisposable.add(
            viewEvent.observePlaybackPosition()
                .compose(playbackMark(60))
                .map { videoInfo?.feedModel }
                .distinctUntilChanged { previous, current -> previous?.feedId == current?.feedId }
                .subscribe(analyticsService::updateProgressVideoAfter60Seconds, {
                    Logger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )
        compositeDisposable.add(
            viewEvent.observeCastClick().subscribe({
                onCastClicked()
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeDisconnectCastClick().subscribe({
                onDisconnectCastClicked()
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeStart().subscribe({
                // The screen name is chosen by the constructor flag, not by the current feed.
                if (isLiveVideo) {
                    analyticsService.trackScreenView("Video Livestreaming")
                } else {
                    analyticsService.trackScreenView("Video Feed")
                }
                // Ad settings are read again on each start, so config changes take effect the next
                // time the screen starts.
                val preRoll: Advertisement.AdvertisementItem = configRepository.getAdvertisement().preRoll
                // A missing preRoll.interval keeps the current value. A given one must be non-zero,
                // because it is later used as the modulus for the ad check.
                adInterval = preRoll.interval ?: adInterval
                // When this is false, the interval check in startVideoPlayer never requests a
                // pre-roll.
                isAdEnabled = preRoll.enable
                startScreen()
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeError().subscribe({
                // -1 stands in for the id when no videoInfo exists. The failed feed is emitted, or
                // EMPTY_MODEL when no videoInfo exists.
                val message = "Type: VIDEO, MediaId: ${videoInfo?.feedModel?.feedId ?: -1}, MediaURL: ${videoInfo?.feedModel?.videoUrl}"
                loggerService.logExceptionWithKey(message, VideoPlaybackException(it))
                playbackError.onNext(videoInfo?.feedModel ?: FeedModel.EMPTY_MODEL)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeVisibility().subscribe({ visible ->
                screenVisible.onNext(visible)
                // a live video resumes when the screen becomes visible again
                if (!wasVisible && visible && videoInfo?.feedModel?.isLiveVideo == true) {
                    // Without this flag the same-feed check in startVideoPlayer would skip the
                    // restart, because videoInfo already holds this feed.
                    isResuming = true
                    startVideoPlayer(videoInfo?.feedModel ?: FeedModel.EMPTY_MODEL, true)
                }
                // wasVisible holds the last reported visibility, so the live resume above fires only
                // on a hidden-to-visible change.
                wasVisible = visible
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeFirstFrame().subscribe({
                // Only a fresh start counts toward the ad interval and the live impression. The
                // first frame after a return from full screen just clears the flag, so a
                // full-screen round trip adds nothing.
                if (!isReturningFromFullScreen) {
                    videoCount += 1
                    if (videoInfo?.feedModel?.isLiveVideo == true) {
                        trackLiveVideoView()
                    }
                } else {
                    isReturningFromFullScreen = false
                }
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observePause().subscribe({
                trackStopVideo()
                isVideoTracking = false
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeItemPosition().subscribe({
                // The index comes from the view and must be within feeds. A value out of range
                // throws inside this subscriber.
                feed = feeds[it]
                currentFeed.onNext(feed)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeAgeSensitiveFeed().subscribe({
                // When the config allows it, the feed plays directly. Otherwise verification is
                // requested with its index, which is -1 if the feed is not in feeds.
                if (configRepository.isAgeSensitiveAllowed()) {
                    startVideoPlayer(it, true)
                } else {
                    val index = feeds.indexOf(it)
                    output.onNext(VideoFeedViewModel.Output.AgeVerificationNeeded(it, false, index))
                }
            }, { })
        )
        compositeDisposable.add(
            subjects.ageVerifiedSubject.subscribe({
                // Once allowed, every feed's age flag is cleared and the same list instance is
                // re-emitted, so the view can redraw without gates.
                if (configRepository.isAgeSensitiveAllowed()) {
                    for (model in feeds) {
                        model.ageSensitiveContentValue = false
                    }
                    feedsSubject.onNext(feeds)
                }
            }, { })
        )
        compositeDisposable.add(
            subjects.pageSubject.subscribe({
                scrollToPosition.onNext(it)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeVideoProgress().subscribe({
                // These running values are what openFullScreen and a resumed startVideoPlayer read
                // back.
                videoInfo?.position = it.first
                videoInfo?.isPlaying = it.second
                videoInfo?.isMuted = it.third
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeFeedRetry().subscribe({
                // A retry re-emits the current feed, so the view reselects and reloads it.
                currentFeed.onNext(feed)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.observeVisiblePosition()
                .debounce(500L, TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe({
                    trackStopVideo()
                    isVideoTracking = false
                    if (it != -1) {
                        scrollToFeed.onNext(it)
                    } else if (it == -1) {
                        reachEnd.onNext(Unit)
                    }
                }, { })
        )
        compositeDisposable.add(
            Observable.merge(viewEvent.observeLastPage(), viewEvent.observeLoadMore()).subscribe({ loadNextPage() }, { })
        )
        compositeDisposable.add(viewEvent.observeRetry().subscribe({ refreshVideos() }, { }))
        return compositeDisposable
    }

    /**
     * Hooks with no behaviour here. Subclasses override them for paging, refresh, the close Output
     * and casting.
     */
    protected open fun loadNextPage() {}

    protected open fun refreshVideos() {}

    protected open fun createFeedItem(feed: FeedModel): VideoFeedViewModel.Output =
        VideoFeedViewModel.Output.Idle

    protected open fun onCastClicked() {}

    protected open fun onDisconnectCastClicked() {}

    protected open fun startScreen() {
        // Filling feeds only when it is empty stops repeated starts from adding duplicates.
        if (feeds.isEmpty()) {
            feeds.addAll(allFeeds)
        }
        // On success the view gets the list, and videoInfo is created at position 0 for the
        // selected feed only if none exists, so a restart keeps the current position. Any error
        // shows the error state.
        compositeDisposable.add(injectLikesToFeeds(feeds, configRepository).compose(applySchedulers()).subscribe({ list ->
            feedsSubject.onNext(list)
            if (videoInfo == null) {
                videoInfo = VideoInfo(feed, 0L)
            }
            currentFeed.onNext(videoInfo!!.feedModel)
            // Only live feeds start the viewer-count poll.
            if (videoInfo!!.feedModel.isLiveVideo) {
                getViewerCount()
            }
        }, { errorSubject.onNext(true) }))
    }

    private fun trackPlayVideo(feedModel: FeedModel?, playPauseEvent: Boolean = false) {
        // A first play of a live feed resets the live duration, and every other play is reported
        // through playVideo. Both are skipped while returning from full screen, whose duration is
        // restored in startVideoPlayer.
        if (!isReturningFromFullScreen) {
            if (feedModel != null && feedModel.isLiveVideo && !playPauseEvent) {
                playbackDuration = 0L //Set to zero because we are playing new live video
            } else {
                analyticsService.playVideo(feedModel)
            }
        }

        // The previous timer is disposed first, so only one counter ticks. The timer is restarted
        // even on a return from full screen, where it continues from the restored duration.
        if (feedModel != null && feedModel.isLiveVideo && !playPauseEvent) {
            playbackTimerDisposable?.dispose()
            playbackTimerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .compose(applySchedulers())
                .subscribe({
                    Logger.logDebug("VideoPlaying for ", playbackDuration.toString())
                    playbackDuration += 1L
                }, { })
            compositeDisposable.add(playbackTimerDisposable!!)
        }
    }

    private fun trackStopVideo(playPauseEvent: Boolean = false) {
        // A live stop reports the seconds counted by the timer, for example 42 after 42 ticks, and
        // then stops the timer. All other stops report the progress marks.
        if (videoInfo?.feedModel?.isLiveVideo == true && !playPauseEvent) {
            if (!isReturningFromFullScreen) {
                analyticsService.stopLiveVideo(videoInfo!!.feedModel, playbackDuration)
            }
            playbackTimerDisposable?.dispose()
        } else {
            analyticsService.stopVideo(
                videoInfo?.feedModel,
                firstMark,
                secondMark
            )
        }
    }

    /**
     * Get Viewer Count for Live Video
     * */
    private fun getViewerCount() {
        // Polls once per second. Each poll is scheduled only after the previous
        // request has finished or failed, so requests never overlap.
        if (videoInfo != null) {
            // liveVideoId is read from videoInfo at the time of each call. A null audience is
            // shown as 0.
            compositeDisposable.add(
                radioRepository.getLiveViewerCount(
                    videoInfo!!.feedModel.liveVideoId
                ).compose(applySchedulers()).subscribe({ count: LiveViewerCount ->
                    viewerCount.onNext(count.audience ?: 0)
                    compositeDisposable.add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                        .subscribe({ ViewerCountRefreshTask(this).run() }, { }))
                }, {
                    //retry after 1 sec if error occurred
                    compositeDisposable.add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                        .subscribe({ ViewerCountRetryTask(this).run() }, { }))
                })
            )
        }
    }

    private fun updateLike(feedModel: FeedModel, count: Int) {
        // The id is sent as a string together with the number of clicks merged in the buffer
        // window. Request errors are ignored.
        val model = FeedSocialInteractionModel(feedModel.feedId.toString(), count)
        compositeDisposable.add(radioRepository.likeFeedItem(model).compose(applySchedulers()).subscribe({
            MarkFeedLiked(feedModel, this)(it)
        }, { }))
    }

    private fun updateShare(feedModel: FeedModel) {
        (feedModel as MutableFeedModel).setShareCount(feedModel.shareCount + 1)
        feedUpdated.onNext(feedModel)

        // The share is sent as a single interaction through likeFeedItem, and its result is
        // ignored.
        val model = FeedSocialInteractionModel(feedModel.feedId.toString(), 1)
        radioRepository.likeFeedItem(model).compose(applySchedulers()).subscribe({
        }, {
        })
    }

    private fun openFullScreen(
        it: Long,
        forceLandscape: Boolean,
        isPlaying: Boolean,
        isMuted: Boolean
    ): VideoFeedViewModel.Output.VideoInfoShown {
        // The playback state is written into the shared videoInfo, which the full-screen screen
        // receives and later hands back through videoInfoSubject.
        enterFullScreen.onNext(Unit)
        videoInfo!!.position = it
        videoInfo!!.forceLandscape = forceLandscape
        videoInfo!!.isPlaying = isPlaying
        videoInfo!!.isMuted = isMuted
        // Carrying the live duration lets a resumed startVideoPlayer continue the count. For
        // example, 30 seconds before full screen continue from 30, not 0.
        videoInfo!!.playbackDuration = playbackDuration
        // Prevents the restart after full screen from counting as a new view, play or live stop.
        // observeFirstFrame clears the flag.
        isReturningFromFullScreen = true
        // feed must be in feeds. first throws if no element matches.
        val index = feeds.indices.first { position -> feed == feeds[position] }
        return VideoFeedViewModel.Output.VideoInfoShown(videoInfo!!, index, allFeeds)
    }

    private fun startVideoPlayer(feedModel: FeedModel, playingAudio: Boolean) {
        if (playingAudio) {
            playAudio.onNext(false)
        }

        // Playback is rebuilt only for a different feed or when a resume is pending. A repeat
        // request for the playing feed is ignored.
        if (videoInfo?.feedModel != feedModel || isResuming) {
            if (isVideoTracking) {
                trackStopVideo()
            }

            var position = 0L
            var adWatched = false
            var isPlaying = true
            var isMuted = false

            // A resume restores the stored state and consumes the flag. A new live feed without a
            // resume is reported as a live start instead.
            if (isResuming && videoInfo != null) {
                val currentVideoInfo = videoInfo!!
                position = currentVideoInfo.position
                if (currentVideoInfo.watchedAd) {
                    adWatched = true
                }
                isPlaying = currentVideoInfo.isPlaying
                isMuted = currentVideoInfo.isMuted
                playbackDuration = currentVideoInfo.playbackDuration
                isResuming = false
            } else if (feedModel.isLiveVideo) {
                analyticsService.startLiveVideo(feedModel)
            }

            // This runs before the ad lookup, so play tracking starts even when the VideoInfo is
            // built later on the scheduler.
            trackPlayVideo(feedModel)
            isVideoTracking = true

            // a pre-roll ad is requested every adInterval videos
            var adTags = Observable.empty<String>()
            // A pre-roll is requested only when videoCount is a non-zero multiple of adInterval
            // and ads are enabled. With adInterval 6, the sixth, twelfth, and later videos
            // qualify. observeAdClick resets videoCount to 0, so after an ad click the next one
            // waits another full interval.
            if (videoCount % adInterval == 0 && videoCount != 0 && isAdEnabled) {
                adTags = configRepository.getRadioStations()
                    .flatMapIterable { StartVideoPlayer1(it) }
                    .filter { !feedModel.isLiveVideo && FeedStationFilter(feedModel)(it) }
                    .map { it.vastTag }
            }

            var adTagURI: String? = null
            // An empty adTags completes at once, so VideoInfo is built with a null adTagURI. With
            // several tags, the last one emitted is used. Live feeds are filtered out above, so
            // they never carry a tag. On error, the error is logged and VideoInfo is built with
            // the tag received so far, if any.
            compositeDisposable.add(adTags.doOnError {
                Logger.logError(javaClass.simpleName, it.stackTraceToString())
            }.onErrorResumeNext(Observable.empty<String>()).compose(applySchedulers()).subscribe({
                adTagURI = it
            }, {
                Logger.logError(javaClass.simpleName, it.stackTraceToString())
            }, {
                // videoInfo is replaced only here, after the tag lookup completes. Until then,
                // handlers still see the previous feed's VideoInfo.
                videoInfo = VideoInfo(
                    feedModel,
                    position,
                    adTagURI,
                    adWatched,
                    isPlaying = isPlaying,
                    isMuted = isMuted
                )
                playVideo.onNext(videoInfo!!)

                // A video resumed in a paused state is loaded and then paused at once.
                if (!isPlaying) {
                    pauseVideo.onNext(Unit)
                }
            }))
        }
    }

    private fun trackLiveVideoView() {
        // Requires videoInfo. It is called only from the first-frame handler, after the feed has
        // been checked as live.
        analyticsService.trackFeedImpression(videoInfo!!.feedModel)
    }

    companion object {
        /**
         * Lets code outside the instance start another viewer-count poll for a given model.
         */
        fun refreshViewerCount(model: DefaultVideoFeedViewModel) = model.getViewerCount()

        // Likes within this window go out as one request; completions within this window count once.
        private const val LIKE_BUFFER_MILLIS = 500L
        /**
         * Used with debounce on completions, so the next scroll comes 500 ms after the last
         * completion event and uses only the latest index.
         */
        private const val SWIPE_THROTTLE_MILLIS = 500L
    }
}
