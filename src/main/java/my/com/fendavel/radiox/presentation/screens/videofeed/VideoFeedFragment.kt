/*
 * Shows a scrolling feed of videos in a RecyclerView and connects it to VideoFeedViewModel through
 * RxJava streams. setViewModelViewEvent gives the view model an Inputs object built from this
 * fragment's PublishSubjects, lifecycle callbacks and adapter event streams. bindViewData
 * subscribes to the view model's outputs and applies them to the adapter, the player, the audio
 * player and the views. View access branches between FragmentVideoFeedBinding and
 * FragmentLiveVideoFeedBinding, but createBinding and setupAdapter here use only the first.
 * currentIndex is set by feed selection and by the scroll listener, and the close and back buttons
 * report the item at that index.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import app.adapters.UiHelper
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.multiscreen.Service
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.player.view.PlayerView
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.presentation.commons.adapters.videofeed.VideoFeedAdapter
import my.com.fendavel.radiox.presentation.screens.base.PlayerFragment
import app.databinding.FragmentLiveVideoFeedBinding
import app.databinding.FragmentVideoFeedBinding
import scroll.EndlessScrollListener
import scroll.EndlessScrollListener as BaseEndlessScrollListener
import io.reactivex.functions.Consumer

open class VideoFeedFragment: PlayerFragment<VideoFeedViewModel, ViewBinding>() {
    /**
     * Receives true on each configuration change into landscape and false on any other
     * orientation; landscapeOrientation lets only the true values through to the view model.
     */
    private val orientationSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Example: rotating the device to landscape emits true here, and the view model then receives
     * a snapshot of the player's position, playing and muted state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationSubject.onNext(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Fed by the nested scroll listener's onLoadMore and read by the view model as
     * observeLoadMore; because it is protected, subclasses can emit into it too.
     */
    protected val loadMoreSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Receives Unit on each onStart.
     */
    private val startSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits on each onPause and is handed to the view model as observePause.
     */
    private val pauseSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Carries the model chosen by emitCurrentFeedModel; the view model receives it as
     * observeBackKey.
     */
    private val selectedModelSubject: PublishSubject<FeedModel> = PublishSubject.create()
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Pairs of (false, player position) emitted when a cast session ends; the position falls back
     * to 0 when there is no player.
     */
    private val sessionEndSubject: PublishSubject<Pair<Boolean, Long>> = PublishSubject.create()
    /**
     * Index of the item the user settled on, or the index re-sent by reselectItem; the view model
     * reads it as observeItemPosition.
     */
    private val scrollSubject: PublishSubject<Int> = PublishSubject.create()

    private val castConnectSubject: PublishSubject<Pair<Service, Long>> =
        PublishSubject.create<Pair<Service, Long>>()
    private val castStartSubject: PublishSubject<Pair<Service, Long>> =
        PublishSubject.create<Pair<Service, Long>>()
    private val lastPageSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Snapshot of (position, isPlaying, isMuted) taken in onPause, with the defaults 0, true, true
     * when there is no player; read as observeVideoProgress.
     */
    private val playbackStateSubject: PublishSubject<Triple<Long, Boolean, Boolean>> =
        PublishSubject.create()
    
    /**
     * Read by the view model as observeFeedRetry; because it is protected, subclasses can emit
     * into it.
     */
    protected val retrySubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fed by setVisibleToUser and read as observeVisibility.
     */
    private val visibleSubject: PublishSubject<Boolean> = PublishSubject.create()
    
    var coordinator: VideoFeedCoordinator? = null
    /**
     * Log tag used by the cast session callbacks.
     */
    val playerTag: String = "VideoFeedFragment"

    /**
     * Created in setupAdapter. Because it is lateinit, any read before setupAdapter runs throws.
     */
    open lateinit var adapter: VideoFeedAdapter
    /**
     * URL of the video last handed to the player. loadVideo skips an info whose URL matches it, so
     * repeated emissions for the same video do not restart playback.
     */
    private var videoUrl: String? = null
    /**
     * Index of the selected item, set by selectFeed and by the scroll listener.
     * emitCurrentFeedModel and the close and back streams read it and check it against the adapter
     * size.
     */
    private var currentIndex = 0
    /**
     * Reset after showFeeds and after every showError emission, so its state starts over for the
     * current list.
     */
    protected lateinit var endlessScrollListener: BaseEndlessScrollListener
    internal var playerView: PlayerView? = null
    /**
     * Player position stored in onPause; set back to 0 whenever a new video is loaded.
     */
    private var savedPosition: Long = 0
    private var sessionEndReported: Boolean = false
    /**
     * Both onSessionEnding and onSessionEnded can fire for one disconnect. The sessionEndReported flag lets
     * only the first of them emit to sessionEndSubject. onSessionStarted clears the flag for the
     * next session.
     */
    private val castListener: SessionManagerListener<Session> = object : SessionManagerListener<Session> {
        // Only the started, ending and ended callbacks act; the other session callbacks are empty.
        override fun onSessionSuspended(session: Session, reason: Int) {
        }

        // Example: if onSessionEnding already emitted for this disconnect, the flag is true and
        // this call only logs.
        override fun onSessionEnded(session: Session, error: Int) {
            Log.d(playerTag, "onSessionEnded")
            if (!isSessionEndReported()) {
                sessionEndSubject.onNext(Pair(false, player?.getPosition() ?: 0L))
                setSessionEndReported(true)
            }
        }

        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
        }

        override fun onSessionStartFailed(session: Session, error: Int) {
        }

        override fun onSessionStarting(session: Session) {
        }

        override fun onSessionResumeFailed(session: Session, error: Int) {
        }

        override fun onSessionStarted(session: Session, sessionId: String) {
            Log.d(playerTag, "onSessionStarted")
            setSessionEndReported(false)
        }

        override fun onSessionResuming(session: Session, sessionId: String) {
        }

        override fun onSessionEnding(session: Session) {
            Log.d(playerTag, "onSessionEnding")
            // Current Cast device is disconnected
            if (!isSessionEndReported()) {
                sessionEndSubject.onNext(Pair(false, player?.getPosition() ?: 0L))
                setSessionEndReported(true)
            }
        }
    }

    /**
     * Subscribes to each view-model output and applies it to views, adapter and players; nothing
     * is bound when viewModel is null. Every subscription goes to disposedBy(disposeBag). Every
     * error handler except loadVideo's is empty, so an error ends that stream silently.
     */
    override fun bindViewData() {
        super.bindViewData()

        viewModel?.also { vm ->
            // Fails early when the binding is neither of the supported layouts
            if (binding is FragmentVideoFeedBinding) {
                binding as FragmentVideoFeedBinding
            } else {
                binding as FragmentLiveVideoFeedBinding
            }

            with(vm.outputs) {
                // Animated scroll to the emitted adapter position in whichever layout is bound.
                scrollToPage.subscribe({
                    if (binding is FragmentVideoFeedBinding) {
                        getFragmentVideoFeedBinding().rvVideoFeedFeeds.smoothScrollToPosition(it)
                    } else {
                        getFragmentLiveVideoFeedBinding().rvVideoFeedFeeds.smoothScrollToPosition(it)
                    }
                }, { }).disposedBy(disposeBag)

                showFeeds.subscribe({
                    // Replaces the item list, then resets the endless scroll listener's state for
                    // the new list.
                    adapter.updateItems(it)
                    endlessScrollListener.resetState()
                }, { }).disposedBy(disposeBag)

                selectFeed.subscribe({
                    // Looks up the model's index, jumps there without animation, marks it selected
                    // and stores it as currentIndex. If the index is negative, the close and back
                    // streams drop it and emitCurrentFeedModel emits nothing.
                    val index = adapter.indexOfItem(it)
                    if (binding is FragmentVideoFeedBinding) {
                        getFragmentVideoFeedBinding().rvVideoFeedFeeds.scrollToPosition(index)
                    } else {
                        getFragmentLiveVideoFeedBinding().rvVideoFeedFeeds.scrollToPosition(index)
                    }
                    adapter.selectIndex(index)
                    currentIndex = index
                }, { }).disposedBy(disposeBag)
    
                refreshFeed.subscribe({
                    adapter.refreshItem(it)
                }, { }).disposedBy(disposeBag)
    
                scrollToNextFeed.subscribe({
                    if (binding is FragmentVideoFeedBinding) {
                        getFragmentVideoFeedBinding().rvVideoFeedFeeds.smoothScrollToPosition(it)
                    } else {
                        getFragmentLiveVideoFeedBinding().rvVideoFeedFeeds.smoothScrollToPosition(it)
                    }
                }, { }).disposedBy(disposeBag)
                
                // At the end of the feed: pause, rewind the player to 0 and select the last item.
                // With an empty adapter, itemCount - 1 selects index -1.
                stopAtLastFeed.subscribe({
                    adapter.pausePlayback()
                    player?.seekTo(0L)
                    adapter.selectIndex(adapter.itemCount - 1)
                }, { }).disposedBy(disposeBag)
    
                // Drives the audio player only when it has no service attached; while a service is
                // attached, play and pause requests are ignored here.
                audioPlaying.subscribe({ play ->
                    if (rootActivity?.audioPlayer?.getService() == null) {
                        if (play) rootActivity?.audioPlayer?.play() else rootActivity?.audioPlayer?.pause()
                    }
                }, { }).disposedBy(disposeBag)

                loadVideo.subscribe({ info ->
                    if (videoUrl == info.feedModel.videoUrl) return@subscribe
                    // The ad tag is passed only while info.watchedAd is false; once the ad has
                    // been watched, null is sent in its place.
                    player?.playVideo(info.feedModel.videoUrl, null,
                        if (!info.watchedAd) info.adTagURI else null, info.position, null, info.feedModel.videoName, info.feedModel.logo)
                    // After playback starts: pass null to updateCurrentItem (the call
                    // playbackFailed makes with a value), switch the audio player to video mode,
                    // reset savedPosition and remember the URL for the skip check.
                    adapter.updateCurrentItem(null)
                    rootActivity?.audioPlayer?.setVideoMode(true)
                    savedPosition = 0
                    videoUrl = info.feedModel.videoUrl
                }, {
                    // Unlike the other subscriptions, an error from loadVideo is logged with its
                    // stack trace.
                    AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                }).disposedBy(disposeBag)

                // On true: hide the error text, show the list and, in the standard layout only,
                // hide the retry container. False changes nothing.
                screenVisibility.subscribe({
                    if (it) {
                        val titleView =
                            if (binding is FragmentVideoFeedBinding) getFragmentVideoFeedBinding().tvVideoFeedError else getFragmentLiveVideoFeedBinding().tvVideoFeedError
                        UiHelper.setVisibilityState(titleView, false)
                        UiHelper.setVisibilityState(
                            if (binding is FragmentVideoFeedBinding) getFragmentVideoFeedBinding().rvVideoFeedFeeds else getFragmentLiveVideoFeedBinding().rvVideoFeedFeeds,
                            true
                        )
                        if (binding is FragmentVideoFeedBinding) {
                            UiHelper.setVisibilityState(getFragmentVideoFeedBinding().layoutRetry.retryContainer, false)
                        }
                    }

                }, { }).disposedBy(disposeBag)
                
                // False uses INVISIBLE rather than GONE, so the close button keeps its layout
                // space.
                controlsVisible.subscribe({
                    if (it) setContentVisibility(View.VISIBLE) else setContentVisibility(View.INVISIBLE)
                }, { }).disposedBy(disposeBag)
                
                // Only the standard layout has a loading view; with the live layout this does
                // nothing.
                loading.subscribe({
                    if (binding is FragmentVideoFeedBinding) {
                        UiHelper.setVisibilityState(getFragmentVideoFeedBinding().layoutLoading.loadingView, it)
                    }
                }, { }).disposedBy(disposeBag)
                
                // On true: show the retry container (standard layout only) and hide both the list
                // and the error text. False changes nothing.
                showRetry.subscribe({
                    if (it) {
                        if (binding is FragmentVideoFeedBinding) {
                            UiHelper.setVisibilityState(getFragmentVideoFeedBinding().layoutRetry.retryContainer, true)
                        }
                        UiHelper.setVisibilityState(
                            if (binding is FragmentVideoFeedBinding) getFragmentVideoFeedBinding().rvVideoFeedFeeds else getFragmentLiveVideoFeedBinding().rvVideoFeedFeeds,
                            false
                        )
                        UiHelper.setVisibilityState(
                            if (binding is FragmentVideoFeedBinding) getFragmentVideoFeedBinding().tvVideoFeedError else getFragmentLiveVideoFeedBinding().tvVideoFeedError,
                            false
                        )
                    }
                }, { }).disposedBy(disposeBag)
                
                // On true: hide the list and the retry container and show the error text. The
                // scroll listener is reset on every emission, true or false.
                showError.subscribe({
                    if (it) {
                        UiHelper.setVisibilityState(
                            if (binding is FragmentVideoFeedBinding) getFragmentVideoFeedBinding().rvVideoFeedFeeds else getFragmentLiveVideoFeedBinding().rvVideoFeedFeeds,
                            false
                        )
                        val titleView = if (binding is FragmentVideoFeedBinding) getFragmentVideoFeedBinding().tvVideoFeedError else getFragmentLiveVideoFeedBinding().tvVideoFeedError
                        UiHelper.setVisibilityState(titleView, true)
                        if (binding is FragmentVideoFeedBinding) {
                            UiHelper.setVisibilityState(getFragmentVideoFeedBinding().layoutRetry.retryContainer, false)
                        }
                    }
                    endlessScrollListener.resetState()
                }, { }).disposedBy(disposeBag)

                // Passes the emitted failure to the adapter's current item.
                playbackFailed.subscribe({
                    adapter.updateCurrentItem(it)
                }, { }).disposedBy(disposeBag)
                
                pausePlayback.subscribe({
                    adapter.pausePlayback()
                }, { }).disposedBy(disposeBag)
                
                muted.subscribe({
                    adapter.onMuteChanged(it)
                }, { }).disposedBy(disposeBag)

                // Calls the open onPlaybackEnded hook, which is empty in this class.
                playbackEnded.subscribe({
                    onPlaybackEnded()
                }, { }).disposedBy(disposeBag)

                // If first is true, the player connects to the cast device in second; if false, it
                // switches back with switchToExoPlayer.
                connectCastDevice.subscribe({
                    if (it.first) {
                        player?.connectToCastDevice(it.second)
                    } else {
                        player?.switchToExoPlayer()
                    }
                }, { }).disposedBy(disposeBag)

                disconnectAudioService.subscribe({
                    rootActivity?.audioPlayer?.disconnectService()
                }, { }).disposedBy(disposeBag)

                // Re-sends the adapter's selected index through scrollSubject, so the view model
                // sees it as though the user had scrolled to that item.
                reselectItem.subscribe({
                    scrollSubject.onNext(adapter.selectedIndex)
                }, { }).disposedBy(disposeBag)

                // Connects only when first is true and second is non-null. Otherwise the player
                // disconnects, the audio player's service is cleared and the player switches to
                // ExoPlayer. Example: (true, null) takes the disconnect branch.
                connectCastService.subscribe({
                    if (it.first && it.second != null) {
                        player?.connectToService(it.second!!, 1)
                    } else {
                        player?.disconnect()
                        rootActivity?.audioPlayer?.connectService(null)
                        player?.switchToExoPlayer()
                    }
                }, { }).disposedBy(disposeBag)

                connectCastServiceOnMainThread.subscribe({ pair ->
                    // Apply the connection change on the main thread
                    Handler(Looper.getMainLooper()).post {
                        if (pair.first && pair.second != null) {
                            player?.connectToService(pair.second!!, 1)
                        } else {
                            player?.disconnect()
                            rootActivity?.audioPlayer?.connectService(null)
                            player?.switchToExoPlayer()
                        }
                    }
                }, { }).disposedBy(disposeBag)

                // Destroys the player only while the audio player has a service attached.
                destroyPlayer.subscribe({
                    if (rootActivity?.audioPlayer?.getService() != null) {
                        player?.onDestroy()
                    }
                }, { }).disposedBy(disposeBag)

                liveViewerCount.subscribe({
                    // Viewer counts go to the onViewerCountChanged hook, which does nothing here.
                    onViewerCountChanged(it)
                }, { }).disposedBy(disposeBag)

                // Every emission releases the player, whatever value it carries.
                isLoading.subscribe({
                    player?.release()
                }, { }).disposedBy(disposeBag)
            }
        }
    }

    /**
     * Builds the Inputs object by delegating to VideoFeedViewModel.NEVER_INPUTS, so any input not
     * overridden here behaves as that object does. The object is then bound once to the view
     * model.
     */
    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        // Connects fragment subjects and adapter streams to the view model.
        val viewEvent = object : VideoFeedViewModel.Inputs by VideoFeedViewModel.NEVER_INPUTS {
            override fun observePlaybackPosition(): Observable<Pair<Int, Int>> {
                return positionSubject
            }

            // The start signal comes from observeAppears, not from startSubject.
            override fun observeStart(): Observable<Unit> {
                return observeAppears()
            }

            override fun observeBackKey(): Observable<FeedModel> {
                return selectedModelSubject
            }

            override fun observeFeedRemoved(): Observable<Unit> {
                return Observable.never()
            }

            override fun landscapeOrientation(): Observable<Triple<Long, Boolean, Boolean>> {
                // Only landscape values pass, and each becomes a fresh player snapshot. Example:
                // turning to landscape at position 12000 while playing unmuted gives (12000, true,
                // false); without a player the result is (0, true, true).
                return orientationSubject.filter {
                    it
                }.map {
                    Triple(player?.getPosition() ?: 0L, player?.isPlaying() ?: true, player?.isMuted() ?: true)
                }
            }

            override fun observeError(): Observable<Throwable> {
                return errorSubject
            }

            override fun completeVideoPlayer(): Observable<Int> {
                // Each completion hands on the next item's index, or -1 after the last item.
                return adapter.completeItemEvents.map {
                    adapter.nextIndex()
                }
            }

            override fun observeVideoProgress(): Observable<Triple<Long, Boolean, Boolean>> {
                return playbackStateSubject
            }

            override fun observeFeedRetry(): Observable<Unit> {
                return retrySubject
            }

            override fun observeLoadMore(): Observable<Unit> {
                return loadMoreSubject
            }

            override fun observeAgeSensitiveFeed(): Observable<FeedModel> {
                return adapter.ageSensitiveSubject
            }

            override fun observeVisibility(): Observable<Boolean> {
                return visibleSubject
            }

            override fun observeFragmentVisible(): Observable<Boolean> {
                return getUserVisibleSubject()
            }

            // Like, comment, share, reload, play and pause each filter the adapter's view-event
            // stream with their own matcher. Like, comment and share forward the event's model;
            // the other three forward Unit.
            override fun pressLikeButton(): Observable<FeedModel> {
                return adapter.getViewEvents().filter {
                    LikeClickMatcher(it)
                }.map {
                    it.data
                }
            }

            override fun pressFullScreenButton(): Observable<Triple<Long, Boolean, Boolean>> {
                // Fullscreen events that pass FullScreenFirst are turned into a Triple by a
                // FullScreenTriple built with this fragment for each event.
                return adapter.fullscreenEvents.filter {
                    FullScreenFirst(it)
                }.map {
                    FullScreenTriple(this@VideoFeedFragment)(it)
                }
            }

            override fun pressCommentButton(): Observable<FeedModel> {
                return adapter.getViewEvents().filter {
                    CommentClickMatcher(it)
                }.map {
                    it.data
                }
            }

            override fun pressReloadButton(): Observable<Unit> {
                return adapter.getViewEvents().filter {
                    ReloadClickMatcher(it)
                }.map {
                    Unit
                }
            }

            override fun pressShareButton(): Observable<FeedModel> {
                return adapter.getViewEvents().filter {
                    ShareClickMatcher(it)
                }.map {
                    it.data
                }
            }

            override fun pressPlayButton(): Observable<Unit> {
                return adapter.getViewEvents().filter {
                    PlayClickMatcher(it)
                }.map {
                    Unit
                }
            }

            override fun pressPauseButton(): Observable<Unit> {
                return adapter.getViewEvents().filter {
                    PauseClickMatcher(it)
                }.map {
                    Unit
                }
            }

            override fun pressCloseButton(): Observable<FeedModel> {
                // Uses the close button of whichever layout is bound.
                val clicks = if (binding is FragmentVideoFeedBinding) {
                    getFragmentVideoFeedBinding().ivVideoFeedClose.clicks()
                } else {
                    getFragmentLiveVideoFeedBinding().ivVideoFeedClose.clicks()
                }
                // Each click reads currentIndex at click time and drops it unless it lies from 0
                // to size - 1. Example: currentIndex 3 with 3 items is dropped; 2 emits the last
                // item.
                return clicks.map {
                    currentIndex
                }.filter {
                    it >= 0 && it < adapter.getSize()
                }.map {
                    adapter.getItems()[it] as FeedModel
                }
            }

            override fun pressBackButtons(): Observable<FeedModel> {
                // Same index lookup and bounds check as the close button, driven by
                // backButtonPressed.
                return backButtonPressed().map {
                    currentIndex
                }.filter {
                    it >= 0 && it < adapter.getSize()
                }.map {
                    adapter.getItems()[it] as FeedModel
                }
            }

            override fun observeFirstFrame(): Observable<Unit> {
                return adapter.firstFrameEvents
            }

            override fun startVideoPlayer(): Observable<Pair<FeedModel, Boolean>> {
                // Each player-view event becomes a (model, flag) pair through a StartVideoPlayer
                // built with this fragment.
                return adapter.playerViewEvents.map {
                    StartVideoPlayer(this@VideoFeedFragment)(it)
                }
            }

            override fun observeItemPosition(): Observable<Int> {
                return scrollSubject
            }

            override fun observeLastPage(): Observable<Int> {
                return lastPageSubject
            }

            override fun observePause(): Observable<Unit> {
                return pauseSubject
            }

            override fun observeLoading(): Observable<Boolean> {
                // The loading input is the adapter's play-toggle stream.
                return adapter.playToggleSubject
            }

            override fun observeAdEnd(): Observable<Unit> {
                return adapter.adEndEvents
            }

            override fun observeAdClick(): Observable<Unit> {
                return adapter.adClickEvents
            }

            override fun observeRetry(): Observable<Unit> {
                // Only the standard layout has a retry button; with the live layout this input
                // never emits.
                return if (binding is FragmentVideoFeedBinding) {
                    getFragmentVideoFeedBinding().layoutRetry.ivRetryButton.clicks()
                } else {
                    Observable.never()
                }
            }

            override fun observePlayerStateEvents(): Observable<String> {
                return adapter.playerStateEvents
            }
        }
        // When viewModel is null, no view events are bound.
        viewModel?.bindViewEvent(viewEvent)?.disposedBy(disposeBag)
    }

    /**
     * Always inflates the standard layout; the live branches elsewhere run only when binding is a
     * FragmentLiveVideoFeedBinding.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentVideoFeedBinding.inflate(inflater)
    }

    /**
     * Makes the close button visible and then creates the adapter. setupAdapter dereferences
     * player with !!, so the player must already exist at this point.
     */
    override fun onViewInit() {
        super.onViewInit()

        showControls()
        setupAdapter()

        if (binding is FragmentVideoFeedBinding) {
            // Tints the retry icon opaque white.
            getFragmentVideoFeedBinding().layoutRetry.ivRetryButton.setColorFilter(Color.argb(255, 255, 255, 255))
        }
    }

    /**
     * Emits the item at currentIndex. A negative index emits nothing. An empty adapter or an
     * out-of-range index emits FeedModel.EMPTY_MODEL instead.
     */
    open fun emitCurrentFeedModel() {
        if (currentIndex < 0) {
            return
        }

        // Example: with 2 items, currentIndex 1 emits the second item and currentIndex 5 emits
        // FeedModel.EMPTY_MODEL.
        val model = if (adapter.getSize() > 0 && currentIndex < adapter.getSize()) adapter.getItems()[currentIndex] as FeedModel else FeedModel.EMPTY_MODEL
        selectedModelSubject.onNext(model)
    }

    /**
     * Restores the system bars that onResume hides, then stops the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        UiHelper.showSystemBars(activity as AppCompatActivity)
        player?.stop()
    }
    
    override fun onPause() {
        super.onPause()
        // Notifies the pause stream before taking the playback snapshot.
        pauseSubject.onNext(Unit)
        
        // The defaults (0, true, true) are sent when there is no player.
        playbackStateSubject.onNext(Triple(player?.getPosition() ?: 0L, player?.isPlaying() ?: true, player?.isMuted() ?: true))
        // Lets the screen sleep again while paused; onResume sets the flag back.
        rootActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        savedPosition = player?.getPosition() ?: 0L
    }
    
    /**
     * While the fragment is in front, the system bars are hidden and the screen stays on; onPause
     * and onDestroy undo these.
     */
    override fun onResume() {
        super.onResume()
        UiHelper.hideSystemBars(activity as AppCompatActivity)
        rootActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    
    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    /**
     * Assumes the standard binding: each view access casts to FragmentVideoFeedBinding and throws
     * ClassCastException otherwise. player!! throws if there is no player, so a subclass using the
     * live layout needs its own version.
     */
    protected open fun setupAdapter() {
        adapter = VideoFeedAdapter(emptyList(), context, player!!)
        val layoutManager = VideoFeedLayoutManager(requireContext())
        getFragmentVideoFeedBinding().rvVideoFeedFeeds.layoutManager = layoutManager
        getFragmentVideoFeedBinding().rvVideoFeedFeeds.adapter = adapter
        // Disable change animations on item updates
        (getFragmentVideoFeedBinding().rvVideoFeedFeeds.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // A page requested by scrolling goes to loadMoreSubject, which the view model reads as
        // observeLoadMore; a stop on another item goes to scrollSubject.
        endlessScrollListener = EndlessScrollListener(layoutManager, this)
        // The listener is created after the layout manager is set, and both share the same layout
        // manager instance.
        getFragmentVideoFeedBinding().rvVideoFeedFeeds.addOnScrollListener(endlessScrollListener)
    }

    /**
     * Unchecked cast; call it only after checking the binding type, or it throws
     * ClassCastException.
     */
    private fun getFragmentLiveVideoFeedBinding(): FragmentLiveVideoFeedBinding {
        return binding as FragmentLiveVideoFeedBinding
    }

    /**
     * Unchecked cast; call it only after checking the binding type, or it throws
     * ClassCastException.
     */
    private fun getFragmentVideoFeedBinding(): FragmentVideoFeedBinding {
        return binding as FragmentVideoFeedBinding
    }

    private fun setContentVisibility(visibility: Int) {
        // The controls over the video: the close button of either layout.
        (if (binding is FragmentVideoFeedBinding) getFragmentVideoFeedBinding().ivVideoFeedClose else getFragmentLiveVideoFeedBinding().ivVideoFeedClose).visibility = visibility
    }

    fun getCurrentIndex(): Int = currentIndex

    /**
     * State of the radio player (PLAYING, BUFFERING...), or null without one.
     */
    @Suppress("UNCHECKED_CAST")
    internal val radioPlayerState: String?
        get() = (rootActivity?.audioPlayer?.playerState as? BehaviorSubject<String>)?.value

    private fun showControls() {
        setContentVisibility(View.VISIBLE)
    }

    /**
     * Forwards visibility to visibleSubject, which the view model reads as observeVisibility.
     */
    open fun setVisibleToUser(isVisibleToUser: Boolean) {
        visibleSubject.onNext(isVisibleToUser)
    }

    /**
     * Read and written by the cast listener to limit end reports to one per session.
     */
    fun isSessionEndReported(): Boolean {
        return sessionEndReported
    }

    fun setSessionEndReported(sessionEndReported: Boolean) {
        this.sessionEndReported = sessionEndReported
    }

    /**
     * Hook for live viewer counts. It does nothing here.
     */
    open fun onViewerCountChanged(count: Int) {
    }

    /**
     * Hook run on each playbackEnded output; it is empty in this class.
     */
    open fun onPlaybackEnded() {
    }

    /**
     * Feed scroll listener. Page requests from the base class arrive in onLoadMore, and a scroll
     * that comes to rest selects the most visible item.
     */
    class EndlessScrollListener(
        layoutManager: VideoFeedLayoutManager,
        private val fragment: VideoFeedFragment
    ) :
        BaseEndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // The callback asks the fragment to load the next page.
            fragment.delayUI(Consumer<Long> { fragment.loadMoreSubject.onNext(Unit) })
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state is handled; dragging and settling return early.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return

            // Once scrolling stops, select the most visible item if it changed.
            val item = UiHelper.findMostVisibleItem(recyclerView)
            // Example: stopping on item 4 while item 2 is selected sets currentIndex to 4 and
            // emits 4. Stopping on the selected item, or getting a result below 0, does nothing.
            if (item >= 0 && fragment.adapter.selectedIndex != item) {
                // The index is stored before emitting, so scrollSubject subscribers read the new
                // value.
                fragment.currentIndex = item
                fragment.scrollSubject.onNext(item)
            }
        }
    }
}
