/*
 * Wraps one ExoPlayer instance behind the AdPlayer interface. It keeps a playlist of Asset records
 * in step with a ConcatenatingMediaSource built in the same order. enqueue, dequeue and load edit
 * both lists together and build each media source from the URL's scheme or inferred stream type;
 * the player is prepared when the first source arrives. Player, analytics, metadata, audio and
 * video callbacks then move the status field through a small state machine and pass events to
 * weakly held AdPlayer listeners. playingIndex, seekInProgress and removedMediaSourcesCount are
 * shared across these paths: they map player window indexes back to playlist positions and keep
 * seek-caused buffering from being reported.
 */
package com.obleno.player

import android.net.Uri
import android.view.Surface

import androidx.annotation.VisibleForTesting

import com.ad.core.adBaseManager.AdPlayer
import com.obleno.common.CommonContext
import com.obleno.common.Utils
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioListener
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements the listener interfaces itself, so this one object receives every callback that init
 * registers. cleanup must be called to unregister them and release the player.
 */
internal class InternalAdPlayer : AdPlayer, Player.EventListener, AnalyticsListener,
    CacheManager.Listener,
    AudioListener, MetadataOutput, VideoListener {

    // Object model specific variables
    private var status: AdPlayer.Status = AdPlayer.Status.INITIALIZED
    /**
     * Built when the instance is created, from CommonContext.context, so that context must already
     * be available at construction.
     */
    private val player: SimpleExoPlayer = SimpleExoPlayer.Builder(CommonContext.context).build()
    /**
     * Mirrors playlist position for position, and the player is prepared with this whole
     * concatenation. Player window indexes therefore count its current entries.
     */
    private val mediaSources: ConcatenatingMediaSource = ConcatenatingMediaSource()

    /**
     * Holds weak references, so listeners that have been collected stop receiving events. Dead
     * entries are purged on add and remove, and the notification loops skip them through get()?.
     */
    @VisibleForTesting
    internal var listenerList: ConcurrentLinkedQueue<WeakReference<AdPlayer.Listener>> =
        ConcurrentLinkedQueue()

    /**
     * Holds one Asset per inserted URL, tracking its load state and which loading callback was
     * last sent. Positions match mediaSources until onLoadError drops a source while keeping its
     * Asset.
     */
    @VisibleForTesting
    internal val playlist: CopyOnWriteArrayList<Asset> = CopyOnWriteArrayList()

    // In AdPlayer these varaibles should be initialized as following
    override var duration: Double? = null
        /**
         * Held in seconds. It stays null until the first STATE_READY or a track change sets it,
         * and reset returns it to null.
         */
        private set
    /**
     * Playlist position of the current track, or -1 when nothing is prepared. enqueue, dequeue and
     * onPositionDiscontinuity shift it so it keeps pointing at the same asset.
     */
    private var playingIndex: Int = -1
    /**
     * Counts media sources removed by onLoadError while enqueueing is enabled. The load callbacks
     * add it to the player's window index to find the playlist entry; for example, with one source
     * dropped, window 1 maps to playlist position 2.
     */
    var removedMediaSourcesCount: Int = 0
    /**
     * Last value passed to setVideoState; of its values, only FULLSCREEN changes playerState.
     */
    private var adVideoState: AdVideoState? = null

    // seekTo method is internally calling seek to windowIndex. This variable is to handle that.
    private var seekInProgress: Boolean = false

    /**
     * Registers this object for each callback type it implements. cleanup removes the same five
     * registrations in reverse order.
     */
    init {
        player.addListener(this)
        player.addMetadataOutput(this)
        player.addAudioListener(this)
        player.addAnalyticsListener(this)
        player.addVideoListener(this)
    }


    //AdPlayer
    override val name: String = "InternalAdPlayer"
    override val version: String = "1.1.0"

    /**
     * Purges cleared references first, then compares each remaining one with ==, so adding the
     * same listener twice registers it only once.
     */
    override fun addListener(listener: AdPlayer.Listener) {
        cleanupNullsInListenerList()
        listenerList.forEach {
            if (it.get() == listener) {
                return
            }
        }

        listenerList.add(WeakReference(listener))
    }

    override fun clearVideoSurface(surface: Surface) {
        player.clearVideoSurface(surface)
    }

    /**
     * When false, enqueue rejects every insert and load replaces the whole playlist with one
     * asset. When true, load does nothing and the loading callbacks carry the playlist index.
     */
    override var enqueueEnabledHint: Boolean = true

    /**
     * Out-of-range indexes are ignored. With caching on, the source's tag, which buildMediaSource
     * sets to the URL string, selects the cached asset to evict; raw resources are skipped because
     * enqueue never caches them.
     */
    override fun dequeue(index: Int) {
        if (index < 0 || index >= playlist.size) {
            return
        }

        if (cacheAssetsHint == true) {
            val tag = mediaSources.getMediaSource(index).tag.toString()
            if (!tag.startsWith(prefix = "rawresource://", ignoreCase = true)) {
                CacheManager.removeAssetFromCache(tag)
            }
        }

        // Both lists remove the same position so that they stay aligned.
        playlist.removeAt(index)
        mediaSources.removeMediaSource(index)

        // Keeps playingIndex on the same track: playing 2, dequeue 1 gives 1. Dequeuing the
        // playing track keeps the index, where the next track slides in, unless it was the last.
        if (playingIndex > index || (playingIndex == index && index == playlist.size)) {
            playingIndex--
        }
    }

    /**
     * The cache download for a non-raw URL starts before the range and hint checks, so it begins
     * even when the insert itself is then rejected.
     */
    override fun enqueue(creativeUrlString: String, index: Int) {
        if (cacheAssetsHint == true && !creativeUrlString.startsWith(prefix = "rawresource://", ignoreCase = true)) {
            CacheManager.addAssetToCache(creativeUrlString, this)
        }

        // An index equal to playlist.size appends to the end; negative or larger indexes are
        // dropped.
        if (enqueueEnabledHint == false || index < 0 || index > playlist.size) {
            return
        }

        playlist.add(index, Asset(creativeUrlString))
        val mediaSource = buildMediaSource(creativeUrlString)
        mediaSources.addMediaSource(index, mediaSource)

        // Inserting at or before the playing track pushes that track one place to the right. For
        // example, with track 2 playing, an enqueue at 1 makes playingIndex 3.
        if (playingIndex >= index) {
            playingIndex++
        }
        // Only the first source prepares the player; later sources join the concatenation that is
        // already prepared. seekInProgress keeps the initial buffering from being reported as
        // onBuffering or onBufferingFinished.
        if (mediaSources.size == 1) {
            playingIndex = 0
            seekInProgress = true
            player.prepare(mediaSources)
        }
    }

    /**
     * Converts the player's millisecond position to seconds; for example, 2500 ms gives 2.5.
     */
    override fun getCurrentTime(): Double {
        return player.currentPosition / 1000.0
    }

    override val isBufferingWhilePaused: Boolean = true
    override var volume: Float
        get() = player.volume
        set(value) {
            player.volume = value
        }

    override val playerCapabilities: List<PlayerCapabilities> = listOf(
        PlayerCapabilities.SKIP,
        PlayerCapabilities.MUTE,
        PlayerCapabilities.FULLSCREEN
    )
    /**
     * Built fresh on each read. FULLSCREEN comes from the last video state, MUTED only from a
     * volume of exactly zero, and exactly one of FOREGROUND or BACKGROUND is always added.
     */
    override val playerState: List<PlayerState>
        get() {
            val playerState: MutableList<PlayerState> = mutableListOf()
            if (adVideoState == AdVideoState.FULLSCREEN) {
                playerState.add(PlayerState.FULLSCREEN)
            }

            if (volume == 0.toFloat()) {
                playerState.add(PlayerState.MUTED)
            }

            if (CommonContext.isInForeground()) {
                playerState.add(PlayerState.FOREGROUND)
            } else {
                playerState.add(PlayerState.BACKGROUND)
            }

            return playerState
        }

    /**
     * Acts only when enqueueing is disabled. reset clears everything and sets playWhenReady to
     * false, so the caller's earlier play or pause intent is read first and restored. The new
     * creative becomes the only asset, at index 0.
     */
    override fun load(creativeUrlString: String) {
        if (enqueueEnabledHint == false) {
            val playWhenReady = player.getPlayWhenReady()
            reset()
            player.setPlayWhenReady(playWhenReady)
            playlist.add(Asset(creativeUrlString))
            val mediaSource = buildMediaSource(creativeUrlString)
            mediaSources.addMediaSource(mediaSource)
            playingIndex = 0
            seekInProgress = true
            player.prepare(mediaSources)
        }
    }

    /**
     * Removes through the queue rather than the iterator. ConcurrentLinkedQueue iterators tolerate
     * concurrent changes, so the loop carries on after a removal.
     */
    private fun cleanupNullsInListenerList() {
        val iterator = listenerList.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.get() == null) {
                listenerList.remove(listener)
            }
        }
    }

    override fun pause() {
        player.playWhenReady = false
    }

    /**
     * With caching on, starting playback cancels all pending cache downloads.
     */
    override fun play() {
        if (cacheAssetsHint == true) {
            CacheManager.cancelAllDownloads()
        }
        player.playWhenReady = true
    }

    /**
     * Removes only the first reference that matches.
     */
    override fun removeListener(listener: AdPlayer.Listener) {
        cleanupNullsInListenerList()
        for (mlistener in listenerList) {
            if (mlistener.get() == listener) {
                listenerList.remove(mlistener)
                break
            }
        }
    }

    /**
     * stop(true) also clears the player's media and position. The fields return to their initial
     * values, and because mediaSources is emptied, the next enqueue prepares again from index 0.
     */
    override fun reset() {
        player.stop(true)
        player.playWhenReady = false
        status = AdPlayer.Status.INITIALIZED
        duration = null
        mediaSources.clear()
        playlist.clear()
        playingIndex = -1
        seekInProgress = false
    }

    /**
     * Converts seconds to milliseconds within the current window; for example, 1.5 gives 1500.
     * seekInProgress is set first so the buffering the seek causes is not reported. If seekTo
     * throws, the flag is cleared again.
     */
    override fun seekTo(position: Double) {
        try {
            seekInProgress = true
            player.seekTo(player.currentWindowIndex, (position * 1000).toLong())
        } catch (exception: Exception) {
            seekInProgress = false
        }
    }

    /**
     * Skips ahead by seeking to the start of the next window, and the resulting seek discontinuity
     * advances playingIndex in onPositionDiscontinuity. If the seek throws, as it does past the
     * last window, the catch marks the player FINISHED and reports onSeekToTrackEnd once.
     */
    override fun seekToTrackEnd() {
        try {
            seekInProgress = true
            player.seekTo(playingIndex + 1, 0)
        } catch (exception: Exception) {
            seekInProgress = false
            if (status != AdPlayer.Status.FINISHED) {
                status = AdPlayer.Status.FINISHED
                for (listener in listenerList) {
                    listener.get()?.onSeekToTrackEnd(playingIndex)
                }
            }
        }
    }

    override fun setVideoState(videoState: AdVideoState?) {
        adVideoState = videoState
    }

    override fun setVideoSurface(surface: Surface) {
        player.setVideoSurface(surface)
    }

    override fun status(): AdPlayer.Status {
        return status
    }

    override fun toString(): String {
        return "InternalAdPlayer (name = $name, version = $version)"
    }

    // Custom methods (not related to AdPlayer)
    fun cleanup() {
        player.removeVideoListener(this)
        player.removeAnalyticsListener(this)
        player.removeAudioListener(this)
        player.removeMetadataOutput(this)
        player.removeListener(this)
        player.release()
    }

    /**
     * Always marks the asset COMPLETED. onLoadingFinished is sent only when onLoading was the last
     * callback sent, so each asset reports the pair at most once. The index is passed only when
     * enqueueing is enabled, otherwise null.
     */
    private fun loadCompleted(index: Int) {
        if (index < 0 || index >= playlist.size) {
            return
        }
        playlist[index].assetState = AssetState.COMPLETED
        if (playlist[index].lastLoadingCallbackSent == LastLoadingCallbackSent.LOADING) {
            playlist[index].lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING_FINISHED
            val indexVal: Int? = if (enqueueEnabledHint == true) {
                index
            } else {
                null
            }
            for (listener in listenerList) {
                listener.get()?.onLoadingFinished(indexVal)
            }
        }
    }

    private fun buildMediaSource(urlString: String): MediaSource {
        val uri = Uri.parse(urlString)
        // Clearing the query leaves content-type inference to the path alone, so a path ending in
        // .m3u8 still infers HLS when a query string follows.
        val bareUri = Uri.parse(urlString).buildUpon().clearQuery().build()
        if (urlString.startsWith(prefix = "rawresource://", ignoreCase = true)) {
            // Constant-bitrate seeking lets files with no seek index be seeked by estimating the
            // byte position from the bitrate.
            return ProgressiveMediaSource.Factory(
                RawResourceDataSourceFactory,
                DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
            )
                .setTag(urlString)
                .createMediaSource(uri)
        } else if (urlString.startsWith(prefix = "file:///", ignoreCase = true)) {
            return ProgressiveMediaSource.Factory(
                FileDataSourceFactory,
                DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
            )
                .setTag(urlString)
                .createMediaSource(uri)
        } else {
            // HTTP requests send the SDK's default user agent.
            val dataSourceFactory = DefaultHttpDataSourceFactory(Utils.defaultUserAgent)
            return when (Util.inferContentType(bareUri)) {
                C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                    .setTag(urlString)
                    .createMediaSource(uri)
                C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                    .setTag(urlString)
                    .createMediaSource(uri)
                C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                    .setTag(urlString)
                    .createMediaSource(uri)
                else -> {
                    val factory = DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
                    // Only progressive HTTP media goes through the cache data source; DASH,
                    // SmoothStreaming and HLS sources always read directly over HTTP.
                    if (cacheAssetsHint == true) {
                        ProgressiveMediaSource.Factory(
                            CacheManager.getCacheDataSourceFactory(dataSourceFactory),
                            factory
                        ).setTag(urlString).createMediaSource(uri)
                    } else {
                        ProgressiveMediaSource.Factory(dataSourceFactory, factory).setTag(urlString)
                            .createMediaSource(uri)
                    }
                }
            }
        }
    }


    /**
     * Load lifecycle of one playlist asset, set by the load callbacks and by loadCompleted.
     */
    @VisibleForTesting
    enum class AssetState {
        INITIALIZED,
        LOADING,
        COMPLETED,
        FAILED,
        CANCELED
    }

    /**
     * Records the most recent loading callback sent for an asset, so onLoading and
     * onLoadingFinished are each sent at most once, in that order.
     */
    @VisibleForTesting
    enum class LastLoadingCallbackSent {
        NONE,
        LOADING,
        LOADING_FINISHED
    }

    /**
     * Mutable record for one playlist slot; the load callbacks update its states in place.
     */
    @VisibleForTesting
    data class Asset(
        var urlString: String,
        var assetState: AssetState = AssetState.INITIALIZED,
        var lastLoadingCallbackSent: LastLoadingCallbackSent = LastLoadingCallbackSent.NONE
    )

    // Download manager cache and listener (for AdPlayer)
    override var cacheAssetsHint: Boolean = true
    override fun onDownloadCompleted(assetUri: String) {
        // Do nothing
    }

    /**
     * Any failed cache download marks the whole player FAILED. Listeners receive the error's
     * message, or a message naming the asset when the error has none.
     */
    override fun onDownloadFailed(assetUri: String, error: Error) {
        status = AdPlayer.Status.FAILED
        for (listener in listenerList) {
            listener.get()?.onError(error.localizedMessage ?: "Download Failed for $assetUri")
        }
    }

    override fun onDownloadStarted(assetUri: String) {
        // Do nothing
    }

    // InternalAdPlayer (PlayerEventListener functions)

    fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: MediaSourceEventListener.LoadEventInfo,
        mediaLoadData: MediaSourceEventListener.MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // The window index is offset by the removed sources to reach the playlist position.
        val index = eventTime.windowIndex
        // Returns when the window maps outside the playlist.
        if (index < 0 || index + removedMediaSourcesCount >= playlist.size) {
            return
        }
        // The asset is marked FAILED even when its source cannot be matched below.
        playlist[index + removedMediaSourcesCount].assetState = AssetState.FAILED

        // The source is dropped only if its tag equals the failing URI, so a window index that no
        // longer points at the failing URL removes nothing. The playlist keeps its entry while the
        // source goes, which is why later window indexes need removedMediaSourcesCount added.
        if (index >= 0 && index < mediaSources.size) {
            val mediaSource = mediaSources.getMediaSource(index)
            if (mediaSource.tag == loadEventInfo.uri?.toString()) {
                mediaSources.removeMediaSource(index)
                if (enqueueEnabledHint == true) {
                    removedMediaSourcesCount++
                }
            }
        }

        val errorString =
            "ExoPlayer failed to load media: ${loadEventInfo.uri?.toString()} with ${error.message}"
        for (listener in listenerList) {
            listener.get()?.onError(errorString)
        }
    }

    fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: MediaSourceEventListener.LoadEventInfo,
        mediaLoadData: MediaSourceEventListener.MediaLoadData
    ) {
        // Maps the window to its playlist position; loadCompleted performs the range check.
        loadCompleted(eventTime.windowIndex + removedMediaSourcesCount)
    }

    /**
     * Marks the asset LOADING on every load, but sends onLoading only on the first, while
     * lastLoadingCallbackSent is still NONE.
     */
    fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: MediaSourceEventListener.LoadEventInfo,
        mediaLoadData: MediaSourceEventListener.MediaLoadData
    ) {
        val index = eventTime.windowIndex
        if (index < 0 || index >= playlist.size) {
            return
        }
        // Reads the entry at the window index plus the removed-source offset.
        val asset = playlist[index + removedMediaSourcesCount]

        asset.assetState = AssetState.LOADING

        if (asset.lastLoadingCallbackSent == LastLoadingCallbackSent.NONE) {
            asset.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING
            val indexVal: Int? = if (enqueueEnabledHint == true) {
                index + removedMediaSourcesCount
            } else {
                null
            }
            for (listener in listenerList) {
                listener.get()?.onLoading(indexVal)
            }
        }
    }

    /**
     * Only records the CANCELED state; no listener is told.
     */
    fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: MediaSourceEventListener.LoadEventInfo,
        mediaLoadData: MediaSourceEventListener.MediaLoadData
    ) {
        val index = eventTime.windowIndex
        if (index < 0 || index + removedMediaSourcesCount >= playlist.size) {
            return
        }
        playlist[index + removedMediaSourcesCount].assetState = AssetState.CANCELED
    }

    /**
     * Flattens each metadata event into key and value items: ICY title and url, text frame value
     * and description, picture description and MIME type, and comment text. Every other entry type
     * adds nothing. Listeners receive the list even when it is empty.
     */
    override fun onMetadata(metadata: Metadata) {
        val metadataList = mutableListOf<AdPlayer.MetadataItem>()
        for (ind in 0 until metadata.length()) {
            val entry: Metadata.Entry = metadata.get(ind)
            when (entry) {
                is IcyInfo -> {
                    val icyInfo: IcyInfo = entry

                    if (icyInfo.title != null) {
                        val value =
                            if (icyInfo.title == null) {
                                ""
                            } else {
                                icyInfo.title!!
                            }
                        metadataList.add(AdPlayer.MetadataItem("title", value))
                    }
                    if (icyInfo.url != null) {
                        val value =
                            if (icyInfo.url == null) {
                                ""
                            } else {
                                icyInfo.url!!
                            }
                        metadataList.add(AdPlayer.MetadataItem("url", value))
                    }
                }
                is TextInformationFrame -> {
                    val textInformationFrame: TextInformationFrame = entry
                    if (!textInformationFrame.value.isNullOrEmpty()) {
                        metadataList.add(
                            AdPlayer.MetadataItem(
                                "value",
                                textInformationFrame.value.toString()
                            )
                        )
                    }
                    if (!textInformationFrame.description.isNullOrEmpty()) {
                        metadataList.add(
                            AdPlayer.MetadataItem(
                                "description",
                                textInformationFrame.description.toString()
                            )
                        )
                    }
                }
                is UrlLinkFrame, is PrivFrame, is GeobFrame -> {
                    // Do nothing
                }
                is ApicFrame -> {
                    val apicFrame: ApicFrame = entry
                    if (!apicFrame.description.isNullOrEmpty()) {
                        metadataList.add(
                            AdPlayer.MetadataItem(
                                "description",
                                apicFrame.description.toString()
                            )
                        )
                    }
                    if (!apicFrame.mimeType.isNullOrEmpty()) {
                        metadataList.add(
                            AdPlayer.MetadataItem(
                                "mimeType",
                                apicFrame.mimeType.toString()
                            )
                        )
                    }
                }
                is CommentFrame -> {
                    val commentFrame: CommentFrame = entry
                    if (!commentFrame.text.isNullOrEmpty()) {
                        metadataList.add(AdPlayer.MetadataItem("text", commentFrame.text.toString()))
                    }
                }
                is Id3Frame -> {
                    // Do nothing
                }
                is EventMessage -> {
                    // Do nothing
                }
            }
        }
        for (listener in listenerList) {
            listener.get()?.onMetadata(metadataList)
        }
    }

    /**
     * Any playback error sets FAILED and reports the error's full stack trace as text.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super<Player.EventListener>.onPlayerError(error)
        status = AdPlayer.Status.FAILED
        val errorString =
            "Something went wrong with obleno ad player: ${Utils.printStackTraceInString(error)}"
        for (listener in listenerList) {
            listener.get()?.onError(errorString)
        }
    }

    /**
     * Turns ExoPlayer's playback state and playWhenReady into an AdPlayer status and callbacks.
     * Play, resume, pause and end are reported only when the status actually changes.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                status = AdPlayer.Status.INITIALIZED
            }
            Player.STATE_BUFFERING -> {
                // Buffering is ignored while nothing is prepared. During a seek or the first
                // prepare, the status is still set but listeners are not notified.
                if (playingIndex >= 0) {
                    status = AdPlayer.Status.BUFFERING
                    if (!seekInProgress) {
                        for (listener in listenerList) {
                            listener.get()?.onBuffering()
                        }
                    }
                }
            }
            Player.STATE_READY -> {
                // Read once per track, since onPositionDiscontinuity refreshes it when the track
                // changes. Milliseconds become seconds.
                if (duration == null) {
                    duration = player.duration / 1000.0
                }
                // Leaving buffering clears seekInProgress, which ends the suppression started by
                // seekTo, seekToTrackEnd or the first prepare.
                if (status == AdPlayer.Status.BUFFERING) {
                    status = AdPlayer.Status.BUFFERING_FINISHED
                    if (seekInProgress) {
                        seekInProgress = false
                        // NO-OP
                    } else {
                        for (listener in listenerList) {
                            listener.get()?.onBufferingFinished()
                        }
                    }
                }

                // Playing after PAUSED counts as a resume. Playing after any other status counts
                // as the start of the current track, which also closes its loading callbacks
                // through loadCompleted.
                if (playWhenReady) {
                    // Changed to play from paused
                    val previousStatus = status
                    if (previousStatus != AdPlayer.Status.PLAYING) {
                        status = AdPlayer.Status.PLAYING
                        if (previousStatus == AdPlayer.Status.PAUSED) {
                            for (listener in listenerList) {
                                listener.get()?.onResume()
                            }
                        } else {
                            loadCompleted(playingIndex)
                            for (listener in listenerList) {
                                listener.get()?.onPlay()
                            }
                        }
                    }
                } else {
                    // Only a PLAYING player becomes PAUSED, so pausing during buffering sends no
                    // onPause.
                    if (status == AdPlayer.Status.PLAYING) {
                        status = AdPlayer.Status.PAUSED
                        for (listener in listenerList) {
                            listener.get()?.onPause()
                        }
                    }
                }
            }
            // At the end with play still requested, playWhenReady is cleared first. That change
            // fires this callback again with playWhenReady false, which then sets FINISHED and
            // sends onEnded once.
            Player.STATE_ENDED -> {
                if (playWhenReady) {
                    player.playWhenReady = false
                } else {
                    if (status != AdPlayer.Status.FINISHED) {
                        status = AdPlayer.Status.FINISHED
                        for (listener in listenerList) {
                            listener.get()?.onEnded()
                        }
                    }
                }
            }
        }
    }

    // Advances the playing index when playback moves on to the next track
    override fun onPositionDiscontinuity(reason: Int) {
        // A period transition is a natural move to the next track. A seek discontinuity that lands
        // on another window is treated as a skip to the next track, reported before the index moves.
        var transitionToNextAd = false
        if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
            // The index moves before onTrackChanged, so listeners receive the new track's
            // position.
            playingIndex++
            duration = player.duration / 1000.0
            for (listener in listenerList) {
                listener.get()?.onTrackChanged(playingIndex)
            }
            transitionToNextAd = true
        } else if (reason == Player.DISCONTINUITY_REASON_SEEK && player.currentWindowIndex != playingIndex) {
            for (listener in listenerList) {
                listener.get()?.onSeekToTrackEnd(playingIndex)
            }

            playingIndex++
            duration = player.duration / 1000.0
            transitionToNextAd = true
        }

        // Once playback has moved past a track, that track's pending download is cancelled. For
        // example, moving from 0 to 1 cancels the download tagged with source 0's URL.
        if (cacheAssetsHint == true && transitionToNextAd) {
            val index = playingIndex - 1
            if (index >= 0 && index < mediaSources.size) {
                CacheManager.cancelDownload(mediaSources.getMediaSource(playingIndex - 1).tag.toString())
            }
        }
    }

    /**
     * Forwards the size with this object as the player; the rotation and pixel ratio are not
     * passed on.
     */
    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        for (listener in listenerList) {
            listener.get()
                ?.onVideoSizeChanged(
                    player = this,
                    videoWidth = width,
                    videoHeight = height
                )
        }
    }

    /**
     * Forwards volume changes to listeners; playerState reads the same volume, so a value of zero
     * shows as MUTED.
     */
    override fun onVolumeChanged(volume: Float) {
        super<AudioListener>.onVolumeChanged(volume)
        for (listener in listenerList) {
            listener.get()?.onVolumeChanged(volume)
        }
    }

}
