/*
 * Plays media on a Google Cast receiver through ExoPlayer's CastPlayer, while forwarding listener
 * registration and most non-cast calls to the PlayerController in basePlayer. initialize gets the
 * shared CastContext, builds the CastPlayer and registers the session and availability listeners.
 * When a session starts, attachRemoteCallback hooks statusCallback to that session's
 * RemoteMediaClient, and statusCallback turns receiver states into calls on basePlayer's
 * listeners. playVideo, setAudioPlaylist and loadPlaylist build MediaQueueItems and load them,
 * while a one-second Rx timer reports position, duration and buffering. Either the timer or a
 * FINISHED idle state can report completion, and startNotified stops both from firing for one
 * item.
 */
package my.com.fendavel.player

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.mediarouter.media.MediaRouter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.samsung.multiscreen.Service
import drm.DrmCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import buffer.BufferParameters
import media.Caption
import my.com.fendavel.player.view.PlayerView
import java.util.concurrent.TimeUnit

/**
 * Every add*Listener, delegation and state call that is not cast-specific goes to basePlayer, and
 * statusCallback and the timer fire the listeners they read from basePlayer's fields, so both
 * sides must share the same PlayerController.
 */
class AstroCastPlayer(private val context: Context,
                      val basePlayer: PlayerController = PlayerController()) : AstroPlayer {

    /**
     * Only initialize creates this. Methods that use ?. do nothing until it exists; playVideo, the
     * timer tick and the methods using !! require it.
     */
    private var castPlayer: CastPlayer? = null
    private var sessionManager: SessionManager? = null
    private var castContext: CastContext? = null
    /**
     * Set by attachRemoteCallback when a session starts; statusCallback returns at once while it
     * is null.
     */
    private var remoteMediaClient: RemoteMediaClient? = null
    /**
     * Kept so release can remove the same listener instance that registerSessionListener added.
     */
    private var sessionListener: SessionManagerListener<Session>? = null

    private var muted = false
    private var currentIndex = -1
    /**
     * Used by previous: within the first 3000 ms of an item it moves to the previous item, and
     * later it restarts the current one.
     */
    private val restartThresholdMs = 3000L
    private var currentUrl: String = ""

    /**
     * True from the first PLAYING report of an item until completion. It gates the first-frame
     * callback and the FINISHED completion path.
     */
    private var startNotified = false
    private var playPending = false
    private var hasPlaylist = false
    /**
     * Local flag returned by isPlaying. statusCallback, play and pause update it; it is not read
     * back from the CastPlayer.
     */
    private var playing = false
    /**
     * play calls prepare on the CastPlayer only while this is true, then clears it; both playlist
     * loaders also clear it.
     */
    private var needsPrepare = false

    /**
     * The single active position timer. startPositionTimer disposes the previous one before
     * replacing it, so repeated starts never run two timers.
     */
    protected var timerDisposable: Disposable? = null
    /**
     * Holds the timers so that tearDown, detach, onPause and release can stop them together. A
     * disposed container cannot be reused, so startPositionTimer makes a new one.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Both onCastSessionUnavailable and onSessionEnded call tearDown, and this flag makes only the
     * first call act. onSessionStarted clears it for the next session.
     */
    private var cleanedUp = false
    /**
     * Registered on the RemoteMediaClient by attachRemoteCallback and removed by tearDown and
     * release. Each status update maps the receiver's playerState onto the playing flag and
     * basePlayer's listeners.
     */
    private val statusCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            val client = remoteMediaClient ?: return

            // There is no else branch, so a playerState value outside these six only reaches the
            // log line below.
            when (client.playerState) {
                MediaStatus.PLAYER_STATE_IDLE -> {
                    playing = false
                    basePlayer.idleListener?.onIdleStateChanged("IDLE")
                    basePlayer.bufferListener?.onPlayerStateChanged("IDLE")
                    // Only an idle state with reason FINISHED, not already reported by the timer,
                    // counts as completion; other idle reasons just report IDLE. Clearing
                    // startNotified lets the next item fire first-frame again.
                    if (client.idleReason == MediaStatus.IDLE_REASON_FINISHED && startNotified) {
                        Log.e("AstroCastPlayer", "statusCode FINISHED")
                        basePlayer.completeListener?.onComplete()
                        startNotified = false
                    }
                }

                // Repeated PLAYING updates restart the one-second timer rather than add timers,
                // because startPositionTimer disposes the old one. The first-frame callback fires
                // only once per item.
                MediaStatus.PLAYER_STATE_PLAYING -> {
                    playing = true
                    basePlayer.playListener?.onPlayStateChanged("PLAYING")
                    basePlayer.bufferListener?.onPlayerStateChanged("PLAYING")
                    startPositionTimer()
                    if (!startNotified) {
                        basePlayer.firstFrameListener?.onFirstFrame()
                        startNotified = true
                    }
                }

                // The position timer is not stopped here, so time listeners keep receiving the
                // paused position on every tick.
                MediaStatus.PLAYER_STATE_PAUSED -> {
                    playing = false
                    basePlayer.pauseState()
                    basePlayer.bufferListener?.onPlayerStateChanged("PAUSED")
                }

                MediaStatus.PLAYER_STATE_BUFFERING -> {
                    playing = false
                    basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
                }

                MediaStatus.PLAYER_STATE_LOADING -> {
                    playing = false
                    basePlayer.onLoading()
                    // LOADING is reported to bufferListener as BUFFERING, the same as real buffering.
                    basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
                }

                // UNKNOWN is reported to listeners in the same way as IDLE, but it never counts as
                // completion.
                MediaStatus.PLAYER_STATE_UNKNOWN -> {
                    playing = false
                    basePlayer.idleListener?.onIdleStateChanged("IDLE")
                    basePlayer.bufferListener?.onPlayerStateChanged("IDLE")
                }
            }
            Log.d("AstroCastPlayer", "onStatusUpdated ${client.playerState}")
        }
    }

    /**
     * Reports a newly available cast session to endListener. When the session becomes unavailable,
     * it calls tearDown, whose cleanedUp guard absorbs a second call from onSessionEnded.
     */
    private fun registerListeners() {
        castPlayer?.setSessionAvailabilityListener(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                Log.d("AstroCastPlayer", "onCastSessionAvailable")
                basePlayer.endListener?.onEnd()
            }

            override fun onCastSessionUnavailable() {
                Log.d("AstroCastPlayer", "onCastSessionUnavailable")
                tearDown()
            }
        })

        // Each call adds a new CastPlayerListener instance to the CastPlayer.
        castPlayer?.addListener(CastPlayerListener())
    }

    /**
     * Only logs playback errors; it does not call basePlayer's errorListener.
     */
    class CastPlayerListener : Player.Listener {
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            Log.e("AstroCastPlayer", "play back error in astro cast ${error.message}")
        }

    }

    /**
     * Requires initialize to have set sessionManager first, otherwise it logs and registers
     * nothing. Only onSessionStarted and onSessionEnded act; the other callbacks only log.
     */
    private fun registerSessionListener() {
        Log.d("AstroCastPlayer", "addSessionManager")
        val sessionManager = this.sessionManager ?: run {
            Log.d("AstroCastPlayer", "sessionManager is null")
            return
        }
        val listener = object : SessionManagerListener<Session> {
            override fun onSessionEnded(session: Session, error: Int) {
                Log.d("AstroCastPlayer", "onSessionEnded ${session.sessionId}")
                tearDown()
            }

            override fun onSessionEnding(session: Session) {
                Log.d("AstroCastPlayer", "onSessionEnding ${session.sessionId}")
            }

            override fun onSessionResumeFailed(session: Session, error: Int) {
                Log.d("AstroCastPlayer", "onSessionResumeFailed ${session.sessionId}")
            }

            override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
                Log.d("AstroCastPlayer", "onSessionResumed ${session.sessionId}")
            }

            override fun onSessionResuming(session: Session, sessionId: String) {
                Log.d("AstroCastPlayer", "onSessionResuming ${session.sessionId}")
            }

            override fun onSessionStartFailed(session: Session, error: Int) {
                Log.d("AstroCastPlayer", "onSessionStartFailed ${session.sessionId}")
            }

            override fun onSessionStarted(session: Session, sessionId: String) {
                Log.d("AstroCastPlayer", "onSessionStarted ${session.sessionId}")
                // Must run before any receiver status can reach statusCallback. It requires
                // castContext and a current cast session, which a started session provides.
                attachRemoteCallback()
                // Re-arms tearDown so that the end of this new session is handled again.
                cleanedUp = false
            }

            override fun onSessionStarting(session: Session) {
                Log.d("AstroCastPlayer", "onSessionStarting ${session.sessionId}")

            }

            override fun onSessionSuspended(session: Session, reason: Int) {
                Log.d("AstroCastPlayer", "onSessionSuspended ${session.sessionId}")

            }
        }
        sessionListener = listener
        sessionManager.addSessionManagerListener(listener)
    }

    /**
     * The order is: end the session, release the media route, report the cast state as false, stop
     * the timers, unregister the status callback, and signal ready last. Once cleanedUp is set,
     * later calls return at once.
     */
    private fun tearDown() {
        if (cleanedUp) return
        cleanedUp = true

        // Passing true asks the Cast framework to stop casting on the receiver as well as ending
        // the session.
        sessionManager?.endCurrentSession(true)

        val router = MediaRouter.getInstance(context)
        router.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)


        basePlayer.pauseState()
        basePlayer.castStateListener?.onCastStateChanged(false, "")

        // Stops every timer added so far. The next startPositionTimer sees the disposed container
        // and creates a fresh one.
        disposables?.dispose()
        remoteMediaClient?.unregisterCallback(statusCallback)

        basePlayer.readyListener?.onReady()
    }

    /**
     * This method and the ones down to setPlayerView forward unchanged to basePlayer. isCasting
     * therefore reflects basePlayer's state, not sessionManager's.
     */
    override fun disconnect() {
        basePlayer.disconnect()
    }

    override fun isCasting(): Boolean {
        return basePlayer.isCasting()
    }

    override fun connectToCastDevice(deviceName: String) {
        basePlayer.connectToCastDevice(deviceName)
    }

    override fun connectToService(service: Service, id: Int) {
        basePlayer.connectToService(service, id)
    }

    override fun setPlayerView(newPlayerView: PlayerView?, playerId: String) {
        basePlayer.setPlayerView(newPlayerView, playerId)
    }

    /**
     * Loads one item with movie metadata as a buffered stream, starting at startPosition
     * milliseconds.
     */
    override fun playVideo(
        videoStreamUrl: String,
        captions: List<Caption>?,
        adTag: String?,
        startPosition: Long?,
        isMuted: Boolean?,
        name: String?,
        logo: String?
    ) {
        try {
            Log.d("AstroCastPlayer", "playVideo in cast player $castPlayer $videoStreamUrl")
            val audioItemsForCast = ArrayList<MediaQueueItem>()
            val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            mediaMetadata.putString(MediaMetadata.KEY_ARTIST, "Artist")
            // If name is null the title falls back to the literal "Title"; the artist is always
            // the fixed string.
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, name ?: "Title")
            // If no logo is given, a fixed default image URL is used instead.
            if (logo != null) {
                mediaMetadata.addImage(WebImage(Uri.parse(logo)))
            } else {
                mediaMetadata.addImage(
                    WebImage(
                        Uri.parse(
                            "https://www.shutterstock.com/image-vector/sample-red-square-grunge-stamp-260nw-338250266.jpg"
                        )
                    )
                )
            }

            // Declared as HLS content of buffered stream type, with the stream duration set to 0.
            var mediaInfo: MediaInfo = MediaInfo.Builder(videoStreamUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/x-mpegurl")
                .setMetadata(mediaMetadata)
                .setStreamDuration(0)
                .build()

            audioItemsForCast.add(MediaQueueItem.Builder(mediaInfo).build())
            // The arguments are the items, start index 0, start position in ms (e.g. 90000 starts
            // 90 s in, null starts at 0) and repeat mode 0. If castPlayer is null, the !! throws
            // into the catch below and none of the following lines run.
            castPlayer!!.loadItems(audioItemsForCast.toTypedArray(), 0, startPosition ?: 0, 0)
            // Reports PLAYING as soon as the load is requested, before the receiver confirms.
            // statusCallback reports again when the receiver's real state arrives.
            basePlayer.playListener?.onPlayStateChanged("PLAYING")
            startPositionTimer()
            // Mute changes only when isMuted is given; null leaves the session's mute state as it
            // is.
            if(isMuted != null)
                setMuted(isMuted)
        } catch (e: Throwable) {
            // Any failure is only logged; no error listener is notified.
            Log.e("AstroCastPlayer", "playVideo error ${e.stackTraceToString()}")
        }
    }

    override fun playVideoUrl(videoStreamUrl: String) {
        // Forwards to basePlayer and does not load anything on the cast receiver.
        basePlayer.playVideoUrl(videoStreamUrl)
    }

    /**
     * Ticks once per second, starting at once. The ticks are generated on the io scheduler and
     * handled on the main thread, where the CastPlayer is read.
     */
    private fun startPositionTimer() {
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .startWith(0L) // emit immediately
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // If castPlayer is null here, the exception ends the subscription through the
                    // error handler below, which only prints it.
                    val pos = castPlayer!!.currentPosition
                    val duration = castPlayer!!.duration
                    // Buffering is reported before the duration check, so it is still sent while
                    // the duration is unknown.
                    basePlayer.bufferChangeListener?.onBufferChanged(
                        castPlayer!!.bufferedPercentage,
                        bufferedPositionMs,
                        totalBufferedDurationMs
                    )
                    // A negative duration means the CastPlayer does not know it yet. That tick
                    // then skips both the time update and the completion check.
                    if (duration < 0) return@subscribe

                    // For example, pos 120000 and duration 120000 fire complete once and stop this
                    // timer. The FINISHED idle state in statusCallback reports completion only if
                    // this timer has not already done so.
                    if (pos >= duration) {
                        basePlayer.completeListener?.onComplete()
                        startNotified = false
                        // The timer disposes itself here, and it stays stopped until the next
                        // PLAYING update or play call restarts it.
                        timerDisposable!!.dispose()
                        return@subscribe
                    }
                    // Each registered time listener gets position and duration in milliseconds on
                    // every tick.
                    for (listener in basePlayer.timeListeners) {
                        listener.onTimeChanged(pos, duration)
                    }
                    // The current window index is sent on every tick, even when it has not
                    // changed.
                    basePlayer.trackChangedListener?.onTrackChanged(castPlayer!!.currentWindowIndex)
                },
                {
                    it.printStackTrace()
                }
            )
        // a disposed container would dispose every timer added to it at once
        if (disposables == null || disposables!!.isDisposed) {
            disposables = CompositeDisposable()
        }
        // Adding the timer to the container lets the bulk disposers stop it. The timer started
        // before it was added, so it runs even if this line is never reached.
        disposables!!.add(timerDisposable!!)
    }

    /**
     * Creates the cast player lazily, then loads only the first track as a live HLS stream. It
     * uses element 0 of song, artist, coverUrl and audioStreamUrlsForCast.
     */
    override fun setAudioPlaylist(
        audioStreamUrls: List<String>,
        initialItemToPlay: Int,
        coverUrl: List<String>,
        artist: List<String>,
        song: List<String>,
        audioStreamUrlsForCast: List<String>
    ) {
            if (castPlayer == null) {
                // If initialize cannot get a CastContext, castPlayer stays null and the loadItems
                // call below does nothing.
                initialize()
            }
        needsPrepare = false
        hasPlaylist = true
        // Clearing startNotified before loading lets the new item fire first-frame again and count
        // toward completion.
        startNotified = false
        playPending = true
        Log.d(
            "AstroCastPlayer",
            "Astro Cast Player playAudioPlaylistStartingWith $audioStreamUrls"
        )
        try {
            // An empty list makes an index access throw. The catch below logs it, so nothing is
            // loaded and PLAYING is not reported.
            val audioItemsForCast = ArrayList<MediaQueueItem>()

            val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, song[0])
            mediaMetadata.putString(MediaMetadata.KEY_ARTIST, artist[0])
            // An empty cover string falls back to a fixed default image.
            if (coverUrl[0].length > 0)
                mediaMetadata.addImage(WebImage(Uri.parse(coverUrl[0])))
            else mediaMetadata.addImage(WebImage(Uri.parse("https://media.cdn.example/icons/324x324-icon.png")))

            var mediaInfo: MediaInfo = MediaInfo.Builder(audioStreamUrlsForCast[0])
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType("vnd.apple.mpegURL")
                .setMetadata(mediaMetadata)
                .build()
            val mediaQueueItem: MediaQueueItem = MediaQueueItem.Builder(mediaInfo).build()
            audioItemsForCast.add(mediaQueueItem)
            // Starts at index 0 and position 0 with repeat mode 0, whatever initialItemToPlay
            // says.
            castPlayer?.loadItems(audioItemsForCast.toTypedArray(), 0, 0L, 0)
            basePlayer.playListener?.onPlayStateChanged("PLAYING")
        } catch (e: Throwable) {
            Log.e("AstroCastPlayer", "${e.stackTraceToString()}")
        }
    }

    /**
     * Builds one buffered audio item per URL. It does not call initialize, so it depends on an
     * earlier initialize to have created castPlayer.
     */
    override fun loadPlaylist(
        audioStreamUrls: List<String>,
        initialItemToPlay: Int,
        playedDurationInSeconds: Long,
        coverUrl: List<String>,
        artist: List<String>,
        song: List<String>
    ) {
        Log.d(
            "AstroCastPlayer",
            "playPodcastAudioPlaylistStartingWith $audioStreamUrls"
        )
        needsPrepare = false
        hasPlaylist = true
        startNotified = false
        playPending = true
        try {
            val audioItemsForCast = ArrayList<MediaQueueItem>()
            // artist, song and coverUrl are read at each URL's index, so they must be at least as
            // long as audioStreamUrls. A shorter list throws into the catch, and nothing is
            // loaded.
            audioStreamUrls.forEachIndexed { index, it ->
                val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
                mediaMetadata.putString(MediaMetadata.KEY_ARTIST, artist[index])
                mediaMetadata.putString(MediaMetadata.KEY_TITLE, song[index])

                // An empty cover URL falls back to a fixed default image.
                if (coverUrl[index].isNullOrEmpty())
                    mediaMetadata.addImage(
                        WebImage(
                            Uri.parse("https://www.shutterstock.com/image-vector/sample-red-square-grunge-stamp-260nw-338250266.jpg")
                        )
                    )
                else mediaMetadata.addImage(WebImage(Uri.parse(coverUrl[index])))

                var mediaInfo: MediaInfo = MediaInfo.Builder(it)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("audio/mp3")
                    .setMetadata(mediaMetadata)
                    .setStreamDuration(0)
                    .build()
                val mediaQueueItem: MediaQueueItem = MediaQueueItem.Builder(mediaInfo).build()
                audioItemsForCast.add(mediaQueueItem)
            }

            // playedDurationInSeconds is converted to ms. For example, 75 resumes 75000 ms into
            // the item at initialItemToPlay.
            castPlayer?.loadItems(
                audioItemsForCast.toTypedArray(),
                initialItemToPlay,
                playedDurationInSeconds * 1000,
                0
            )
            basePlayer.playListener?.onPlayStateChanged("PLAYING")
        } catch (e: Throwable) {
            // Failures here are logged only at debug level.
            Log.d("AstroCastPlayer", "error ${e.stackTraceToString()}")
        }
    }

    /**
     * Calls the interface's default initialize first. Any failure from
     * CastContext.getSharedInstance, such as missing Play services, is caught and logged, which
     * leaves castPlayer null.
     */
    override fun initialize() {
        super.initialize()

        try {
            val ctx = CastContext.getSharedInstance(context) ?: return
            castContext = ctx
            castPlayer = CastPlayer(ctx)
            // sessionManager must be set before registerSessionListener, because that method reads
            // this field and returns early when it is null.
            sessionManager = ctx.sessionManager
            registerSessionListener()
            registerListeners()
        } catch (e: Throwable) {
            Log.e("AstroCastPlayer", "${e.stackTraceToString()}")
        }
    }

    /**
     * length is in milliseconds and stays within the current window. For example, 10000 at
     * position 30000 seeks to 40000.
     */
    override fun seekBy(length: Int) {
        castPlayer?.let { player ->
            player.seekTo(player.currentWindowIndex, player.currentPosition + length)
        }
    }

    /**
     * Stops the timers but keeps the session, the listeners and the status callback registered.
     */
    override fun detach() {
        timerDisposable?.dispose()
        disposables?.dispose()
    }

    /**
     * Requires castContext from initialize and a current cast session; without them the !! throws.
     * Replaces remoteMediaClient with the client of the current session.
     */
    fun attachRemoteCallback() {
        val session = castContext!!.sessionManager.currentCastSession!!
        remoteMediaClient = session.remoteMediaClient
        remoteMediaClient?.registerCallback(statusCallback)
    }

    override fun setAudioFocus(focus: Boolean, contentType: Int) {
        basePlayer.setAudioFocus(focus, contentType)
    }

    /**
     * The flag is stored even when there is no session, and isMuted returns it; the cast session's
     * mute is set only when one exists.
     */
    override fun setMuted(value: Boolean) {
        this.muted = value
        sessionManager?.currentCastSession?.setMute(muted)
    }

    override fun next() {
        castPlayer?.next()
    }

    /**
     * Stops the timers before pausing. A later play builds a new container and timer.
     */
    override fun onPause() {
        disposables?.dispose()
        pause()
    }

    /**
     * play restarts the position timer and reports PLAYING.
     */
    override fun onResume() {
        play()
    }

    /**
     * The player is stopped before release, so release acts on a stopped player.
     */
    override fun onDestroy() {
        stop()
        release()
    }

    /**
     * Sets playWhenReady to false and also calls pause, then has basePlayer report the paused
     * state.
     */
    override fun pause() {
        castPlayer?.let {
            it.playWhenReady = false
            playing = false
            it.pause()
            basePlayer.pauseState()
        }
    }

    /**
     * Prepares only if needsPrepare is true, then sets playWhenReady and restarts the timer. The
     * playing flag is set at once, without waiting for the receiver.
     */
    override fun play() {
        Log.d("AstroCastPlayer","Play in astro cast")
        castPlayer?.let { player ->
            if (needsPrepare) {
                player.prepare()
                needsPrepare = false
            }

            player.playWhenReady = true
            playing = true
            basePlayer.playListener?.onPlayStateChanged("PLAYING")
            startPositionTimer()
        }
    }

    /**
     * For example, at 2000 ms with a previous item it moves to that item and reports the new
     * index. At 5000 ms, or on the first item, it seeks to 0 and restarts the current item.
     */
    override fun previous() {
        castPlayer?.let { player ->
            if (player.previousWindowIndex != C.INDEX_UNSET &&
                player.currentPosition <= restartThresholdMs) {
                player.previous()
                basePlayer.trackChangedListener?.onTrackChanged(player.currentWindowIndex)
            } else {
                seekTo(0L)
            }
        }
    }

    /**
     * Releases the CastPlayer and stops the timers, then removes the session listener and the
     * status callback. castPlayer keeps its reference after release.
     */
    override fun release() {
        castPlayer?.release()
        disposables?.dispose()
        sessionListener?.let { sessionManager?.removeSessionManagerListener(it) }
        sessionListener = null
        remoteMediaClient?.unregisterCallback(statusCallback)
    }

    override fun seekTo(positionMs: Long) {
        castPlayer?.seekTo(positionMs)
    }

    override fun seekToDefaultPosition() {
        castPlayer?.seekToDefaultPosition()
    }

    override fun stop() {
        castPlayer?.stop()
    }

    /**
     * length is in milliseconds within the current window. For example, 10000 at position 30000
     * seeks to 20000.
     */
    override fun seekBackBy(length: Int) {
        castPlayer?.let { player ->
            player.seekTo(player.currentWindowIndex, player.currentPosition - length)
        }
    }

    /**
     * This method and every add*Listener below forward to basePlayer, where statusCallback and the
     * position timer read the listeners back.
     */
    override fun addIdleListener(onIdleListener: IdleListener) {
        basePlayer.addIdleListener(onIdleListener)
    }

    override fun configureDrm(drmCallback: DrmCallback?, bufferParameterModel: BufferParameters?) {
        basePlayer.configureDrm(drmCallback, bufferParameterModel)
    }

    override fun addBufferListener(onBufferListener: PlayerStateChangeListener) {
        basePlayer.addBufferListener(onBufferListener)
    }

    override fun addPlayListener(onPlayListener: PlayListener) {
        basePlayer.addPlayListener(onPlayListener)
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        basePlayer.addPlayerEventListener(listener)
    }

    override fun addAdListener(onAdListener: AdPlaybackListener) {
        basePlayer.addAdListener(onAdListener)
    }

    override fun addVideoSizeListener(onVideoSizeChangedListener: VideoSizeChangedListener) {
        basePlayer.addVideoSizeListener(onVideoSizeChangedListener)
    }

    override fun addTrackChangedListener(onTrackChangedLister: TrackChangedListener) {
        basePlayer.addTrackChangedListener(onTrackChangedLister)
    }

    override fun clear() {
        basePlayer.clear()
    }

    override fun addCaptionsListListener(onCaptionsListListener: CaptionsListListener) {
        basePlayer.addCaptionsListListener(onCaptionsListListener)
    }

    override fun addVisualQualityListener(onVisualQualityListener: VisualQualityListener) {
        basePlayer.addVisualQualityListener(onVisualQualityListener)
    }

    override fun addReadyListener(listener: ReadyListener) {
        basePlayer.addReadyListener(listener)
    }

    override fun addAudioTrackChangedListener(onAudioTrackChangedListener: AudioTrackChangedListener) {
        basePlayer.addAudioTrackChangedListener(onAudioTrackChangedListener)
    }

    override fun addAudioUnderrunListener(onAudioUnderrunListener: AudioUnderrunListener) {
        basePlayer.addAudioUnderrunListener(onAudioUnderrunListener)
    }

    override fun addFullscreenListener(onFullscreenListener: FullscreenListener) {
        basePlayer.addFullscreenListener(onFullscreenListener)
    }

    override fun addMetaDataListener(onMetaDataChangedListener: MetaDataListener) {
        basePlayer.addMetaDataListener(onMetaDataChangedListener)
    }

    override fun addSurfaceDestroyedListener(onSurfaceDestroyedListener: SurfaceDestroyedListener) {
        basePlayer.addSurfaceDestroyedListener(onSurfaceDestroyedListener)
    }

    override fun reset() {
        basePlayer.reset()
    }

    override fun addBitrateChangedListener(onBitrateChangedListener: BitrateChangedListener) {
        basePlayer.addBitrateChangedListener(onBitrateChangedListener)
    }

    override fun addAudioTracksListener(onAudioTracksListener: AudioTracksListener) {
        basePlayer.addAudioTracksListener(onAudioTracksListener)
    }

    override fun addFirstFrameListener(onFirstFrameListener: FirstFrameListener) {
        basePlayer.addFirstFrameListener(onFirstFrameListener)
    }

    /**
     * Forwards to basePlayer; the CastPlayer is prepared only through play when needsPrepare is
     * set.
     */
    override fun prepare() {
        basePlayer.prepare()
    }

    override fun addSeekedListener(onSeekedListener: SeekedListener) {
        basePlayer.addSeekedListener(onSeekedListener)
    }

    override fun addMuteListener(onMuteListener: MuteListener) {
        basePlayer.addMuteListener(onMuteListener)
    }

    override fun addEndListener(listener: EndListener) {
        basePlayer.addEndListener(listener)
    }

    override fun switchToExoPlayer() {
        basePlayer.switchToExoPlayer()
    }

    override fun addTimeListener(onTimeListener: TimeListener) {
        basePlayer.addTimeListener(onTimeListener)
    }

    override fun addCastStateListener(listener: CastStateListener) {
        basePlayer.addCastStateListener(listener)
    }

    override fun addCompleteListener(onCompleteListener: CompleteListener) {
        basePlayer.addCompleteListener(onCompleteListener)
    }

    override fun addErrorListener(onErrorListener: ErrorListener) {
        basePlayer.addErrorListener(onErrorListener)
    }

    override fun addBufferChangeListener(onBufferChangeListener: BufferChangeListener) {
        basePlayer.addBufferChangeListener(onBufferChangeListener)
    }

    /**
     * Null until initialize creates the CastPlayer.
     */
    override fun getPlayer(): Player? {
        return castPlayer
    }

    /**
     * Returns the locally tracked flag, which statusCallback, play and pause keep up to date.
     */
    override fun isPlaying(): Boolean {
        return playing
    }

    override fun isMuted(): Boolean {
        return muted
    }

    override fun isDailyMotion(): Boolean {
        return basePlayer.isDailyMotion()
    }

    /**
     * These two getters return 0 when there is no CastPlayer; the timer passes them to
     * bufferChangeListener.
     */
    val bufferedPositionMs: Long
        get() = castPlayer?.bufferedPosition ?: 0L

    val totalBufferedDurationMs: Long
        get() = castPlayer?.totalBufferedDuration ?: 0L

    /**
     * Milliseconds divided by 1000, for example 1500 ms gives 1.5, or 0.0 when there is no
     * CastPlayer.
     */
    val currentPositionSeconds: Double
        get() = castPlayer?.let { it.currentPosition.toDouble() / 1000.0 } ?: 0.0

    override fun getPosition(): Long {
        return castPlayer?.currentPosition ?: 0
    }

    /**
     * Returns 0 before initialize; otherwise it returns the CastPlayer's value, which is negative
     * while the duration is unknown.
     */
    override fun getDuration(): Long {
        return castPlayer?.duration ?: 0
    }

    companion object
}
