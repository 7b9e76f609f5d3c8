/*
 * Plays a video on the shared player from PlayerFragment and connects that player, a
 * VideoPlayerControls overlay and the view model. Player callbacks (buffer, time, ads, cast state,
 * play state) update the overlay and the progress bar. User and lifecycle events are pushed into
 * PublishSubjects, which setViewModelViewEvent hands to the view model as its inputs. bindViewData
 * subscribes to the view model's outputs and drives the player: play and pause, ten-second seeks,
 * orientation, the live chat pager, and switching between a cast device, a TV service and local
 * playback. playerControl is lateinit and is set in onViewInit, so callbacks that reach it before
 * attachPlayerControl throw UninitializedPropertyAccessException.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.media.MediaRouter
import androidx.viewpager2.widget.ViewPager2
import app.adapters.PlayServicesChecker
import app.adapters.UiHelper
import app.databinding.VideoPlayerBinding
import app.logging.AndroidLogger
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.multiscreen.Service
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.player.AdPlaybackListener
import my.com.fendavel.player.AstroCastPlayer
import my.com.fendavel.player.AstroDynamicPlayer
import my.com.fendavel.player.model.VisualQuality
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.commons.adapters.livevideo.SurfaceDestroyedListener
import my.com.fendavel.radiox.presentation.commons.adapters.livevideo.VideoSizeListener
import my.com.fendavel.radiox.presentation.screens.base.PlayerFragment

class VideoPlayerFragment : PlayerFragment<VideoPlayerViewModel, VideoPlayerBinding>() {
    /**
     * Supplies the live chat pager adapter when isLiveVideo emits true. If it is null, the pager
     * gets a null adapter.
     */
    var coordinator: VideoPlayerCoordinator? = null

    /**
     * Latest value from showVideo. While it is null, onConfigurationChanged ignores rotations and
     * the ad callbacks treat the video as not live.
     */
    private var videoInfo: VideoInfo? = null

    /**
     * Mirrors the last isLandscape output. onConfigurationChanged reads it to decide whether
     * rotations are handled.
     */
    private var rotationEnabled = false
    /**
     * True from onAdStart until onAdEnd. While it is true, onPause reports savedPosition instead
     * of the player's current position.
     */
    private var adPlaying: Boolean = false
    /**
     * Content position taken from showVideo, so a pause during an ad still reports where the
     * content stood.
     */
    private var savedPosition: Long = 0
    private var mSession: CastSession? = null
    private var mediaRouter: MediaRouter? = null
    private var mCastContext: CastContext? = null

    private var mSessionManager: SessionManager? = null
    /**
     * Ensures onSessionEnding reports the end of casting once per session. onSessionStarted resets
     * it.
     */
    var sessionEndReported: Boolean = false
    private lateinit var playerControl: VideoPlayerView

    /**
     * These subjects are PublishSubjects, so they do not replay: anything emitted before
     * bindViewEvents subscribes is lost.
     */
    private val fragmentPauseSubject: PublishSubject<Unit> = PublishSubject.create()
    private val fullScreenSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val playSubject: PublishSubject<Unit> = PublishSubject.create()
    private val firstFrameSubject: PublishSubject<Unit> = PublishSubject.create()
    private val pauseSubject: PublishSubject<Unit> = PublishSubject.create()
    private val seekClickSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val adCompleteSubject: PublishSubject<Unit> = PublishSubject.create()
    private val fragmentResumeSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Carries position, whether playing and whether muted. The last two default to true when there
     * is no player.
     */
    private val playbackStateSubject: PublishSubject<Triple<Long, Boolean, Boolean>> = PublishSubject.create()
    private val castClickSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val endSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Exposed as seekRequests. The flag is false both when a cast session ends and when the player
     * becomes ready, and it is paired with the player position at that moment.
     */
    private val castSelectionSubject: PublishSubject<Pair<Boolean, Long>> = PublishSubject.create()
    /**
     * Exposed as castDeviceSelections and filled in onResume with the audio player's service and
     * the position saved in onPause.
     */
    private val serviceSubject: PublishSubject<Pair<Service, Long>> = PublishSubject.create()

    private val castReadySubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Lazy, so the same instance is unregistered and re-registered each time the pager is set up,
     * which keeps callbacks from stacking.
     */
    private val pageChangeCallback by lazy { PageChangeCallback(this) }

    /**
     * Turns presses and changes from the overlay into emissions on the subjects the view model
     * consumes.
     */
    private val playerListener = object : VideoPlayerListener {
        override fun onBackPressed() {
            fullScreenSubject.onNext(false)
        }

        override fun onMuteChanged(muted: Boolean) {
            setMuted(muted)
        }

        override fun onCastPressed() {
            seekClickSubject.onNext(true)
        }

        override fun onSharePressed() {

        }

        override fun onCommentPressed() {
            castClickSubject.onNext(player?.isCasting() ?: false)
        }

        override fun onFullScreenPressed() {
            seekClickSubject.onNext(false)
        }

        // Only leaving fullscreen is forwarded; entering it emits nothing here.
        override fun onFullScreenChanged(fullscreen: Boolean) {
            if (!fullscreen) {
                fullScreenSubject.onNext(false)
            }
        }

        override fun onSeek(position: Long) {
            seekToPosition(position)
        }

        override fun onPause() {
            pauseSubject.onNext(Unit)
        }

        override fun onPlay() {
            playSubject.onNext(Unit)
        }


    }
    /**
     * Player position captured in onPause. onResume sends it along with the TV service so playback
     * can continue from there.
     */
    private var paused = 0L
    /**
     * Registered in onStart when Play services are available and removed in onStop. Only the
     * ending and started callbacks change state.
     */
    private val sessionListener = object : SessionManagerListener<Session> {

        override fun onSessionEnded(session: Session, error: Int) {
            AndroidLogger.logDebug(TAG, "onSessionEnded")

        }

        override fun onSessionResumeFailed(session: Session, error: Int) {

        }

        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {

        }

        override fun onSessionResuming(session: Session, sessionId: String) {

        }

        override fun onSessionStartFailed(session: Session, error: Int) {

        }

        override fun onSessionStarting(session: Session) {

        }

        override fun onSessionSuspended(session: Session, reason: Int) {

        }

        override fun onSessionEnding(session: Session) {
            AndroidLogger.logDebug(TAG, "onSessionEnding")

            // The guard stops repeated ending callbacks from emitting more than once before the
            // next session starts.
            if (sessionEndReported == false) {
                castSelectionSubject.onNext(Pair(false, player?.getPosition() ?: 0L))
                sessionEndReported = true
            }

        }

        override fun onSessionStarted(session: Session, sessionId: String) {

            AndroidLogger.logDebug(TAG, "onSessionStarted")

            sessionEndReported = false

        }

    }

    companion object {
        val TAG: String = VideoPlayerFragment::class.java.simpleName
    }

    /**
     * Rotation changes reach super and the fullscreen logic only once videoInfo is known.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val info = videoInfo
        if (info != null) {
            // Only non-live videos without rotation are left out
            if (info.feedModel?.isLiveVideo != false && rotationEnabled) {
                super.onConfigurationChanged(newConfig)
                // Turning back to portrait is reported as leaving fullscreen.
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    fullScreenSubject.onNext(false)
                }
            }
        }
    }

    /**
     * Looks up the media router, the shared cast context and any current cast session. Any
     * throwable during lookup is logged, and the fields keep what was assigned before the failure.
     */
    private fun initCastContext() {
        try {
            mediaRouter = MediaRouter.getInstance(this.requireContext())
            mCastContext = CastContext.getSharedInstance(this.requireContext())
            // getSharedInstance returns a platform type, so the null check guards the later cast.
            if (mCastContext != null) {
               mSessionManager = (mCastContext as CastContext).sessionManager
               mSession = mSessionManager?.currentCastSession
            } else {
                AndroidLogger.logDebug(TAG, "mCastContext is null")
            }
            // An existing session means a device is already connected, so castSessionReady tells
            // the view model casting can resume.
            if (mSession != null) {
                AndroidLogger.logDebug(
                    TAG,
                    "mCastSession is not null in Video Player Fragment"
                )
                castReadySubject.onNext(Unit)
            }
        } catch (ex: Throwable) {
            AndroidLogger.logError(TAG, ex.stackTraceToString())
        }
    }

    /**
     * Stretches the frame to fill its parent, leaves activity fullscreen via UiHelper, marks the
     * overlay fullscreen and prepares the player. It runs after attachPlayerControl because it
     * uses playerControl.
     */
    private fun setupPlayerLayout() {

        val params = binding.firstFrameLayout.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.firstFrameLayout.layoutParams = params
        UiHelper.exitFullscreen(activity as AppCompatActivity)
        playerControl.setFullScreen(true)
        player?.prepare()
    }

    /**
     * Creates a fresh VideoPlayerControls on each call and initializes it in landscape mode only
     * if it is not already initialized.
     */
    private fun attachPlayerControl() {
        playerControl = VideoPlayerControls()
        val playerViewInit = playerControl.isInitialized()
        if (playerViewInit == false) {
            (playerControl as VideoPlayerControls).init(requireContext(), Orientation.LANDSCAPE)
        }
        val controlView = playerControl.view
        val parent = controlView.parent
        // A view that still has a parent makes addView throw IllegalStateException, so it is
        // detached first.
        if (parent != null) {
            (parent as ViewGroup).removeView(controlView)
        }
        binding.firstFrameLayout.addView(controlView)
        playerControl.setListener(this.playerListener)
    }

    private fun attachPlayerView() {
        // Binds the player to the layout's player view, using the id supplied by the base class.
        player?.setPlayerView(binding.playerView, this.dailyMotionPlayerId)
    }

    /**
     * Called from onViewInit, and again after connecting to a cast device so the new player
     * reports its events here.
     */
    private fun attachPlayerListeners() {
        // When casting, the cast player inside the dynamic player needs its remote callback
        // attached before it can report events.
        if (player?.isCasting() == true) {
            val currentPlayer = (player as AstroDynamicPlayer).getCurrentPlayer()
            if(currentPlayer is AstroCastPlayer)
                currentPlayer.attachRemoteCallback()
        }
        player?.addBufferListener(::onBufferState)
        player?.addCaptionsListListener(::onCaptionList)
        player?.addErrorListener(::onError)
        player?.addFirstFrameListener(::onFirstFrame)
        player?.addIdleListener(::onIdle)
        player?.addVisualQualityListener(::onVisualQuality)
        player?.addTimeListener(::onTime)
        player?.addAudioTrackChangedListener(::onAudioTrackChanged)
        player?.addAudioTracksListener(::onAudioTracks)
        player?.addSeekedListener(::onSeeked)
        player?.addCompleteListener(::onComplete)
        player?.addFullscreenListener(::onFullscreen)
        player?.addVideoSizeListener(VideoSizeListener())
        player?.addSurfaceDestroyedListener(SurfaceDestroyedListener())
        player?.addAdListener(object : AdPlaybackListener {
            // After a skipped ad, the chat pager comes back for live videos.
            override fun onAdSkipped() {
                AndroidLogger.logDebug(TAG, "onAdSkipped")
                if (videoInfo?.feedModel?.isLiveVideo == true) {
                    setViewPagerVisible(true)
                }

            }

            override fun onAdStart() {
                adPlaying = true
            }


            // A clicked ad puts the overlay into ad mode, and for live videos it hides the chat
            // pager while the ad is handled.
            override fun onAdClick(url: String) {
                AndroidLogger.logDebug(TAG, "onAdLoadStarted")

                if (playerControl.isInitialized()) {
                    val exoPlayerView = playerControl as VideoPlayerControls
                    exoPlayerView.setAdMode(true)
                    exoPlayerView.onAdClicked()
                }
                if (videoInfo?.feedModel?.isLiveVideo == true) {
                    setViewPagerVisible(false)

                }


            }

            override fun onAdEnd() {

                AndroidLogger.logDebug(
                    TAG,
                    "onAdComplete"
                )
                AndroidLogger.logDebug(TAG, "onAdComplete")
                // Tells the view model the ad finished before the UI is restored.
                adCompleteSubject.onNext(Unit)
                // Example: a non-live video lets the overlay leave ad mode. A live video, or
                // videoInfo/feedModel still null, takes the else branch and shows the pager
                // instead.
                if (videoInfo?.feedModel != null && videoInfo?.feedModel?.isLiveVideo == false) {
                    if (playerControl.isInitialized() == true) {
                        val exoPlayerView = playerControl as VideoPlayerControls
                        exoPlayerView.onAdEnded()
                    }
                } else {
                    setViewPagerVisible(true)
                }
                adPlaying = false
            }

            override fun onAdError() {


            }

            override fun onAdMute(mute: Boolean) {

            }

            override fun onAdLog(tag: String, message: String) {

            }

            override fun onAdProgress(adTime: Long, contentTime: Long) {

            }
        }
        )
        player?.addMuteListener(::applyMute)
        player?.addCastStateListener(::onCastDevice)
        player?.addPlayListener(::onPlayStateChanged)
    }

    /**
     * States arrive as strings. IDLE is handled like PLAYING, BUFFERING only shows the spinner,
     * and any other string is ignored.
     */
    private fun onBufferState(playerState: String) {
        AndroidLogger.logDebug(TAG, "onBuffer: $playerState")

        if (playerState == "PLAYING" || playerState == "IDLE") {
            hideProgress()
            playerControl.setPlaying(true)
        } else if (playerState == "PAUSED") {

            hideProgress()
            playerControl.setPlaying(false)
        } else if (playerState == "BUFFERING") {
            showProgress()
        }
    }

    private fun onCaptionList(captions: List<Any>) {
        AndroidLogger.logDebug(TAG, "onCaptionList: ${captions.size}")
    }

    private fun onError(e: Throwable) {
        AndroidLogger.logError(TAG, "onError: $e")
    }

    /**
     * The first rendered frame hides the spinner and is reported to the view model through
     * firstFrames.
     */
    private fun onFirstFrame() {
        AndroidLogger.logDebug(TAG, "onFirstFrame: ")

        hideProgress()

        player?.prepare()

        firstFrameSubject.onNext(Unit)
    }

    private fun onIdle(playerState: String) {
        AndroidLogger.logDebug(TAG, "onIdle: $playerState")

    }

    private fun onVisualQuality(visualQuality: VisualQuality) {
        AndroidLogger.logDebug(
            TAG,
            "onVisualQuality: ${visualQuality.getDetail().height}p | ${visualQuality.getMode().name} | ${visualQuality.getReason().name}"
        )

    }

    /**
     * Each time tick pushes duration and position to the overlay so its progress display follows
     * playback.
     */
    private fun onTime(position: Long, duration: Long) {

        AndroidLogger.logDebug(TAG, "onTime: $position | $duration")

        playerControl.setDuration(duration)
        playerControl.setPosition(position)
    }

    private fun onAudioTrackChanged(track: Int) {
        AndroidLogger.logDebug(TAG, "onAudioTrackChanged: $track")
    }

    private fun onAudioTracks(audioTracks: List<Any>) {
        AndroidLogger.logDebug(TAG, "onAudioTracks: ${audioTracks.size}")
    }

    private fun onSeeked() {
        AndroidLogger.logDebug(TAG, "onSeeked: ")
    }

    private fun onComplete() {
        AndroidLogger.logDebug(TAG, "onComplete: ")
        // Completion is reported to the view model as a fullscreen value of true through
        // playerStates.
        fullScreenSubject.onNext(true)

    }

    private fun onFullscreen(fullscreen: Boolean) {

        AndroidLogger.logDebug(TAG, "onFullscreen: $fullscreen")
        // The value passed to this callback is only logged; false is emitted whatever it was.
        fullScreenSubject.onNext(false)
    }

    private fun applyMute(muted: Boolean) {
        playerControl.setMuted(muted)
    }

    /**
     * Updates the overlay's casting state and shows the "Playing on" caption with the device name.
     * The surrounding views share the same visibility. Any throwable while updating the views is
     * logged.
     */
    private fun onCastDevice(isCasting: Boolean, deviceName: String) {
        playerControl.setCastingState(isCasting, deviceName)
        try {
            binding.firstTextView?.text = "Playing on $deviceName"
            UiHelper.setVisibilityState(binding.firstTextView, isCasting, true)
            UiHelper.setVisibilityState(binding.secondDivider, isCasting, true)
            UiHelper.setVisibilityState(binding.thirdDivider, isCasting, true)
            UiHelper.setVisibilityState(binding.fourthImageView, isCasting, true)
        } catch (ex: Throwable) {
            AndroidLogger.logDebug(TAG, ex.stackTraceToString())
        }

    }

    /**
     * Unlike onBufferState, this reacts only to PLAYING and PAUSED and never shows the spinner.
     */
    private fun onPlayStateChanged(playerState: String) {
        if (playerState == "PLAYING") {
            hideProgress()
            playerControl.setPlaying(true)
        } else if (playerState == "PAUSED") {
            hideProgress()
            playerControl.setPlaying(false)
        }
    }

    /**
     * Registered in onResume. It reports the current position as a cast-off seek request, then
     * disconnects the activity's audio player service, toggles its repeat and pauses it, so only
     * one player keeps sounding.
     */
    private fun onPlayerReady() {
        castSelectionSubject.onNext(Pair(false, player?.getPosition() ?: 0L))
        rootActivity?.audioPlayer?.connectService(null)
        rootActivity?.audioPlayer?.toggleRepeat()
        rootActivity?.audioPlayer?.pause()
    }

    /**
     * Shows the spinner, which a later PLAYING, PAUSED or IDLE buffer state or the first frame
     * hides again.
     */
    private fun seekToPosition(position: Long) {

        showProgress()

        AndroidLogger.logDebug(TAG, "Seek To $position")

        player?.seekTo(position)
    }

    /**
     * Needs mSessionManager from initCastContext, so onStart calls it only after that; a null
     * manager is logged and skipped.
     */
    private fun addSessionListener() {
        AndroidLogger.logDebug(TAG, "addSessionManager")

        if (mSessionManager == null) {
            AndroidLogger.logDebug(TAG, "sessionManager is null")
            return
        }
        mSessionManager?.addSessionManagerListener(sessionListener)

    }

    private fun onPlaybackEnded() {
        endSubject.onNext(Unit)
    }

    /**
     * Keeps the overlay's play state in step with the command even before the player reports back.
     */
    private fun setPlayState(play: Boolean) {
        if (play == false) {
            player?.pause()
        } else {
            player?.play()
        }
        playerControl.setPlaying(play)
    }

    /**
     * Moves 10,000 ms forward or back, clamped to the content. Example: at 55,000 of 60,000
     * forward gives 65,000, which is past the end, so it seeks to 59,000. At 4,000 backward gives
     * -6,000, which becomes 0. With a duration of 0 or less nothing seeks, and the spinner is
     * shown and then hidden.
     */
    fun seekByTenSeconds(forward: Boolean) {
        showProgress()

        var position = (player?.getPosition() ?: 0L).toInt()
        val duration = (player?.getDuration() ?: 0L).toInt()

        if (duration > 0) {
            position += if (forward) {
                10000
            } else {
                -10000
            }

            if (position > duration) {
                position = duration - 1000
            } else if (position < 0) {
                position = 0
            }

            AndroidLogger.logDebug(TAG, "Seek To $position")

            player?.seekTo(position.toLong())
            playerControl.setPosition(position.toLong())
            playerControl.setDuration(duration.toLong())
        }
        // hideProgress only hides when this fragment is on top, so the spinner may stay visible
        // otherwise.
        hideProgress()
    }


    /**
     * Each output subscription is added to disposeBag. Errors are printed, and that subscription
     * then ends.
     */
    override fun bindViewData() {
        super.bindViewData()
        viewModel
            ?.outputs
            ?.showVideo()

            ?.subscribe({ videoInfo ->
                player?.play()
                // Applies the mute state from videoInfo, stores the info and clears the ad flag
                // for the new video.
                playerControl.setMuted(videoInfo.isMuted)
                this.videoInfo = videoInfo

                savedPosition = videoInfo.position
                adPlaying = false

                if (videoInfo.feedModel.isLiveVideo) {



                    // The cast to VideoPlayerControls holds because attachPlayerControl always
                    // assigns that type. Live playback starts only once the control has been
                    // initialized.
                    if (playerControl.isInitialized()) {
                        val exoPlayerView = playerControl as VideoPlayerControls
                        exoPlayerView.setAdMode(true)
                        exoPlayerView.onAdClicked()
                    }

                } else {
                    // For non-live videos, touches on the divider are routed to the overlay, which
                    // acts as the touch listener.
                    binding.firstDivider.setOnTouchListener(playerControl)
                }

                // This is the image that onCastDevice shows while casting.
                GlideImageLoaderProvider
                    .imageLoader
                    .displayImage(videoInfo.feedModel.captionImageUrl, binding.fourthImageView)

                if (videoInfo.feedModel.isLiveVideo) {
                    UiHelper.setVisibilityState(binding.secondLinearLayout, true, true)
                }
            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)

        viewModel
            ?.outputs
            ?.resumePlayback()

            ?.subscribe({


                    setPlayState(true)



            }, { it.printStackTrace() })


            ?.disposedBy(disposeBag)
        viewModel
            ?.outputs
            ?.pausePlayback()

            ?.subscribe({
                setPlayState(false)

            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)
        viewModel
            ?.outputs
            ?.tenSecondSeeks()

            ?.subscribe({
                seekByTenSeconds(it)
            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)

        viewModel
            ?.outputs
            ?.showFullScreenButton()

            ?.subscribe({ visible ->
                UiHelper.setVisibilityState((playerControl as VideoPlayerControls).fullScreenButton, !visible)
            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)

        viewModel
            ?.outputs
            ?.rotationAllowed()

            ?.subscribe({ visible ->
                if (visible == true) {

                    // Posted to the main looper so it runs after the current work, not inside the
                    // emission.
                    Handler(Looper.getMainLooper()).post { setOrientationScheme(3) }
                }
            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)

        viewModel
            ?.outputs
            ?.isLandscape()

            ?.subscribe({ value ->
                rotationEnabled = value
                // true unlocks rotation to follow the user, false locks portrait, and each picks
                // the matching orientation scheme.
                if (value == true) {

                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
                    setOrientationScheme(1)
                } else {
                    changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    setOrientationScheme(0)
                }

            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)

        viewModel
            ?.outputs
            ?.isLiveVideo()
            ?.subscribe {
                // Pager and first layout follow the live flag. Only a true value installs the chat
                // adapter and resets it to the first page.
                UiHelper.setVisibilityState(binding.viewPager, it, true)
                UiHelper.setVisibilityState(binding.firstLinearLayout, it, true)

                if (it == true) {
                    binding.viewPager.adapter = coordinator?.LiveChatPagerAdapter(requireActivity())
                    binding.viewPager.currentItem = 0
                    // Unregistering first keeps repeated true emissions from registering the same
                    // callback twice.
                    binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                    binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                }
            }

            ?.disposedBy(disposeBag)

        viewModel
            ?.outputs
            ?.showCastDevice()
            ?.subscribe({ value ->

                AndroidLogger.logDebug(TAG, "changePlayer in Video Player Fragment")

                // true connects to the cast device at the given position and then re-attaches
                // listeners to the player now in use; false returns to local ExoPlayer playback.
                if (value.first == true) {
                    player?.connectToCastDevice(value.second)

                    attachPlayerListeners()

                } else {
                    player?.switchToExoPlayer()
                }

            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)
        viewModel
            ?.outputs
            ?.showCastSession()
            ?.subscribe({ value ->

                val service = value.second
                // A TV session starts only with both a true flag and a service. Otherwise the
                // player disconnects, the audio player's service is cleared and playback returns
                // to local.
                if (value.first == true && service != null) {
                    player?.connectToService(service, 2)
                    // The TV's video player is given the video shown here.
                    videoInfo?.let { player?.playVideo(it.feedModel.videoUrl, null, null, it.position, null, it.feedModel.videoName, it.feedModel.logo) }
                } else {
                    player?.disconnect()
                    rootActivity?.audioPlayer?.connectService(null)
                    player?.switchToExoPlayer()
                }

            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)
        viewModel
            ?.outputs
            ?.stopPlayer()
            ?.subscribe({
                // The player is destroyed only while the activity's audio player holds a service.
                if (rootActivity?.audioPlayer?.getService() != null) {
                    player?.onDestroy()
                }
            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)


        viewModel
            ?.outputs
            ?.viewerCount()
            ?.subscribe({ viewers ->
                setViewerCount(viewers)
            }, { it.printStackTrace() })

            ?.disposedBy(disposeBag)


    }


    override fun createBinding(inflater: LayoutInflater): VideoPlayerBinding {
        return VideoPlayerBinding.inflate(inflater)
    }

    /**
     * Order matters: the view and listeners are attached first, then the overlay is created, then
     * setupPlayerLayout and setOverlay use it.
     */
    override fun onViewInit() {
        super.onViewInit()
        attachPlayerView()
        attachPlayerListeners()
        attachPlayerControl()
        setupPlayerLayout()
        binding.playerView.setOverlay(playerControl.view)
    }

    /**
     * Builds the view model's inputs, mostly by exposing the subjects above and click streams from
     * the binding. The binding is disposed with disposeBag.
     */
    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        val viewEvent = object : VideoPlayerViewModel.VideoPlayerInputs {
            override fun playerStates(): Observable<DefaultVideoPlayerViewModel.CurrentVideoState> {
                // Back presses count as leaving fullscreen, and each emission carries the player
                // state (see FullScreenStateMapper).
                return Observable.merge(
                    fullScreenSubject,
                    observeBackPressed().map { false }
                ).map(FullScreenStateMapper(this@VideoPlayerFragment))


            }

            override fun playbackEnds(): Observable<Unit> {
                return endSubject
            }

            override fun fullScreenClicks(): Observable<Unit> {
                // Either of the two image views counts as a fullscreen click.
                return Observable.merge(
                    binding.secondImageView.clicks(),
                    binding.thirdImageView.clicks()
                )
            }

            override fun commentVisibilityChanges(): Observable<Boolean> {
                return binding.firstCardView.clicks()
                    .map(CommentVisibilityToggle(this@VideoPlayerFragment))

            }

            override fun tenSecondSeekClicks(): Observable<Boolean> {
                return seekClickSubject
            }

            override fun progressChanges(): PublishSubject<Pair<Int, Int>> {
                // positionSubject comes from the base class and is handed over as is.
                return positionSubject
            }

            override fun castClicks(): Observable<Boolean> {
                return castClickSubject
            }

            override fun pauses(): Observable<Unit> {
                return fragmentPauseSubject
            }

            override fun castSessionReady(): Observable<Unit> {
                return castReadySubject
            }

            override fun castDeviceSelections(): Observable<Pair<Service, Long>> {
                return serviceSubject
            }

            override fun resumes(): Observable<Unit> {
                return fragmentResumeSubject
            }

            override fun firstFrames(): Observable<Unit> {
                return firstFrameSubject
            }

            override fun appears(): Observable<Unit> {
                return observeAppears()
            }

            override fun adComplete(): Observable<Unit> {
                return adCompleteSubject
            }

            override fun playClicks(): Observable<Unit> {
                return playSubject
            }

            override fun playbackStates(): Observable<Triple<Long, Boolean, Boolean>> {
                return this@VideoPlayerFragment.playbackStateSubject
            }

            override fun pauseClicks(): Observable<Unit> {
                return this@VideoPlayerFragment.pauseSubject
            }

            override fun seekRequests(): Observable<Pair<Boolean, Long>> {
                return this@VideoPlayerFragment.castSelectionSubject
            }

            override fun playingChanges(): Observable<Boolean> {
                // Network connectivity from the base class is what the view model receives as
                // playing changes.
                return this@VideoPlayerFragment.observeNetworkConnected()
            }

        }

        viewModel?.bindViewEvents(viewEvent)?.disposedBy(disposeBag)
    }
    override fun onPause() {

        // Events are sent before super.onPause so the view model still sees the player's live
        // state.
        UiHelper.enterFullscreen(activity as AppCompatActivity)
        fragmentPauseSubject.onNext(Unit)
        // Example: during an ad with savedPosition 30,000, the triple carries 30,000 whatever the
        // player reports.
        val progress = if (adPlaying) savedPosition else player?.getPosition() ?: 0L
        playbackStateSubject.onNext(Triple(progress, player?.isPlaying() ?: true, player?.isMuted() ?: true))

        rootActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Kept for onResume, which sends it with the TV service.
        paused = player?.getPosition() ?: 0L
        super.onPause()
    }
    /**
     * Leaves activity fullscreen, tells the view model the fragment resumed and makes the frame
     * focusable so its key listener receives the back key.
     */
    override fun onResume() {
        super.onResume()
        UiHelper.exitFullscreen(activity as AppCompatActivity)
        fragmentResumeSubject.onNext(Unit)
        binding.firstFrameLayout.isFocusableInTouchMode = true
        binding.firstFrameLayout.requestFocus()
        binding.firstFrameLayout.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only ACTION_UP of back is consumed and turned into leaving fullscreen;
                // ACTION_DOWN and other keys return false and pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {

                        fullScreenSubject.onNext(false)
                        return true
                    }
                }
                return false
            }


        })
        // If the audio player still holds a TV service, the view model is asked to reconnect at
        // the position paused at.
        if (rootActivity?.audioPlayer?.getService() != null) {
            serviceSubject.onNext(Pair(rootActivity?.audioPlayer?.getService()!!, paused))
        }
        player?.addReadyListener(::onPlayerReady)

        // The screen stays on while resumed; onPause clears the flag.
        rootActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Comments are reset to visible on each resume, with the matching icon.
        isCommentsVisible = true
        binding.firstImageView.setImageResource(R.drawable.ic_comment_off)
    }

    var isCommentsVisible = true


    /**
     * Cast setup runs only when Google Play services are available. Its listener is removed again
     * in onStop.
     */
    override fun onStart() {
        super.onStart()
        val app = requireContext()
        if (PlayServicesChecker.isGooglePlayAvailable(app)) {
            initCastContext()
            addSessionListener()
        }
        player?.addEndListener(::onPlaybackEnded)

    }

    override fun onStop() {
        mSessionManager?.removeSessionManagerListener(sessionListener)
        super.onStop()
    }
    private fun hideProgress() {
        if (isTopFragment()) {
            UiHelper.setVisibilityState(binding.progressBar, false)
        }

    }

    /**
     * Unlike hideProgress, this shows the spinner whether or not the fragment is on top.
     */
    private fun showProgress() {
        UiHelper.setVisibilityState(binding.progressBar, true)
    }
    private fun setMuted(muted: Boolean) {

        player?.setMuted(muted)
    }
    private fun setViewPagerVisible(visible: Boolean) {
        UiHelper.setVisibilityState(
            binding.viewPager,
            visible
        )

    }

    private fun setViewerCount(viewers: Int) {
        // A count of 0 is shown as "1"; any other count is shown as is.
        binding.secondTextView.text = if (viewers == 0) "1" else viewers.toString()

    }


}
