/*
 * Coordinates an audio playback service. It turns view events received in bindEvents (play, pause,
 * skip, playlist and index changes, errors, progress, metadata, buffer and lifecycle signals) into
 * commands and state that it republishes through the Rx subjects returned by getViewModel. The
 * mutable fields currentMedia, currentIndex and isPlaying, together with the list held in
 * playlistSubject, record what is playing. Most handlers update these fields first and then emit
 * on currentMediaSubject or playlistIndexSubject. Each play session is bracketed by startTracking
 * and stopTracking for analytics. An error sets pendingQueueRequest, so the next emitPlaylist call
 * re-sends the buffer settings and rebuilds the queue.
 */
package my.com.fendavel.radiox.presentation.services.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import app.logging.AndroidLogger
import app.logging.LoggerService
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.commons.exceptions.AudioPlaybackException
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel
import buffer.BufferParameters
import schedulers.SchedulerProvider

class DefaultAudioPlayerServiceViewModel(
    scheduler: SchedulerProvider,
    private val radioRepository: RadioRepository,
    private val podcastRepository: PodcastRepository,
    private val configRepository: ConfigRepository,
    private val analyticsService: PlaybackTracker,
    private val loggerService: LoggerService
) :
    BaseVideoViewModel(scheduler), AudioPlayerServiceViewModel {

    companion object {
        /**
         * positionTimer ticks once a second, so for radio a cumulative playback report fires every
         * 300 ticks: at 300, 600, 900 and so on.
         */
        private const val ANALYTIC_THRESHOLD = 300
    }

    /**
     * Null until a station request, a playlist change or a track index sets it. Many handlers
     * dereference it with !!, so they assume it is already set.
     */
    private var currentMedia: PlayableMedia? = null
    /**
     * Index into the list held by playlistSubject. Handlers update it together with currentMedia
     * so that both point at the same item.
     */
    private var currentIndex: Int = 0

    /**
     * At most one timer is kept here. startTracking disposes the previous timer before it creates
     * a new one.
     */
    private var positionTimer: Disposable? = null
    /**
     * Seconds counted since the latest startTracking. stopTracking resets it to 0 after reading
     * it.
     */
    private var playPosition: Long = 0
    private var isPlaying = false
    /**
     * Set by the error handler and cleared by emitPlaylist.
     */
    private var pendingQueueRequest = false

    /**
     * Presses gathered in the current skip batch. A value of 0 means no batch timer is pending for
     * that direction, so the next press starts one.
     */
    private var nextSkipCount: Int = 0
    private var prevSkipCount: Int = 0

    private var isStalled = false

    /**
     * Holds the default until onCreate delivers the configured parameters.
     */
    private var bufferParameters = BufferParameters()
    /**
     * A BehaviorSubject, so new subscribers get the latest media at once. Its .value is also read
     * synchronously when looking up indexes.
     */
    private val currentMediaSubject = BehaviorSubject.create<PlayableMedia>()
    private val playerStateSubject = BehaviorSubject.create<String>()
    private val progressSubject = BehaviorSubject.create<Pair<Long, Long>>()
    private val queueEmptySubject = PublishSubject.create<Unit>()
    private val stopSubject = PublishSubject.create<Unit>()
    private val skipNextSubject = PublishSubject.create<Unit>()
    private val trackIndexSubject = PublishSubject.create<Int>()
    private val skipPrevSubject = PublishSubject.create<Unit>()
    private val completeSubject = PublishSubject.create<Unit>()

    /**
     * Exposed as onEpisodeCompleted and fired after a completion report.
     */
    private val progressReportedSubject = PublishSubject.create<Unit>()


    /**
     * Every seek command goes out through this subject: a saved position, a direct position, a
     * percentage seek or the reset to 0 at the end of a playlist.
     */
    internal val seekSubject = PublishSubject.create<Long>()
    internal val playedDurationReportedSubject = PublishSubject.create<Int>()

    /**
     * Carries (playlist, start index) pairs that the player builds its queue from.
     */
    private val playlistIndexSubject = PublishSubject.create<Pair<List<PlayableMedia>, Int>>()
    /**
     * The list is read through .value by the index lookups, the first/last checks, episode end and
     * replay.
     */
    private val playlistSubject = BehaviorSubject.create<List<PlayableMedia>>()
    private val playerErrorSubject = PublishSubject.create<Throwable>()
    private val reloadSubject = PublishSubject.create<Unit>()
    private val underrunSubject = PublishSubject.create<Pair<Long, Long>>()
    private val bufferParametersSubject = PublishSubject.create<BufferParameters>()
    /**
     * Exposed as getNextMedia. It emits the podcast item that has just ended, before the index
     * moves on.
     */
    private val mediaChangedSubject = PublishSubject.create<PlayableMedia>()


    /**
     * Loads a station, drops results that are not radio, and replaces the playlist with a one-item
     * list containing it.
     */
    private fun playStationById(id: String) {
        val request = radioRepository.getStation(id)
            .filter { it.isRadio }
            .compose(applySchedulers())

        compositeDisposable.add(
            request.subscribe({ station ->
                val playbackList = listOf(station)
                // Must run before currentMedia is replaced, because savePlaybackPosition reads the
                // outgoing item.
                savePlaybackPosition()

                // The session is closed only if one is running, so stopTracking is not reported
                // twice after a pause.
                if (currentMedia != null && isPlaying) {
                    stopTracking()
                }
                playlistSubject.onNext(playbackList)
                currentIndex = 0
                currentMedia = playbackList[currentIndex]
                emitPlaylist(Pair(playbackList, currentIndex))
                configRepository.updateSelectedStation(id, false)
                currentMediaSubject.onNext(currentMedia!!)
                isPlaying = true
                startTracking()

            }, {
                loggerService.logException(it)
            })
        )
    }

    // Skip presses are counted and replayed together after the configured delay
    private fun skipTrack(isNext: Boolean) {
        // Example: three quick next presses. The first press finds the count at 0 and schedules
        // the timer, and the count reaches 3. When the timer fires, skipNextSubject emits three
        // times and the count returns to 0.
        if ((isNext && nextSkipCount == 0)
            || (!isNext && prevSkipCount == 0)) {
            val skipRequest = Observable.timer(configRepository.getSkipBatchDelay(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())

            compositeDisposable.add(skipRequest.subscribe({
                val wasPlaying = isPlaying
                // isLast is measured against currentMedia before any skip is replayed. A radio
                // item already at the boundary keeps its running session instead of being closed
                // and reopened.
                val isLast = (isNext && isLastPlaylistItem())
                        || (!isNext && isFirstPlaylistItem())

                // The radio session is stopped before the skips and restarted after them, so
                // analytics attributes the played time to the station being left.
                if (wasPlaying && isRadio() && isLast.not()) {
                    stopTracking()
                }

                when {
                    isNext -> repeat(nextSkipCount) {
                        skipNextSubject.onNext(Unit)
                    }
                    else -> repeat(prevSkipCount) {
                        skipPrevSubject.onNext(Unit)
                    }
                }

                if (wasPlaying && isRadio() && isLast.not()) {
                    startTracking()
                }

                // Resetting the count lets the next press start a new batch timer.
                when (isNext) {
                    true -> nextSkipCount = 0
                    else -> prevSkipCount = 0
                }

            }, { }))
        }
        // The count is incremented even on the press that schedules the timer, so a single press
        // replays one skip.
        when(isNext) {
            true -> ++nextSkipCount
            false -> ++prevSkipCount
        }
    }

    /**
     * Tags the logger with the media type, ID and URL, then logs an AudioPlaybackException. For
     * HTTP data source failures inside an ExoPlaybackException it wraps the innermost exception;
     * otherwise it wraps the direct cause, or the throwable itself when there is no cause.
     */
    private fun reportPlaybackError(throwable: Throwable) {
        // Every case that is not a podcast, including no media at all, is labelled RADIO. A
        // missing ID or URL becomes an empty string.
        val mediaType = if(currentMedia != null && currentMedia!!.isPodcast) "PODCAST" else "RADIO"
        val mediaId = currentMedia?.mediaId ?: ""
        val mediaURL = currentMedia?.mediaURL ?: ""

        with(loggerService) {
            setStringProperty("Media Type", mediaType)
            setStringProperty("Media ID", mediaId)
            setStringProperty("Media URL", mediaURL)
        }

        if (throwable is ExoPlaybackException) {
            val cause = throwable.cause
            if (cause is HttpDataSource.HttpDataSourceException) {
                val causeException = cause.cause
                if (causeException != null) {
                    // Every branch wraps causeException in the same way.
                    when (causeException) {
                        is UnknownHostException ->
                            loggerService.logException(AudioPlaybackException(causeException))
                        is SocketTimeoutException ->
                            loggerService.logException(AudioPlaybackException(causeException))
                        is HttpDataSource.InvalidResponseCodeException ->
                            loggerService.logException(AudioPlaybackException(causeException))
                        is ConnectException ->
                            loggerService.logException(AudioPlaybackException(causeException))
                        else ->
                            loggerService.logException(AudioPlaybackException(causeException))
                    }
                }
                else {
                    loggerService.logException(AudioPlaybackException(cause))
                }
            }
            else if (cause is IllegalStateException) {
                loggerService.logException(AudioPlaybackException(cause))
            }
            else if (cause is BehindLiveWindowException) {
                loggerService.logException(AudioPlaybackException(cause))
            }
            else {
                loggerService.logException(AudioPlaybackException(cause ?: throwable))
            }
        }
        else {
            loggerService.logException(AudioPlaybackException(throwable))
        }
    }

    // After a playback error the buffer settings are re-sent and the queue is rebuilt from the current playlist
    private fun emitPlaylist(medias: Pair<List<PlayableMedia>, Int>?) {
        // A non-null argument is emitted as given. A null argument is turned into a queue only
        // while pendingQueueRequest is set. Example: after an error, with playlist [A, B, C] and
        // current media B, the result is (list, 1). Otherwise a null argument reaches
        // queueEmptySubject.
        var playlist = medias
        if (pendingQueueRequest) {
            // Buffer settings are emitted before the playlist, so a consumer can apply them before
            // it rebuilds the queue.
            bufferParametersSubject.onNext(bufferParameters)
            pendingQueueRequest = false
            if (playlist == null) {
                val media = playlistSubject.value
                if (media?.isNotEmpty() == true) {
                    var index = 0
                    if (currentMediaSubject.value != null) {
                        // Items are matched by mediaId. If the current item is missing from the
                        // list, playback restarts at index 0.
                        index = media.indexOfFirst { currentMediaSubject.value!!.mediaId == it.mediaId }
                        if (index == -1) index = 0
                    }
                    playlist = Pair(media, index)
                }
            }
        }
        if (playlist != null) {
            playlistIndexSubject.onNext(playlist)
        }
        else {
            queueEmptySubject.onNext(Unit)
        }
    }

    /**
     * Only podcasts are saved. The timestamp comes from the progress handler. The subscription
     * ignores its result and is not added to compositeDisposable.
     */
    private fun savePlaybackPosition() {
        if (isPodcast()) {
            val request = configRepository.savePlaybackPosition(currentMedia!!, currentMedia!!.persistentTimeStamp)
                .compose(applySchedulers())
            request.subscribe({ }, { })
        }
    }

    /**
     * A podcast start is reported as a podcast, and any other Station as a radio start. The
     * one-second timer is then restarted.
     */
    private fun startTracking() {
        when {
            isPodcast() -> reportStationPlayed()
            currentMedia is Station -> analyticsService.onRadioStarted(currentMedia as Station)
        }
        // Disposing first keeps a single timer writing playPosition.
        positionTimer?.dispose()

        // interval emits 0, 1, 2, and so on, with the first value one second after subscribing.
        // playPosition is therefore one second behind wall-clock play time.
        positionTimer = Observable.interval(1, TimeUnit.SECONDS)
            .compose(applySchedulers())
            .subscribe({ time ->
                playPosition = time
                // Tick 0 is skipped because 0 % 300 == 0 would trigger a report immediately.
                if (playPosition > 0) {
                    if (playPosition.toInt() % ANALYTIC_THRESHOLD == 0
                        && isRadio()) {
                            (currentMedia as? Station)?.let {
                                // The value passed is cumulative. For example, the second periodic
                                // report carries 600 seconds.
                                analyticsService.onRadioPlaybackStopped(it, playPosition.toInt())
                            }
                        }
                }
            }, { })
        compositeDisposable.add(positionTimer!!)
    }

    /**
     * Closes the analytics session for the current media. The timer is disposed and playPosition
     * is reset even when no media is set.
     */
    private fun stopTracking() {
        if (currentMedia != null) {
            // Read before playPosition is reset below.
            val playback = playPosition.toInt()
            when {
                isPodcast() -> reportPodcastProgress()
                currentMedia is Station -> analyticsService.onRadioStopped(currentMedia as Station, playback)
            }
        }
        positionTimer?.dispose()
        playPosition = 0
    }

    /**
     * Converts the stored milliseconds to seconds, using 0 when a value is absent. The cast
     * requires the current podcast to be an AudioClipModel.
     */
    private fun reportPodcastProgress() {
        analyticsService.onPodcastPaused(
            currentMedia as AudioClipModel,
            (currentMedia?.persistentTimeStamp?.div(1000) ?: 0L).toInt(),
            (currentMedia?.mediaDuration?.div(1000) ?: 0L).toInt(),
            getMediaTypeLabel()
        )
    }

    /**
     * Returns "Podcast" for podcasts and an empty string for everything else.
     */
    private fun getMediaTypeLabel(): String {
        return when {
            currentMedia != null && currentMedia!!.isPodcast -> "Podcast"
            else -> ""
        }
    }

    private fun isFirstPlaylistItem(): Boolean {
        // Compares with equals against the first element. With no playlist or an empty one, the
        // left side is null, so the check is true only when currentMedia is also null.
        return playlistSubject.value?.firstOrNull() == currentMedia
    }

    private fun isLastPlaylistItem(): Boolean {
        return playlistSubject.value?.lastOrNull() == currentMedia
    }

    private fun isPodcast(): Boolean {
        return currentMedia != null && currentMedia!!.isPodcast
    }

    private fun isRadio(): Boolean {
        return currentMedia != null && currentMedia!!.isRadio
    }

    /**
     * Sends a podcast-start event for the current media.
     */
    private fun reportStationPlayed() {
        analyticsService.onPodcastStarted(
            currentMedia as AudioClipModel,
            getMediaTypeLabel()
        )
    }

    /**
     * Subscribes every handler into compositeDisposable and returns it. Disposing the result tears
     * down all handlers and the position timer together.
     */
    override fun bindEvents(viewEvent: AudioPlayerServiceViewModel.ViewEvents): Disposable {
        compositeDisposable.add(viewEvent.observePlayRequests().subscribe({ state ->
            if (isRadio() && state.isVideoPause.not()) {
                reloadSubject.onNext(Unit)
            }
            // For radio while casting, and for video, the current playlist is re-sent with the
            // index of the current media. An unmatched item falls back to index 0.
            if (isRadio() && state.isCasting && state.isVideoPause.not()) {
                val media = playlistSubject.value
                if (media?.isNotEmpty() == true) {
                    var index = 0
                    if (currentMediaSubject.value != null) {
                        index = media.indexOfFirst { currentMediaSubject.value!!.mediaId == it.mediaId }
                        if (index == -1) index = 0
                    }
                    val playlist = Pair(media, index)

                    playlistIndexSubject.onNext(playlist)
                }
            }
            else if (state.isVideo && state.isVideoPause.not()) {
                val media = playlistSubject.value
                if (media?.isNotEmpty() == true) {
                    var index = 0
                    if (currentMediaSubject.value != null) {
                        index = media.indexOfFirst { currentMediaSubject.value!!.mediaId == it.mediaId }
                        if (index == -1) index = 0
                    }
                    val playlist = Pair(media, index)
                    playlistIndexSubject.onNext(playlist)
                }
            }
            // After an error this rebuilds the queue. Without a pending error it emits on
            // queueEmptySubject.
            emitPlaylist(null)
            isPlaying = true
            startTracking()
        }, { }))

        compositeDisposable.add(viewEvent.observePauseRequests().subscribe({
            // Tells the player to stop before the analytics session is closed.
            stopSubject.onNext(Unit)
            isPlaying = false
            stopTracking()
        }, { }))

        compositeDisposable.add(viewEvent.observeNextRequests().subscribe({
            skipTrack(isNext = true)
        }, { }))

        compositeDisposable.add(viewEvent.observePreviousRequests().subscribe({
            skipTrack(isNext = false)
        }, { }))

        // Follows the same sequence as playStationById: save the outgoing podcast, close the
        // session, swap the playlist and current item, emit, then start a new session. The index
        // in it.second must be valid for it.first.
        compositeDisposable.add(viewEvent.observePlaylistChanges().subscribe({
            savePlaybackPosition()
            if (currentMedia != null && isPlaying) {
                stopTracking()
            }
            playlistSubject.onNext(it.first)
            currentIndex = it.second
            currentMedia = it.first[it.second]
            emitPlaylist(it)
            currentMediaSubject.onNext(currentMedia!!)
            isPlaying = true
            startTracking()
        }, { error ->
            AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString())
        }))

        compositeDisposable.add(viewEvent.observeStationRequests().subscribe {
            playStationById(it)
        })

        // The player reports that it moved to another queue index. Only currentMedia follows; the
        // tracking session is left running.
        compositeDisposable.add(viewEvent.observeTrackIndex().subscribe({
            savePlaybackPosition()
            currentIndex = it
            // Assumes a playlist has already been set.
            currentMedia = playlistSubject.value!![currentIndex]
            currentMediaSubject.onNext(currentMedia!!)
        }, { }))

        compositeDisposable.add(viewEvent.observePlayerState().subscribe({
            playerStateSubject.onNext(it)
        }, { }))

        compositeDisposable.add(viewEvent.observeErrors().subscribe({ error ->
            pendingQueueRequest = true
            if (error.cause is BehindLiveWindowException
                || error.cause is HlsPlaylistTracker.PlaylistResetException
                || error.cause is HlsPlaylistTracker.PlaylistStuckException) {
                    emitPlaylist(null)
                }
            else {
                reportPlaybackError(error)
                playerErrorSubject.onNext(error)
                stopSubject.onNext(Unit)
                isPlaying = false
                stopTracking()
            }
        }, { }))

        compositeDisposable.add(viewEvent.observeProgressUpdates()
            .filter { isPodcast() }
            .subscribe({
                // The pair's first value is stored as persistentTimeStamp and its second as
                // mediaDuration, both in milliseconds. Saving and analytics later read these
                // values.
                progressSubject.onNext(it)
                currentMedia?.persistentTimeStamp = it.first
                currentMedia?.mediaDuration = it.second
            }, { }))

        // Updates within the same whole second are dropped and the rest mapped to (seconds, total
        // seconds, percent). Repeated percentages are then dropped and only multiples of 25 kept.
        // Example: 45,000 of 180,000 gives (45, 180, 25), reported once. A duration of 0 gives -1,
        // which is filtered out.
        compositeDisposable.add(viewEvent.observeProgressUpdates()
            .filter { isPodcast() }
            .distinctUntilChanged { previous, current -> previous.first / 1000 == current.first / 1000 }
            .map {
                Triple(
                    it.first / 1000,
                    it.second / 1000,
                    if (it.second > 0) (it.first * 100 / it.second).toInt() else -1
                )
            }
            .distinctUntilChanged { previous, current -> previous.third == current.third }
            .filter { it.third >= 0 && it.third % 25 == 0 && isPodcast() }
            .subscribe({
                analyticsService.onPodcastProgress(
                    currentMedia as AudioClipModel?,
                    it.first.toInt(),
                    it.second.toInt(),
                    getMediaTypeLabel()
                )
            }, { error ->
                AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString())
            }))

        // Pairing the value with the media ID means identical artwork is ignored for the same item
        // but still applied after the item changes. The artist and stream title handlers below
        // work the same way.
        compositeDisposable.add(viewEvent.observeArtwork()
            .map { Pair(it, currentMedia?.mediaId.orEmpty()) }
            .distinctUntilChanged { previous, current -> previous == current }
            .subscribe({
                currentMedia!!.coverImageURL = it.first
                currentMediaSubject.onNext(currentMedia!!)
            }, { }))

        compositeDisposable.add(viewEvent.observeArtist()
            .map { Pair(it, currentMedia?.mediaId.orEmpty()) }
            .distinctUntilChanged { previous, current -> previous == current }
            .subscribe({
                currentMedia!!.artistName = it.first
                currentMediaSubject.onNext(currentMedia!!)
            }, { }))

        compositeDisposable.add(viewEvent.observeStreamTitle()
            .map { Pair(it, currentMedia?.mediaId.orEmpty()) }
            .distinctUntilChanged { previous, current -> previous == current }
            .subscribe({
                currentMedia!!.songName = it.first
                currentMediaSubject.onNext(currentMedia!!)
            }, { }))

        compositeDisposable.add(viewEvent.observeMetaDataCleared().subscribe({
            // Restores the fields that stream metadata overwrote, using the item's own station
            // description, name and cover image.
            currentMedia?.apply {
                artistName = stationDescription
                songName = stationName
                coverImageURL = stationCoverImage
                currentMediaSubject.onNext(this)
            }
        }, { }))

        compositeDisposable.add(viewEvent.observeSleepTimerEnded()
            .subscribe({
                // Ends playback as a pause does, but saves the podcast position first and emits no
                // stop command.
                savePlaybackPosition()
                isPlaying = false
                stopTracking()
            }, { }))


        compositeDisposable.add(viewEvent.observeEpisodeStart()
            .filter { isPodcast() }
            .subscribe({
                // The saved position is restored only when it is greater than 0, so a fresh
                // episode starts from the beginning.
                val positionRequest = configRepository.getPlaybackPosition(currentMedia!!)
                    .filter { it > 0L }
                    .compose(applySchedulers())
                compositeDisposable.add(positionRequest.subscribe({ seekSubject.onNext(it) }, { }))
            }, { }))


        compositeDisposable.add(viewEvent.observePosition()
            .subscribe({
                seekSubject.onNext(it)
            }, { }))

        compositeDisposable.add(viewEvent.observeSeekPercent()
            .subscribe({
                // Converts a percentage to milliseconds. Example: 50 with a duration of 180,000
                // gives 90,000.
                val position = it / 100f * currentMedia!!.mediaDuration
                seekSubject.onNext(position.toLong())
            }, { }))

        compositeDisposable.add(viewEvent.observeEpisodeEnd()
            .subscribe({
                // The finished episode is emitted and reported, and its timestamp is reset to 0.
                // Example with three items: at index 1 playback moves to index 2 and a start is
                // reported. At index 2 the player is stopped, seeked to 0, and progress shows (0,
                // duration).
                if (isPodcast()) {
                    currentMedia?.let { mediaChangedSubject.onNext(it) }
                    reportPodcastProgress()
                    currentMedia!!.persistentTimeStamp = 0
                    val playlist = playlistSubject.value!!
                    if (currentIndex < playlist.size - 1) {
                        currentIndex += 1
                        currentMedia = playlist[currentIndex]
                        currentMediaSubject.onNext(currentMedia!!)
                        reportStationPlayed()
                    }
                    else if (currentIndex == playlist.size - 1) {
                        stopSubject.onNext(Unit)
                        isPlaying = false
                        seekSubject.onNext(0L)
                        progressSubject.onNext(Pair(0L, currentMedia?.mediaDuration!!))
                        reportPodcastProgress()
                    }
                }

            }, { error ->
                AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString())
            }))

        compositeDisposable.add(viewEvent.observeEpisodeCompletion()
            .subscribe({
                // Example: a timestamp of 90,000 with a duration of 180,000 gives 50.
                val progress = (currentMedia!!.persistentTimeStamp.toDouble() / currentMedia!!.mediaDuration * 100f).toInt()
                analyticsService.onPodcastCompleted(
                    currentMedia as AudioClipModel,
                    progress,
                    getMediaTypeLabel(),
                    (currentMedia!!.persistentTimeStamp / 1000L).toInt()
                )
                // Consumers observe this through onEpisodeCompleted.
                progressReportedSubject.onNext(Unit)
            }, { }))

        compositeDisposable.add(viewEvent.observeEpisodePause()
            .subscribe({
                val percentage = (currentMedia!!.persistentTimeStamp.toDouble() / currentMedia!!.mediaDuration * 100f).toInt()
                analyticsService.onPodcastPercentage(
                    currentMedia as AudioClipModel,
                    percentage,
                    getMediaTypeLabel(),
                    (currentMedia!!.persistentTimeStamp / 1000L).toInt()
                )
                // Emitted on completeSubject, which getViewModel exposes as onPause.
                completeSubject.onNext(Unit)
            }, { }))

        compositeDisposable.add(viewEvent.observeConnectionState()
            .subscribe({
                // Stored as logger properties, so later error reports carry the connection
                // context.
                val (mediaStatus, downloadSpeed) = it
                loggerService.setIntProperty("Download kbps", downloadSpeed)
                loggerService.setStringProperty("Connection Quality", mediaStatus)
            },{ error ->
                AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString())
            }))

        compositeDisposable.add(viewEvent.observeBitrate()
            .subscribe({ position ->
                loggerService.setIntProperty("Audio Bitrate", position)
            }, { error ->
                AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString())
            }))

        // Only radio underruns are logged and forwarded.
        compositeDisposable.add(viewEvent.observeAudioUnderrun()
            .filter { isRadio() }
            .subscribe({
                loggerService.logMessage("Audio Underrun Elapsed Since Last Feed ms: $it")
                underrunSubject.onNext(it)
            }, { error ->
                AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString())
            }))

        // Each onCreate fetches the buffer parameters from config.
        compositeDisposable.add(viewEvent.onCreate()
            .flatMap { configRepository.getBufferParameters() }
            .subscribe({
                // The buffer parameters are kept so emitPlaylist can re-send them after an error.
                bufferParameters = it
                bufferParametersSubject.onNext(bufferParameters)
            }, { }))

        // A short buffer is reported once per stall
        compositeDisposable.add(viewEvent.observeBufferChange()
            .subscribe({ (position,duration,playWhenReady) ->
                if(duration < 700 && currentMedia != null) {
                    if (!isStalled && position > 1000) {
                        analyticsService.onPlaybackStatus(position, duration, playWhenReady, currentMedia!!)
                    }
                    isStalled = true
                }
                else {
                    isStalled = false
                }
            }, { }))

        // Only the last progress value of a burst, after 500 ms of quiet, is persisted.
        // trackIndexSubject receives the timing after a successful write.
        compositeDisposable.add(viewEvent.observeEpisodeProgress()
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { isPodcast() }
            .subscribe {
                val mediaId = it.first.mediaId
                val timing = it.second
                podcastRepository.updatePlaybackProgress(mediaId, timing)
                    .compose(applySchedulers())
                    .subscribe({ trackIndexSubject.onNext(timing) }, { })
            })

        compositeDisposable.add(viewEvent.onDestroy()
            .subscribe {
                // Each service destroy clears any configured sleep timer.
                configRepository.clearSleepTimer()
            })

        compositeDisposable.add(viewEvent.observeReplayRequests()
            .subscribe {
                // Restarts the stored playlist at currentIndex and opens a new session. Nothing
                // happens when no playlist exists.
                val playlist = playlistSubject.value
                playlist?.let {
                    currentMedia = playlist[currentIndex]
                    emitPlaylist(Pair(playlist, currentIndex))
                    currentMediaSubject.onNext(currentMedia!!)
                    isPlaying = true
                    startTracking()
                }
            })
        return compositeDisposable
    }

    /**
     * Each call returns a new wrapper around the same subjects. onPause maps to completeSubject,
     * onEpisodeCompleted to progressReportedSubject, and getNextMedia to mediaChangedSubject.
     */
    override fun getViewModel(): AudioPlayerServiceViewModel.ViewModel =
        object : AudioPlayerServiceViewModel.ViewModel {
            override fun onSkipNext(): Observable<Unit> = skipNextSubject
            override fun getProgress(): Observable<Pair<Long, Long>> = progressSubject
            override fun onSkipPrevious(): Observable<Unit> = skipPrevSubject
            override fun getCurrentMedia(): Observable<PlayableMedia> = currentMediaSubject
            override fun getAudioUnderrun(): Observable<Pair<Long, Long>> = underrunSubject
            override fun onReload(): Observable<Unit> = reloadSubject
            override fun getBufferParameters(): Observable<BufferParameters> = bufferParametersSubject
            override fun onPause(): Observable<Unit> = completeSubject
            override fun onStop(): Observable<Unit> = stopSubject
            override fun getPlaylistState(): Observable<Pair<List<PlayableMedia>, Int>> = playlistIndexSubject
            override fun getSeekPosition(): Observable<Long> = seekSubject
            override fun onQueueEmpty(): Observable<Unit> = queueEmptySubject
            override fun onEpisodeCompleted(): Observable<Unit> = progressReportedSubject
            override fun getNextMedia(): Observable<PlayableMedia> = mediaChangedSubject
            override fun getPlayerError(): Observable<Throwable> = playerErrorSubject
            override fun getPlayerState(): Observable<String> = playerStateSubject
        }
}
