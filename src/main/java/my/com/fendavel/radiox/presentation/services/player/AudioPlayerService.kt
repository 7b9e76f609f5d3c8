package my.com.fendavel.radiox.presentation.services.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ad.core.adManager.AdManager
import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.DeviceBandwidthSampler
import com.google.android.exoplayer2.Player
import com.samsung.multiscreen.Service
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import media.StreamMetadata
import app.adapters.NotificationChannels
import app.logging.LoggerService
import app.util.GsonHolder
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.player.AstroDynamicPlayer
import my.com.fendavel.player.AudioUnderrunListener
import my.com.fendavel.player.BitrateChangedListener
import my.com.fendavel.player.BufferChangeListener
import my.com.fendavel.player.CastStateListener
import my.com.fendavel.player.CompleteListener
import my.com.fendavel.player.EndListener
import my.com.fendavel.player.ErrorListener
import my.com.fendavel.player.MetaDataListener
import my.com.fendavel.player.PlayListener
import my.com.fendavel.player.TimeListener
import my.com.fendavel.player.TrackChangedListener
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker

/**
 * Foreground media service that plays radio streams and podcast episodes on its own player.
 * Commands arrive through the binder (AudioPlayerController) and through start intents: the
 * notification's controls (PlayerControlBroadcastReceiver passes their "type") and the alarm
 * (EXTRA_ALARM carries the alarm as JSON). The view model decides what to play; this class feeds it
 * the player's events and carries out its outputs on the player.
 */
