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
import my.com.fendavel.android.shared.commons.observables.bind2
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.FeedSocialInteractionModel
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LiveViewerCount
import my.com.fendavel.radiox.core.commons.exceptions.VideoPlaybackException
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsService
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel
import schedulers.SchedulerProvider

/**
 * Drives the vertical video feed. It turns view events into player, analytics, ad and cast state,
 * and uses allFeeds as the initial list.
 */
open class DefaultVideoFeedViewModel(
    scheduler: SchedulerProvider,
    protected val configRepository: ConfigRepository,
    protected val radioRepository: RadioRepository,
    protected val analyticsService: AnalyticsService,
    selectedFeed: MutableFeedModel,
    protected val allFeeds: List<MutableFeedModel>,
    protected val loggerService: LoggerService,
    protected val isLiveVideo: Boolean = false
) : BaseVideoViewModel(scheduler), VideoFeedViewModel {
    private val tag = "DefaultVideoFeedViewModel"

    private val fullScreenClosed: PublishSubject<VideoInfo> = PublishSubject.create()
    private val closeScreen: PublishSubject<Unit> = PublishSubject.create()
    protected val currentFeed: BehaviorSubject<FeedModel> = BehaviorSubject.create()
    private val replayVideo: PublishSubject<Pair<FeedModel, Boolean>> = PublishSubject.create()
    private val feedUpdated: PublishSubject<FeedModel> = PublishSubject.create()
    private val scrollToFeed: PublishSubject<Int> = PublishSubject.create()
    private val showPlayButton: PublishSubject<Boolean> = PublishSubject.create()
    private val playVideo: PublishSubject<VideoInfo> = PublishSubject.create()
    protected val showLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    protected val showControls: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    protected val feedList: BehaviorSubject<List<FeedModel>> = BehaviorSubject.create()
    protected val showCastControls: PublishSubject<Boolean> = PublishSubject.create()
    protected val showCastConnected: PublishSubject<Boolean> = PublishSubject.create()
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
    private val castDeviceSelected: PublishSubject<Pair<Boolean, Service>> = PublishSubject.create()
    private val enterFullScreen: PublishSubject<Unit> = PublishSubject.create()
    private val viewerCount: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * Last reported screen visibility.
     */
    private var autoPlay = true
    private var adInterval = 6
    private var isAdEnabled = true
    private var isResuming = false
    /**
     * Working copy of allFeeds. Positions from the view index into this list.
     */
    protected val feeds: MutableList<FeedModel> = ArrayList()
    protected var feed: FeedModel = selectedFeed

    protected var videoInfo: VideoInfo? = null
    protected var selectedIndex: Int = 0
    private var playbackDuration = 0L // seconds a live video has been playing
    private var playbackTimerDisposable: Disposable? = null
    private var videoCount: Int = 0 // videos played since the last ad
    private var isReturningFromFullScreen = false
    private var isVideoTracking = false
    private var isFullScreen = false
    private var sharedFeed: FeedModel? = null

    /**
     * Holds only the latest output, so a view that subscribes late receives the last navigation
     * event.
     */
    override val output: ReplaySubject<VideoFeedViewModel.Output> = ReplaySubject.create<VideoFeedViewModel.Output>(1)

    override val subjects: VideoFeedViewModel.Subjects = object : VideoFeedViewModel.Subjects {
        override fun castDeviceSelected(): PublishSubject<Pair<Boolean, Service>> = castDeviceSelected
        override fun scrollPositionRequest(): PublishSubject<Int> = scrollPositionRequest
        override fun replayVideo(): PublishSubject<Pair<FeedModel, Boolean>> = replayVideo
        override fun fullScreenClosed(): PublishSubject<VideoInfo> = fullScreenClosed
        override fun closeScreen(): PublishSubject<Unit> = closeScreen
        override fun ageVerified(): PublishSubject<Unit> = ageVerified
        override fun castStatusRequest(): PublishSubject<Pair<Boolean, String>> = castStatusRequest
    }

    override fun getInputs(): VideoFeedViewModel.Inputs {
        // the view is attached again, so the previous playback state is restored
        isResuming = true
        return object : VideoFeedViewModel.Inputs {
            override fun videoCompleted(): Observable<Unit> = videoCompleted
            override fun showCastControls(): Observable<Boolean> = showCastControls
            override fun showSwipeTutorial(): Observable<Boolean> = showSwipeTutorial
            override fun enterFullScreen(): Observable<Unit> = enterFullScreen
            override fun stopCurrentVideo(): Observable<Unit> = stopCurrentVideo
            override fun showCastConnected(): Observable<Boolean> = showCastConnected
            override fun viewerCount(): Observable<Int> = viewerCount
            override fun scrollToPosition(): Observable<Int> = scrollToPosition
            override fun reachEnd(): Observable<Unit> = reachEnd
            override fun castDeviceDisconnected(): Observable<Pair<Boolean, Service>> = castDeviceDisconnected
            override fun feedList(): Observable<List<FeedModel>> = feedList
            override fun showControls(): Observable<Boolean> = showControls
            override fun playVideo(): Observable<VideoInfo> = playVideo
            override fun showPlayButton(): Observable<Boolean> = showPlayButton
            override fun screenVisible(): Observable<Boolean> = screenVisible
            override fun pauseVideo(): Observable<Unit> = pauseVideo
            override fun currentFeed(): Observable<FeedModel> = currentFeed
            override fun hideVideoOverlay(): Observable<Unit> = hideVideoOverlay
            override fun castStatus(): Observable<Pair<Boolean, String>> = castStatus
            override fun muteVideo(): Observable<Boolean> = muteVideo
            override fun showLoading(): Observable<Boolean> = showLoading
            override fun scrollToFeed(): Observable<Int> = scrollToFeed
            override fun feedUpdated(): Observable<FeedModel> = feedUpdated
            override fun castDeviceConnected(): Observable<Pair<Boolean, Service>> = castDeviceConnected
            override fun playbackError(): Observable<FeedModel> = playbackError
        }
    }

    override fun set(viewEvent: VideoFeedViewModel.ViewEvent): Disposable {
        // Each call builds a fresh composite. The caller owns the returned Disposable and must
        // dispose it when the view detaches.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            Observable.merge(
                viewEvent.selectFeed(),
                viewEvent.selectNextFeed(),
                viewEvent.selectPreviousFeed()
            ).map {
                // The current video is stopped and its overlay hidden before the next feed's
                // output is mapped.
                showPlayButton.onNext(false)
                stopCurrentVideo.onNext(Unit)
                if (it.isLiveVideo) {
                    analyticsService.trackLiveVideoSwitch()
                }
                hideVideoOverlay.onNext(Unit)
                mapFeedToOutput(it)
            }.bind2(output)
        )
        compositeDisposable.add(
            viewEvent.clickFullScreen()
                .filter { videoInfo != null }
                .map {
                    isFullScreen = true
                    openFullScreen(it.first, false, it.second, it.third)
                }.bind2(output)
        )
        compositeDisposable.add(
            viewEvent.rotateToLandscape()
                .filter { videoInfo != null }
                .map {
                    isFullScreen = true
                    openFullScreen(it.first, true, it.second, it.third)
                }.bind2(output)
        )
        compositeDisposable.add(
            viewEvent.adStarted().subscribe({
                // An ad resets the ad count, and controls stay hidden until adCompleted.
                videoCount = 0
                showControls.onNext(false)
            }, {
                Logger.logError(javaClass.simpleName, it.message ?: "")
            })
        )
        compositeDisposable.add(
            viewEvent.adCompleted().subscribe({
                // Assumes a video is loaded whenever an ad completes.
                videoInfo!!.watchedAd = true
                showControls.onNext(true)
            }, { })
        )
        // likes clicked in quick succession are sent as one request
        compositeDisposable.add(
            viewEvent.clickLike()
                .buffer(configRepository.getLikeBufferDuration(), TimeUnit.MILLISECONDS)
                .filter { it.isNotEmpty() }
                .subscribe({ list ->
                    val feedModel = list.last()
                    // Only clicks on the feed of the last buffered item are counted. A window
                    // holding A, A, B sends one like for B, and the clicks on A are dropped.
                    updateLike(feedModel, list.count { it.feedId == feedModel.feedId })
                }, { })
        )
        compositeDisposable.add(
            viewEvent.clickFeedInfo().subscribe({
                analyticsService.trackFeedInfoClick(it)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.clickShare().subscribe({
                // The feed is held until shareCompleted so the completion counts once against the
                // right feed. It is then cleared.
                sharedFeed = it
                output.onNext(VideoFeedViewModel.Output.Share(it.shareMessage, it.shareLinkUrl))
            }, { })
        )
        compositeDisposable.add(
            viewEvent.shareCompleted().subscribe({
                val model = sharedFeed
                if (model != null) {
                    analyticsService.trackFeedShare(model)
                    updateShare(model)
                    sharedFeed = null
                }
            }, { })
        )
        compositeDisposable.add(
            subjects.fullScreenClosed().subscribe({ info ->
                isResuming = true
                videoInfo = info
                // The full-screen screen hands back its VideoInfo, so position and play state
                // continue from where it left off.
                currentFeed.onNext(videoInfo!!.feedModel)
                // Mute state and controls are restored only when full screen was opened from this
                // screen.
                if (isReturningFromFullScreen) {
                    muteVideo.onNext(info.isMuted)
                    showControls.onNext(true)
                }
                if (info.isFinish) {
                    videoCompleted.onNext(Unit)
                }
            }, { })
        )
        compositeDisposable.add(
            subjects.closeScreen().subscribe {
                output.onNext(VideoFeedViewModel.Output.Close)
            }
        )
        compositeDisposable.add(
            viewEvent.swipeVideo()
                .debounce(configRepository.getSwipeThrottleDuration(), TimeUnit.MILLISECONDS)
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
            viewEvent.startVideo().subscribe({
                startVideoPlayer(it.first, it.second)
            }, { })
        )
        compositeDisposable.add(
            subjects.replayVideo().subscribe({
                playVideo.onNext(videoInfo!!)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.clickPlay().subscribe({
                trackPlayVideo(videoInfo?.feedModel, true)
                showPlayButton.onNext(false)
                isVideoTracking = true
            }, { })
        )
        compositeDisposable.add(
            viewEvent.clickPause().subscribe({
                trackStopVideo(true)
                isVideoTracking = false
            }, { })
        )
        compositeDisposable.add(
            viewEvent.videoProgress()
                .compose(videoProgressTransformer())
                .filter { videoInfo?.feedModel != FeedModel.EMPTY_MODEL }
                .subscribe({
                    // The placeholder model is never reported as progress.
                    analyticsService.trackVideoProgress(videoInfo?.feedModel, getCurrentVolume(), getMaxVolume())
                }, {
                    Logger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )
        compositeDisposable.add(
            viewEvent.videoProgress()
                .compose(watchedDurationTransformer(3))
                .map { videoInfo?.feedModel }
                .distinctUntilChanged { previous, current -> previous?.feedId == current?.feedId }
                .subscribe(analyticsService::trackVideoWatchedThreeSeconds, {
                    Logger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )
        compositeDisposable.add(
            viewEvent.videoProgress()
                .compose(watchedDurationTransformer(60))
                .map { videoInfo?.feedModel }
                .distinctUntilChanged { previous, current -> previous?.feedId == current?.feedId }
                .subscribe(analyticsService::trackVideoWatchedOneMinute, {
                    Logger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )
        compositeDisposable.add(
            viewEvent.clickCast().subscribe({
                onCastClicked()
            }, { })
        )
        compositeDisposable.add(
            viewEvent.clickDisconnectCast().subscribe({
                onDisconnectCastClicked()
            }, { })
        )
        compositeDisposable.add(
            viewEvent.viewLoaded().subscribe({
                if (isLiveVideo) {
                    analyticsService.trackScreenView("Video Livestreaming")
                } else {
                    analyticsService.trackScreenView("Video Feed")
                }
                val preRoll: Advertisement.AdvertisementItem = configRepository.getAdvertisement().preRoll
                // preRoll.interval must be non-null and non-zero, because it is later used as the
                // modulus for the ad check.
                adInterval = preRoll.interval!!
                isAdEnabled = preRoll.enable
                startScreen()
            }, { })
        )
        compositeDisposable.add(
            viewEvent.videoPlaybackError().subscribe({
                // -1 stands in for the id when no video is loaded.
                val message = "Type: VIDEO, MediaId: ${videoInfo?.feedModel?.feedId ?: -1}, MediaURL: ${videoInfo?.feedModel?.videoUrl}"
                loggerService.logException(message, VideoPlaybackException(it))
                playbackError.onNext(videoInfo?.feedModel ?: FeedModel.EMPTY_MODEL)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.screenVisibilityChanged().subscribe({ visible ->
                screenVisible.onNext(visible)
                // a live video resumes when the screen becomes visible again
                if (!autoPlay && visible && videoInfo?.feedModel?.isLiveVideo == true) {
                    isResuming = true
                    startVideoPlayer(videoInfo?.feedModel ?: FeedModel.EMPTY_MODEL, true)
                }
                // autoPlay holds the last reported visibility, so the live resume above fires only
                // on a hidden-to-visible change.
                autoPlay = visible
            }, { })
        )
        compositeDisposable.add(
            viewEvent.videoStarted().subscribe({
                // A start caused by returning from full screen adds nothing to the ad count. It
                // only clears the flag set by openFullScreen.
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
            viewEvent.changeVolume().subscribe({ isVolumeUp ->
                val delta = if (isVolumeUp) 10.0 else -10.0
                // The value is the volume after the step, as a percentage of the maximum. With
                // current 40, max 200 and volume up: (40 + 10) / 200 * 100 = 25.
                val volume = ((getCurrentVolume() + delta) / getMaxVolume() * 100).toInt()
                if (isVolumeUp) {
                    analyticsService.trackVolumeUp(videoInfo!!.feedModel, volume)
                } else {
                    analyticsService.trackVolumeDown(videoInfo!!.feedModel, volume)
                }
            }, { })
        )
        compositeDisposable.add(
            viewEvent.closeSwipeTutorial().subscribe({
                showSwipeTutorial.onNext(false)
                configRepository.setSwipeTutorialShown(true)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.screenExit().subscribe({
                trackStopVideo()
                isVideoTracking = false
            }, { })
        )
        compositeDisposable.add(
            viewEvent.feedPositionChanged().subscribe({
                // The index must be valid for feeds, otherwise this throws.
                feed = feeds[it]
                currentFeed.onNext(feed)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.clickLink().subscribe({
                analyticsService.trackLinkClick(it ?: "", feed)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.clickAgeSensitiveFeed().subscribe({
                if (configRepository.isAgeVerified()) {
                    startVideoPlayer(it, true)
                } else {
                    // indexOf gives -1 if the model is not in feeds.
                    val index = feeds.indexOf(it)
                    output.onNext(VideoFeedViewModel.Output.AgeVerification(it, false, index))
                }
            }, { })
        )
        compositeDisposable.add(
            subjects.ageVerified().subscribe({
                if (configRepository.isAgeVerified()) {
                    // Once verified, every feed loses its age gate, and the whole list is
                    // published again.
                    for (model in feeds) {
                        model.setAgeSensitiveContentValue(false)
                    }
                    feedList.onNext(feeds)
                }
            }, { })
        )
        compositeDisposable.add(
            subjects.scrollPositionRequest().subscribe({
                scrollToPosition.onNext(it)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.playbackStateChanged().subscribe({
                // Keeps the latest position and play/mute state, so a later resume or full-screen
                // open can restore them.
                videoInfo?.position = it.first
                videoInfo?.isPlaying = it.second
                videoInfo?.isMuted = it.third
            }, { })
        )
        compositeDisposable.add(
            viewEvent.refreshCurrentFeed().subscribe({
                currentFeed.onNext(feed)
            }, { })
        )
        compositeDisposable.add(
            viewEvent.selectVideoPosition()
                .debounce(500L, TimeUnit.MILLISECONDS)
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
            viewEvent.clickLiveChat()
                .map {
                    VideoFeedViewModel.Output.OpenLiveChat(it)
                }.bind2(output)
        )
        return compositeDisposable
    }

    protected open fun mapFeedToOutput(feed: FeedModel): VideoFeedViewModel.Output =
        VideoFeedViewModel.Output.Idle

    protected open fun onCastClicked() {}

    protected open fun onDisconnectCastClicked() {}

    protected open fun startScreen() {
        // feeds is filled only on the first start. A reattach keeps the existing list, including
        // cleared age flags.
        if (feeds.isEmpty()) {
            feeds.addAll(allFeeds)
        }
        prepareFeeds(feeds, configRepository).compose(applySchedulers()).subscribe({ list ->
            feedList.onNext(list)
            // An existing VideoInfo is kept, so a resumed screen reports the feed that was playing
            // rather than the initially selected one.
            if (videoInfo == null) {
                videoInfo = VideoInfo(feed, 0L)
            }
            currentFeed.onNext(videoInfo!!.feedModel)
            if (videoInfo!!.feedModel.isLiveVideo) {
                getViewerCount()
            }
        }, { })
        // The swipe tutorial is offered only for a live feed with somewhere to swipe to, and only
        // until it has been dismissed once.
        if (!configRepository.isSwipeTutorialShown() && feed.isLiveVideo && feeds.size > 1) {
            showSwipeTutorial.onNext(true)
        }
    }

    private fun trackPlayVideo(feedModel: FeedModel?, playPauseEvent: Boolean = false) {
        if (!isReturningFromFullScreen) {
            // A new live video restarts the duration count. Non-live plays and play/pause events
            // are reported as a video play instead.
            if (feedModel != null && feedModel.isLiveVideo && !playPauseEvent) {
                playbackDuration = 0L //Set to zero because we are playing new live video
            } else {
                analyticsService.trackVideoPlay(feedModel)
            }
        }

        // The per-second counter runs only for a live video started fresh. It lives in
        // compositeDisposable and is disposed by trackStopVideo.
        if (feedModel != null && feedModel.isLiveVideo && !playPauseEvent) {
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
        // A live stop reports the accumulated seconds and stops the counter. A live pause falls
        // through to the regular stop event.
        if (videoInfo?.feedModel?.isLiveVideo == true && !playPauseEvent) {
            if (!isReturningFromFullScreen) {
                analyticsService.trackLiveVideoStop(videoInfo!!.feedModel, playbackDuration)
            }
            playbackTimerDisposable?.dispose()
        } else {
            analyticsService.trackVideoStop(
                videoInfo?.feedModel,
                getCurrentVolume(),
                getMaxVolume()
            )
        }
    }

    /**
     * Get Viewer Count for Live Video
     * */
    private fun getViewerCount() {
        // Polls once per second. Each poll is scheduled on a new Timer only after the previous
        // request has finished or failed, so requests never overlap.
        if (videoInfo != null) {
            compositeDisposable.add(
                radioRepository.getLiveViewerCount(
                    videoInfo!!.feedModel.liveVideoId
                ).compose(applySchedulers()).subscribe({ count: LiveViewerCount ->
                    viewerCount.onNext(count.audience ?: 0)
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            getViewerCount()
                        }
                    }, 1000L)
                }, {
                    //retry after 1 sec if error occurred
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            getViewerCount()
                        }
                    }, 1000L)
                })
            )
        }
    }

    private fun updateLike(feedModel: FeedModel, count: Int) {
        val model = FeedSocialInteractionModel(feedModel.feedId.toString(), count)
        compositeDisposable.add(radioRepository.updateFeedLike(model).compose(applySchedulers()).subscribe({
            feedUpdated.onNext(feedModel)
        }, { }))
    }

    private fun updateShare(feedModel: FeedModel) {
        (feedModel as MutableFeedModel).shareCount = feedModel.shareCount + 1
        feedUpdated.onNext(feedModel)

        val model = FeedSocialInteractionModel(feedModel.feedId.toString(), 1)
        // This request is not added to compositeDisposable, so detaching the view does not cancel
        // it.
        radioRepository.updateFeedShare(model).compose(applySchedulers()).subscribe({
        }, {
        })
    }

    private fun openFullScreen(
        it: Long,
        forceLandscape: Boolean,
        isPlaying: Boolean,
        isMuted: Boolean
    ): VideoFeedViewModel.Output.VideoInfoShown {
        enterFullScreen.onNext(Unit)
        videoInfo!!.position = it
        videoInfo!!.forceLandscape = forceLandscape
        videoInfo!!.isPlaying = isPlaying
        videoInfo!!.isMuted = isMuted
        // The live duration travels with VideoInfo into full screen, and startVideoPlayer reads it
        // back on resume.
        videoInfo!!.playbackDuration = playbackDuration
        // Prevents the restart after full screen from counting as a new view, play or live stop.
        // videoStarted clears the flag.
        isReturningFromFullScreen = true
        // The current feed must be present in feeds, otherwise first throws
        // NoSuchElementException.
        val index = feeds.indices.first { position -> feed == feeds[position] }
        return VideoFeedViewModel.Output.VideoInfoShown(videoInfo!!, index, allFeeds)
    }

    private fun startVideoPlayer(feedModel: FeedModel, playingAudio: Boolean) {
        if (playingAudio) {
            showPlayButton.onNext(false)
        }

        // Calling this again for the feed already loaded does nothing, unless a resume is pending.
        // This keeps repeated startVideo events from restarting playback.
        if (videoInfo?.feedModel != feedModel || isResuming) {
            if (isVideoTracking) {
                trackStopVideo()
            }

            var position = 0L
            var adWatched = false
            var isPlaying = true
            var isMuted = false

            // Resuming restores position, ad state, play/mute state and the live duration from the
            // saved VideoInfo. Clearing isResuming makes only the first start after a reattach
            // count as a resume.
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
                analyticsService.trackLiveVideoStart(feedModel)
            }

            trackPlayVideo(feedModel)
            isVideoTracking = true

            // a pre-roll ad is requested every adInterval videos
            var adTags = Observable.empty<String>()
            // A pre-roll is requested only when videoCount is a non-zero multiple of adInterval
            // and ads are enabled. With adInterval 6, the sixth, twelfth, and later videos
            // qualify. adStarted resets videoCount to 0, so after an ad has played the next one
            // waits another full interval.
            if (videoCount % adInterval == 0 && videoCount != 0 && isAdEnabled) {
                adTags = configRepository.getVideoAdTags()
                    .flatMapIterable { it }
                    .filter { !feedModel.isLiveVideo }
            }

            var adTagURI: String? = null
            // An empty adTags completes at once, so VideoInfo is built with a null adTagURI. With
            // several tags, the last one emitted is used. Live feeds are filtered out above, so
            // they never carry a tag. On error, onComplete never runs, so no playVideo is emitted
            // for this call.
            compositeDisposable.add(adTags.compose(applySchedulers()).subscribe({
                adTagURI = it
            }, {
                Logger.logError(javaClass.simpleName, it.stackTraceToString())
            }, {
                videoInfo = VideoInfo(
                    feedModel,
                    position,
                    adTagURI,
                    adWatched,
                    isPlaying = isPlaying,
                    isMuted = isMuted
                )
                playVideo.onNext(videoInfo!!)

                if (!isPlaying) {
                    pauseVideo.onNext(Unit)
                }
            }))
        }
    }

    private fun trackLiveVideoView() {
        analyticsService.trackLiveVideoView(videoInfo!!.feedModel)
    }
}