class AudioPlayerService : android.app.Service(), AudioPlayerController {

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_ALARM = "EXTRA_ALARM"
        const val TYPE_PLAY = "PLAY"
        const val TYPE_PAUSE = "PAUSE"
        const val TYPE_NEXT = "NEXT"
        const val TYPE_PREVIOUS = "PREVIOUS"
        const val TYPE_CLOSE = "CLOSE"
        private const val NOTIFICATION_ID = 1001
        private const val SEEK_STEP_MS = 10_000
    }

    /** Set by AudioPlayerServiceMembersInjector. */
    lateinit var analyticsService: AnalyticsTracker
    lateinit var crashlyticsLogger: LoggerService
    lateinit var viewModel: AudioPlayerServiceViewModel

    inner class LocalBinder : Binder() {
        val service: AudioPlayerService
            get() = this@AudioPlayerService
    }

    private val binder = LocalBinder()
    private val disposeBag = CompositeDisposable()
    private var sleepTimerDisposable: Disposable? = null

    /** The service's own player: SharedAstroDynamicPlayer is the video screens', paused and stopped with them. */
    val player: AstroDynamicPlayer by lazy { AstroDynamicPlayer(applicationContext).apply { initialize() } }

    /** Audio ad stream, paused while the radio plays (AdPauseOnPlayingListener). */
    var adStreamManager: AdManager? = null
    val playerNotificationManager = PlayerNotificationManager()

    private var castService: Service? = null
    private var isAudioMode = true
    private var isVideoMode = false
    private var currentMedia: PlayableMedia? = null
    private var albumArt: Bitmap? = null

    // Inputs of the view model (AudioPlayerServiceViewModel.ViewEvents)
    private val playRequests = PublishSubject.create<PlayerServicePlayStateControl>()
    private val pauseRequests = PublishSubject.create<Unit>()
    private val stopRequests = PublishSubject.create<Unit>()
    private val nextRequests = PublishSubject.create<Unit>()
    private val previousRequests = PublishSubject.create<Unit>()
    private val queueRequests = PublishSubject.create<Pair<List<PlayableMedia>, Int>>()
    private val replayRequests = PublishSubject.create<Unit>()
    private val stationRequests = PublishSubject.create<String>()
    private val seekPercentRequests = PublishSubject.create<Int>()
    private val seekRequests = PublishSubject.create<Long>()
    private val sleepTimerEnded = PublishSubject.create<Unit>()
    private val trackIndexes = PublishSubject.create<Int>()
    private val playerStates = PublishSubject.create<String>()
    private val playerErrors = PublishSubject.create<Throwable>()
    private val times = PublishSubject.create<Pair<Long, Long>>()
    private val underruns = PublishSubject.create<Pair<Long, Long>>()
    private val buffers = PublishSubject.create<Triple<Long, Long, Boolean>>()
    private val bitrates = PublishSubject.create<Int>()
    private val connectionStates = PublishSubject.create<Pair<String, Int>>()
    private val artworks = PublishSubject.create<String>()
    private val artists = PublishSubject.create<String>()
    private val streamTitles = PublishSubject.create<String>()
    private val metaDataCleared = PublishSubject.create<Unit>()
    private val episodeStarts = PublishSubject.create<Unit>()
    private val episodeEnds = PublishSubject.create<Unit>()
    private val episodeCompletions = PublishSubject.create<Unit>()
    private val episodePauses = PublishSubject.create<Unit>()
    private val episodeProgress = PublishSubject.create<Pair<PlayableMedia, Int>>()
    private val created = PublishSubject.create<Unit>()
    private val destroyed = PublishSubject.create<Unit>()

    // Outputs of the controller
    private val mediaItemSubject = BehaviorSubject.create<PlayableMedia>()
    private val progressSubject = BehaviorSubject.create<Pair<Long, Long>>()
    private val timeSubject = BehaviorSubject.create<Pair<Long, Long>>()
    private val errorSubject = PublishSubject.create<Throwable>()
    private val playerStateSubject = BehaviorSubject.create<String>()
    private val playlistSubject = BehaviorSubject.create<List<PlayableMedia>>()
    private val currentIndexSubject = BehaviorSubject.create<Int>()
    private val castingStoppedSubject = PublishSubject.create<Unit>()
    private val sleepTimerSubject = BehaviorSubject.create<Pair<SleepTimerDuration, Int>>()
    private val isPlayingSubject = BehaviorSubject.createDefault(false)
    private val completionsSubject = PublishSubject.create<Unit>()
    private val titleSubject = BehaviorSubject.create<String>()

    override val mediaItem: Observable<PlayableMedia> = mediaItemSubject
    override val progress: Observable<Pair<Long, Long>> = progressSubject
    override val time: Observable<Pair<Long, Long>> = timeSubject
    override val error: Observable<Throwable> = errorSubject
    override val mediaState: Observable<Pair<PlayableMedia, String>> =
        Observable.combineLatest(mediaItemSubject, playerStateSubject,
            BiFunction<PlayableMedia, String, Pair<PlayableMedia, String>> { media, state -> Pair(media, state) })
    override val playerState: Observable<String> = playerStateSubject
    override val playlist: Observable<List<PlayableMedia>> = playlistSubject
    override val currentIndex: Observable<Int> = currentIndexSubject
    override val castingStopped: Observable<Unit> = castingStoppedSubject
    override val sleepTimer: Observable<Pair<SleepTimerDuration, Int>> = sleepTimerSubject
    override val isPlaying: Observable<Boolean> = isPlayingSubject
    override val completions: Observable<Unit> = completionsSubject
    override val title: Observable<String> = titleSubject

    private val viewEvents = object : AudioPlayerServiceViewModel.ViewEvents {
        override fun observePreviousRequests(): Observable<Unit> = previousRequests
        override fun observePlayRequests(): Observable<PlayerServicePlayStateControl> = playRequests
        override fun observeSeekPercent(): Observable<Int> = seekPercentRequests
        override fun observePlaylistChanges(): Observable<Pair<List<PlayableMedia>, Int>> = queueRequests
        override fun observeEpisodeProgress(): Observable<Pair<PlayableMedia, Int>> = episodeProgress
        override fun observeBitrate(): Observable<Int> = bitrates
        override fun observePauseRequests(): Observable<Unit> = pauseRequests
        override fun observeStop(): Observable<Unit> = stopRequests
        override fun observeEpisodePause(): Observable<Unit> = episodePauses
        override fun observeEpisodeCompletion(): Observable<Unit> = episodeCompletions
        override fun observeNextRequests(): Observable<Unit> = nextRequests
        override fun observeEpisodeStart(): Observable<Unit> = episodeStarts
        override fun observeMetaDataCleared(): Observable<Unit> = metaDataCleared
        override fun observeSleepTimerEnded(): Observable<Unit> = sleepTimerEnded
        override fun observeEpisodeEnd(): Observable<Unit> = episodeEnds
        override fun observeReplayRequests(): Observable<Unit> = replayRequests
        override fun observeErrors(): Observable<Throwable> = playerErrors
        override fun observeConnectionState(): Observable<Pair<String, Int>> = connectionStates
        override fun observeProgressUpdates(): Observable<Pair<Long, Long>> = times
        override fun observeAudioUnderrun(): Observable<Pair<Long, Long>> = underruns
        override fun observeBufferChange(): Observable<Triple<Long, Long, Boolean>> = buffers
        override fun observeArtwork(): Observable<String> = artworks
        override fun observePlayerState(): Observable<String> = playerStates
        override fun observeArtist(): Observable<String> = artists
        override fun observeStationRequests(): Observable<String> = stationRequests
        override fun observePosition(): Observable<Long> = seekRequests
        override fun observeStreamTitle(): Observable<String> = streamTitles
        override fun onCreate(): Observable<Unit> = created
        override fun observeTrackIndex(): Observable<Int> = trackIndexes
        override fun onDestroy(): Observable<Unit> = destroyed
    }

    /** Receives every event of the player and hands it on as a view model input. */
    private val listener = object : PlayListener, ErrorListener, TimeListener, TrackChangedListener,
        MetaDataListener, AudioUnderrunListener, BitrateChangedListener, BufferChangeListener,
        CompleteListener, EndListener, CastStateListener {

        override fun onPlayStateChanged(playerState: String) {
            playerStates.onNext(playerState)
            isPlayingSubject.onNext(WillStartPlayingMatcher(playerState))
            playerNotificationManager.show()
        }

        override fun onError(throwable: Throwable) {
            playerErrors.onNext(throwable)
        }

        override fun onTimeChanged(position: Long, duration: Long) {
            timeSubject.onNext(Pair(position, duration))
            times.onNext(Pair(position, duration))
            currentMedia?.takeIf { it.isPodcast }?.let {
                episodeProgress.onNext(Pair(it, (position / 1000).toInt()))
            }
        }

        override fun onTrackChanged(newTrackIndex: Int) {
            currentIndexSubject.onNext(newTrackIndex)
            trackIndexes.onNext(newTrackIndex)
        }

        override fun onArtistChanged(artistName: String) {
            artists.onNext(artistName)
        }

        override fun onMetaDataCleared() {
            metaDataCleared.onNext(Unit)
        }

        override fun onMetaData(metaData: String) {}

        override fun onStreamTitleChanged(streamTitle: String) {
            titleSubject.onNext(streamTitle)
            streamTitles.onNext(streamTitle)
        }

        override fun onSongChanged(song: StreamMetadata.Song) {}

        override fun onAudioUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
            underruns.onNext(Pair(bufferSizeMs, elapsedSinceLastFeedMs))
            analyticsService.onTimeElapsed(elapsedSinceLastFeedMs.toInt())
        }

        override fun onBitrateChanged(bitrate: Int) {
            bitrates.onNext(bitrate)
        }

        override fun onBufferChanged(bufferedPercentage: Int, bufferedPosition: Long, totalBufferedDuration: Long) {
            buffers.onNext(Triple(player.getPosition(), totalBufferedDuration, player.isPlaying()))
        }

        override fun onComplete() {
            if (currentMedia?.isPodcast == true) episodeCompletions.onNext(Unit)
        }

        override fun onEnd() {
            episodeEnds.onNext(Unit)
        }

        override fun onCastStateChanged(isCasting: Boolean, deviceName: String) {
            if (isCasting) {
                analyticsService.trackCastingStart()
            } else {
                analyticsService.trackCastingStop()
                castingStoppedSubject.onNext(Unit)
            }
        }

        /**
         * Loads the queue's stream urls into the player; once the player reports PLAYING the
         * service is brought to the foreground and a podcast resumes from its saved position.
         */
        fun willStartPlayingUrl(medias: List<PlayableMedia>, index: Int) {
            player.setAudioPlaylist(
                medias.map { it.mediaURL },
                index,
                medias.map { it.coverImageURL },
                medias.map { it.artistName },
                medias.map { it.songName },
                medias.map { it.mediaURLForCast.ifEmpty { it.mediaURL } }
            )
            player.play()
            disposeBag.add(playerStateSubject.skip(if (playerStateSubject.hasValue()) 1L else 0L)
                .filter(WillStartPlayingMatcher).take(1)
                .subscribe({ state ->
                    AdPauseOnPlayingListener(this@AudioPlayerService)(state)
                    playerNotificationManager.show()
                    if (currentMedia?.isPodcast == true) episodeStarts.onNext(Unit)
                }, IgnoreError6))
        }
    }

    private val bandwidthListener = ConnectionClassManager.ConnectionClassStateChangeListener { quality ->
        connectionStates.onNext(Pair(quality.name,
            ConnectionClassManager.getInstance().downloadKBitsPerSecond.toInt()))
    }

    override fun onCreate() {
        super.onCreate()
        (application as RadioXApplication).daggerComponent?.injectAudioPlayerService(this)
        NotificationChannels.createPlayerChannel(this)
        with(player) {
            addPlayListener(listener)
            addErrorListener(listener)
            addTimeListener(listener)
            addTrackChangedListener(listener)
            addMetaDataListener(listener)
            addAudioUnderrunListener(listener)
            addBitrateChangedListener(listener)
            addBufferChangeListener(listener)
            addCompleteListener(listener)
            addEndListener(listener)
            addCastStateListener(listener)
        }
        ConnectionClassManager.getInstance().register(bandwidthListener)
        disposeBag.add(viewModel.bindEvents(viewEvents))
        bindViewData()
        created.onNext(Unit)
    }

    /** Carries out the view model's outputs on the player and republishes them to the binders. */
    private fun bindViewData() {
        val outputs = viewModel.getViewModel()
        disposeBag.add(outputs.getCurrentMedia().subscribe({ media ->
            if (media != null) {
                currentMedia = media
                mediaItemSubject.onNext(media)
                loadAlbumArt(media)
                playerNotificationManager.show()
            }
        }, BindViewDataIgnoredError2))
        disposeBag.add(outputs.getPlaylistState().subscribe({ (medias, index) ->
            playlistSubject.onNext(medias)
            currentIndexSubject.onNext(index ?: 0)
            listener.willStartPlayingUrl(medias, index ?: 0)
        }, BindViewDataIgnoredError4))
        disposeBag.add(outputs.getBufferParameters().subscribe({ player.configureDrm(null, it) }, BindViewDataIgnoredError6))
        disposeBag.add(outputs.onReload().subscribe({
            player.seekToDefaultPosition()
        }, BindViewDataIgnoredError8))
        disposeBag.add(outputs.onQueueEmpty().subscribe({ player.play() }, BindViewDataIgnoredError10))
        disposeBag.add(outputs.onStop().subscribe({
            player.pause()
            isPlayingSubject.onNext(false)
            playerNotificationManager.show()
        }, BindViewDataIgnoredError12))
        disposeBag.add(outputs.onSkipNext().subscribe({ player.next() }, BindViewDataIgnoredError14))
        disposeBag.add(outputs.onSkipPrevious().subscribe({ player.previous() }, BindViewDataIgnoredError16))
        disposeBag.add(outputs.getSeekPosition().subscribe({ player.seekTo(it) }, BindViewDataIgnoredError18))
        disposeBag.add(outputs.getProgress().subscribe({ progressSubject.onNext(it) }, BindViewDataIgnoredError20))
        disposeBag.add(outputs.getPlayerError().subscribe({ errorSubject.onNext(it) }, BindViewDataIgnoredError22))
        disposeBag.add(outputs.getPlayerState().subscribe({ playerStateSubject.onNext(it) }, BindViewDataIgnoredError24))
        disposeBag.add(outputs.onEpisodeCompleted().subscribe({ completionsSubject.onNext(Unit) }, BindViewDataIgnoredError26))
        disposeBag.add(outputs.getAudioUnderrun().subscribe({
            crashlyticsLogger.logMessage("Audio underrun: ${it.first} ms buffered, ${it.second} ms since last feed")
        }, BindViewDataIgnoredError28))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started as a foreground service (alarm on Android < 12): the notification must come at once.
        playerNotificationManager.show()
        intent?.getStringExtra(EXTRA_ALARM)?.let { payload ->
            val alarm = GsonHolder.getGson().fromJson(payload, Alarm::class.java)
            if (alarm != null) stationRequests.onNext(alarm.stationId)
        }
        when (intent?.getStringExtra(EXTRA_TYPE)) {
            TYPE_PLAY -> resume()
            TYPE_PAUSE -> pause()
            TYPE_NEXT -> skipToNext()
            TYPE_PREVIOUS -> skipToPrevious()
            TYPE_CLOSE -> {
                stop()
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        destroyed.onNext(Unit)
        ConnectionClassManager.getInstance().remove(bandwidthListener)
        sleepTimerDisposable?.dispose()
        disposeBag.dispose()
        player.stop()
        player.release()
        playerNotificationManager.hide()
        super.onDestroy()
    }

    override fun pause() {
        pauseRequests.onNext(Unit)
        if (currentMedia?.isPodcast == true) episodePauses.onNext(Unit)
    }

    override fun stop() {
        stopRequests.onNext(Unit)
        pauseRequests.onNext(Unit)
        player.stop()
        isPlayingSubject.onNext(false)
        playerNotificationManager.show()
    }

    override fun resume() {
        playRequests.onNext(PlayerServicePlayStateControl(player.isCasting(), isVideoMode, false))
    }

    override fun seekTo(seekValue: Int) {
        seekPercentRequests.onNext(seekValue)
    }

    override fun play() {
        replayRequests.onNext(Unit)
    }

    override fun clearQueue() {
        player.stop()
        playlistSubject.onNext(emptyList())
    }

    override fun play(playableMedias: List<PlayableMedia>, indexToPlay: Int, autoPlay: Boolean) {
        queueRequests.onNext(Pair(playableMedias, indexToPlay))
        if (!autoPlay) pause()
    }

    override fun skipToNext() {
        nextRequests.onNext(Unit)
    }

    override fun skipToPrevious() {
        previousRequests.onNext(Unit)
    }

    override fun rewind() {
        player.seekBy(-SEEK_STEP_MS)
    }

    override fun fastForward() {
        player.seekBy(SEEK_STEP_MS)
    }

    override fun toggleRepeat() {
        player.getPlayer()?.let {
            it.repeatMode = if (it.repeatMode == Player.REPEAT_MODE_OFF) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        }
    }

    override fun toggleShuffle() {
        player.getPlayer()?.let { it.shuffleModeEnabled = !it.shuffleModeEnabled }
    }

    /**
     * Keeps the TV for the screens (getService). Audio: hands the current queue over to it, the player switches and
     * the view model reloads it there; a video goes over on the video screens' player, which connects itself.
     */
    override fun startCasting(service: Service, isAudio: Boolean) {
        castService = service
        isAudioMode = isAudio
        analyticsService.trackCastingConnect()
        if (!isAudio) return
        player.connectToService(service, 0)
        playRequests.onNext(PlayerServicePlayStateControl(true, !isAudio, false))
    }

    override fun connectService(service: Service?) {
        castService = service
    }

    override fun disconnectService() {
        if (castService != null) {
            castService = null
            player.switchToExoPlayer()
            analyticsService.trackCastingDisconnect()
            castingStoppedSubject.onNext(Unit)
        }
    }

    override fun setAudioMode(isAudio: Boolean) {
        isAudioMode = isAudio
    }

    override fun setVideoMode(isVideo: Boolean) {
        isVideoMode = isVideo
    }

    override fun setSleepTimer(sleepTimerDuration: SleepTimerDuration) {
        sleepTimerDisposable?.dispose()
        val totalSeconds = sleepTimerDuration.duration * 60
        sleepTimerSubject.onNext(Pair(sleepTimerDuration, totalSeconds))
        if (totalSeconds > 0) startSleepTimer(sleepTimerDuration, totalSeconds)
    }

    /** Counts down once a second and stops playback when the time is up. */
    private fun startSleepTimer(sleepTimerDuration: SleepTimerDuration, totalSeconds: Int) {
        sleepTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(totalSeconds.toLong())
            .map { totalSeconds - it.toInt() - 1 }
            .subscribe({ remaining ->
                if (remaining > 0) {
                    sleepTimerSubject.onNext(Pair(sleepTimerDuration, remaining))
                } else {
                    val end = Runnable {
                        sleepTimerEnded.onNext(Unit)
                        stop()
                        sleepTimerSubject.onNext(Pair(SleepTimerDuration.EMPTY_DURATION, 0))
                    }
                    // The timer ticks on a computation thread; the player is stopped on the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) end.run() else Handler(Looper.getMainLooper()).post(end)
                }
            }, SleepTimerIgnoredError)
    }

    override fun release() {
        stop()
        player.release()
        stopSelf()
    }

    override fun getService(): Service? = castService

    fun setAlbumArt(bitmap: Bitmap) {
        albumArt = bitmap
        playerNotificationManager.show()
    }

    /** Saves the podcast's position through the view model's progress input. */
    fun updatePodcastPosition() {
        currentMedia?.takeIf { it.isPodcast }?.let {
            episodeProgress.onNext(Pair(it, (player.getPosition() / 1000).toInt()))
        }
    }

    private fun loadAlbumArt(media: PlayableMedia) {
        albumArt = null
        if (media.coverImageURL.isEmpty()) return
        val sampler = DeviceBandwidthSampler.getInstance()
        sampler.startSampling()
        ImageLoaderProvider.getImageLoader().loadBitmap(media.coverImageURL, 256, 256, AlbumArtLoadCallback(sampler, this))
    }

    /** The media notification; its buttons go through PlayerControlBroadcastReceiver. */
    inner class PlayerNotificationManager {
        private var isForeground = false

        fun show() {
            val notification = build()
            if (!isForeground) {
                startForeground(NOTIFICATION_ID, notification)
                isForeground = true
            } else {
                NotificationManagerCompat.from(this@AudioPlayerService).notify(NOTIFICATION_ID, notification)
            }
        }

        fun hide() {
            stopForeground(true)
            isForeground = false
        }

        private fun build(): Notification {
            val playing = isPlayingSubject.value == true
            val media = currentMedia
            val open = packageManager.getLaunchIntentForPackage(packageName)?.let {
                PendingIntent.getActivity(this@AudioPlayerService, 0, it, pendingFlags())
            }
            return NotificationCompat.Builder(this@AudioPlayerService, NotificationChannels.CHANNEL_ID_PLAYER)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(media?.displaySongName ?: "")
                .setContentText(media?.displayArtistName ?: "")
                .setLargeIcon(albumArt)
                .setContentIntent(open)
                .setOngoing(playing)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(android.R.drawable.ic_media_previous, "Previous", control(TYPE_PREVIOUS, 1))
                .addAction(
                    if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                    if (playing) "Pause" else "Play",
                    control(if (playing) TYPE_PAUSE else TYPE_PLAY, 2)
                )
                .addAction(android.R.drawable.ic_media_next, "Next", control(TYPE_NEXT, 3))
                .setDeleteIntent(control(TYPE_CLOSE, 4))
                .build()
        }

        private fun control(type: String, requestCode: Int): PendingIntent =
            PendingIntent.getBroadcast(this@AudioPlayerService, requestCode,
                Intent(this@AudioPlayerService, PlayerControlBroadcastReceiver::class.java).putExtra(EXTRA_TYPE, type),
                pendingFlags())

        private fun pendingFlags() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
    }
}
