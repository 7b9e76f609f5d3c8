/*
 * Wraps one SimpleExoPlayer so it can serve two roles. As a content player it streams a single
 * video or an audio playlist and reports events to the listeners kept in basePlayer. As an ad
 * player it queues creative URLs in a ConcatenatingMediaSource and reports to AdPlayer listeners
 * held by weak reference. initializeWithDrm must run first, because it builds the handler, track
 * selector, load control and player that almost every other method dereferences. ExoPlayer
 * callbacks (player events, analytics, renderer formats, metadata and bandwidth) update the shared
 * state (status, currentAssetIndex, assets, playing, contentStarted), and a one-second RxJava
 * timer started on READY pushes position, buffer and completion to listeners.
 */
package my.com.fendavel.player

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil
import com.ad.core.adBaseManager.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.obleno.player.CacheManager
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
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
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.samsung.multiscreen.Service
import drm.DrmCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import my.com.fendavel.player.exception.UnsupportedDrmException
import my.com.fendavel.player.model.VisualQuality
import my.com.fendavel.player.view.PlayerView as AstroPlayerView
import media.AudioTrack
import buffer.BufferParameters
import media.Caption
import media.StreamMetadata
import playerdata.VideoTrack
import streamutils.StreamTypeDetector
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The add*Listener methods hand their listeners to basePlayer, and this class reads them back from
 * basePlayer's fields (single listeners such as playListener, and lists such as errorListeners or
 * timeListeners) when it reports events. basePlayer defaults to a fresh PlayerController, so each
 * instance gets its own listener set unless one is shared in.
 */
class AstroExoPlayer constructor(
    val appContext: Context,
    val basePlayer: PlayerController = PlayerController()
) : AstroPlayer, AdPlayer,
    AnalyticsListener, CacheManager.Listener {

    /**
     * Set the first time updatePlaybackState sees an ad playing. Nothing in this class clears it,
     * so that path sends onAdStart at most once per instance.
     */
    private var adStartNotified = false
    /**
     * Guards onAdEnd so that updatePlaybackState and the position timer together send it at most
     * once. No method here sets it back to false.
     */
    private var adCompleteSent = false
    /**
     * Cleared by each playVideo, setAudioPlaylist and loadPlaylist call and by a seek onto another
     * window. updatePlaybackState sets it once it has delivered the first-content callbacks.
     */
    private var contentStarted = false
    /**
     * Becomes true on the first READY state. updatePlaybackState returns at once until then, so a
     * tracks change that comes before READY delivers nothing.
     */
    private var playbackReady = false
    /**
     * True only for the two playlist loads, which start the player at volume 0. restoreVolume
     * raises the volume to 1.0 when content starts; playVideo clears the flag so a video keeps its
     * volume.
     */
    private var restoreVolumeOnStart = false
    /**
     * Set by the playlist loads so that the seek discontinuity caused by their initial seekTo does
     * not reach trackChangedListener. It is cleared after the first seek discontinuity.
     */
    private var playlistJustLoaded = false
    private var dialog: AlertDialog? = null
    private var playing = false
    /**
     * Set by stop() and by source errors. The next play() then prepares mediaSource again before
     * playing.
     */
    private var needsPrepare = false
    /**
     * The value of isPlayingAd as of the last updatePlaybackState call. Comparing it with the
     * current value finds the edge where an ad gives way to content.
     */
    private var wasInAd = false
    /**
     * Rebuilt by every createAdsMediaSource call. stop() and release() free it.
     */
    private var imaAdsLoader: ImaAdsLoader? = null

    /**
     * Created in initializeWithDrm. The three source builders pass it to addEventListener with !!,
     * so building a source before initialization throws.
     */
    private var mainHandler: Handler? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Start point for elapsedTimeString, the seconds-since-construction stamp in the log lines.
     */
    private val startTimeMillis = SystemClock.elapsedRealtime()
    private var bandwidthMeter: DefaultBandwidthMeter? = null
    /**
     * The default is used unless initializeWithDrm receives buffer parameters. It must be set
     * before the player is built, because the builder reads it only once.
     */
    private var loadControl: DefaultLoadControl? = DefaultLoadControl()
    /**
     * Hides the buffering callbacks caused by the player's own prepare or skip from ad listeners.
     * It is set by load, by the first enqueue and by seekToTrackEnd. The READY that ends that
     * buffering clears it instead of sending onBufferingFinished, and reset clears it too.
     */
    private var ignoreSeek = false
    /**
     * The ExoPlayer view that shows video. switchPlayerView replaces it, and its overlay frame
     * hosts the IMA ad UI.
     */
    private var playerView: PlayerView? = null
    /**
     * Only playerState reads it: FULLSCREEN here adds PlayerState.FULLSCREEN.
     */
    private var videoState: AdVideoState? = null
    private var player: SimpleExoPlayer? = null
    private var mediaSource: MediaSource? = null
    /**
     * Holds the position timer. onPause disposes it, and onResume makes a new one once it is
     * disposed.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * The running position timer. startPositionTimer disposes the old one before it creates the
     * next, so at most one timer ticks.
     */
    protected var timerDisposable: Disposable? = null
        private set
    /**
     * Keeps the player's audio attributes from the first time focus is given up. Later calls with
     * focus false keep that first value.
     */
    private var audioAttributesBackup: AudioAttributes? = null
    /**
     * Built on the first request for focus and reused after that. A later call with another
     * contentType still applies the attributes from the first call.
     */
    private var focusAudioAttributes: AudioAttributes? = null

    /**
     * Lazy, so the factory that builds ad media for AdsMediaSource is only made when an ad tag is
     * first used.
     */
    private val adsMediaSourceFactory: MediaSourceFactory by lazy {
        DefaultMediaSourceFactory(appContext)
    }
    private var captions: List<Caption> = ArrayList()
    /**
     * Handed to captionsListListener as the caption list when content first starts.
     */
    private var metadataList: MutableList<Any> = ArrayList()
    /**
     * Replaced by each getAudioTracks call with one entry per run of a language. selectAudioTrack
     * and the audio-format callback index into it.
     */
    private var audioTracks: List<AudioTrack>? = ArrayList()
    /**
     * Rebuilt on each tracks change from every track whose MIME type contains "video". Each entry
     * records size, bitrate, format id and its renderer, group and track indices.
     */
    private val videoTracks: MutableList<VideoTrack> = ArrayList()
    /**
     * Index into audioTracks of the last selection that applyTrackOverride accepted. It is 0
     * before any selection.
     */
    private var selectedAudioIndex: Int = 0
    /**
     * null means no video track was picked by hand. The visual-quality reason depends on it.
     */
    private var selectedVideoTrack: VideoTrack? = null
    private var autoQuality = true
    /**
     * previous() steps back to the prior item only inside the first 3000 ms; later it restarts the
     * current item. Example: at 2500 ms it goes to the prior window, at 4000 ms it seeks to 0.
     */
    private val seekBackThresholdMs: Long = 3000L
    /**
     * Only setMuted writes this flag. A change through the volume property does not update it.
     */
    private var muted: Boolean = false
    /**
     * Starts at -1 so that the first seek onto any window counts as a window change.
     */
    private var lastWindowIndex: Int = -1
    /**
     * The last URL, artist and title are kept so that handleMetadata reports each value only when
     * it changes.
     */
    private var lastMetadataUrl: String = ""
    private var lastArtist: String = ""
    private var lastTitle: String = ""
    /**
     * Handler() binds to the looper of the thread that builds this object, so bandwidth events are
     * delivered on that thread.
     */
    private val bandwidthHandler = Handler()

    private val selectedSubtitle: Caption? = null

    private val playerName = "ExternalExoPlayer"

    override val version = "1.23.456"

    /**
     * When true, enqueue adds non-raw creatives to CacheManager and createAssetSource reads
     * progressive creatives through the cache. Moving past an asset then cancels its download, and
     * dequeue removes its cache entry.
     */
    override var cacheAssetsHint = true
    /**
     * Picks the ad loading mode. When true, enqueue builds the queue and load does nothing. When
     * false, load replaces the queue with one creative and enqueue only caches. The loading
     * callbacks carry an index only when it is true.
     */
    override var enqueueEnabledHint = true
    private val bufferingWhilePaused = true
    /**
     * Runs parallel to concatenatedSources, index for index. The analytics callbacks read it by
     * window index.
     */
    private val assets = CopyOnWriteArrayList<Asset>()
    /**
     * The ad creative queue. Each source's tag is its creative URL, which the cache calls use as a
     * key.
     */
    private val concatenatedSources = ConcatenatingMediaSource()
    /**
     * Index of the creative in play, or -1 when the queue is empty. enqueue, dequeue and the
     * discontinuity handler keep it in step with the queue.
     */
    private var currentAssetIndex = -1
    /**
     * The AdPlayer status. onPlayerStateChanged derives it from ExoPlayer states, and errors,
     * download failures and seekToTrackEnd set it too.
     */
    private var status: AdPlayer.Status = AdPlayer.Status.INITIALIZED
    private val capabilities: List<PlayerCapabilities> = CollectionUtils.listOf(
        PlayerCapabilities.SKIP,
        PlayerCapabilities.MUTE,
        PlayerCapabilities.FULLSCREEN
    )
    /**
     * Ad listeners are held by WeakReference, so a listener that nothing else keeps can be
     * collected. Each notify loop skips cleared references, and add/remove prune them.
     */
    private var listeners = ConcurrentLinkedQueue<WeakReference<AdPlayer.Listener>>()
    /**
     * Every metadata batch the player emits goes through handleMetadata.
     */
    private val metadataOutput = MetadataOutput { metadata -> handleMetadata(metadata) }

    /**
     * Passes the meter's bitrate estimate on as an Int. The Long is truncated by toInt.
     */
    private val bandwidthListener =
        BandwidthMeter.EventListener { _, _, bitrate ->
            basePlayer.bitrateChangedListener?.onBitrateChanged(bitrate.toInt())
        }

    /**
     * Turns ExoPlayer's events into AdPlayer status changes and ad-listener calls, and into calls
     * on basePlayer's content listeners.
     */
    private val playerListener = object : Player.EventListener {
        override fun onLoadingChanged(isLoading: Boolean) {
            Log.d(
                "ExoVideoPlayer", "loading [$isLoading]"
            )
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            val speedString = String.format(
                "[speed=%.2f, pitch=%.2f]",
                playbackParameters.speed,
                playbackParameters.pitch
            )
            Log.d("ExoVideoPlayer", "playbackParameters $speedString")
        }

        // Marks the player FAILED, tells the ad listeners, logs each typed cause, then passes the
        // error to every basePlayer error listener.
        override fun onPlayerError(error: ExoPlaybackException) {
            Log.e(
                "ExoVideoPlayer",
                "playerFailed [${elapsedTimeString}, ${error.rendererIndex}]", error
            )
            status = AdPlayer.Status.FAILED
            val msg = "Something went wrong with external exoplayer: " + error.message
            for (ref in listeners) {
                ref.get()?.onError(msg)
            }
            // rendererException, sourceException and unexpectedException each throw
            // IllegalStateException for an error of another type, so each read sits in its own
            // try.
            try {
                if (error.rendererException != null) {
                    Log.e(
                        javaClass.simpleName,
                        error.rendererException.stackTraceToString()
                    )
                }
            } catch (ignore: IllegalStateException) {
            }
            // Reached only for source errors: sourceException throws IllegalStateException for
            // other error types, which skips this line and leaves needsPrepare false, so play()
            // re-prepares only after a source failure or a stop().
            try {
                if (error.sourceException != null) {
                    Log.e(
                        javaClass.simpleName,
                        error.sourceException.stackTraceToString()
                    )
                }
                needsPrepare = true
            } catch (ignore: IllegalStateException) {
            }
            try {
                if (error.unexpectedException != null) {
                    Log.e(
                        javaClass.simpleName,
                        error.unexpectedException.stackTraceToString()
                    )
                }
            } catch (ignore: IllegalStateException) {
            }

            // An error without a message is reported through its cause, and through the error
            // itself when there is no cause.
            basePlayer.errorListeners.forEach {
                if (TextUtils.isEmpty(error.message)) {
                    it.onError(error.cause ?: error)
                } else {
                    it.onError(error)
                }
            }
        }

        // The switch below sets status and sends the matching ad-listener callback. After it,
        // playing, the play-state callbacks, the timer and the first-content work follow.
        override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
            Log.d(
                "ExoVideoPlayer",
                "state [" + elapsedTimeString + ", " + playWhenReady + ", " + formatPlaybackState(
                    state
                ) + "]"
            )
            when (state) {
                Player.STATE_ENDED -> {
                    // An end reached while playWhenReady is true only clears playWhenReady. That
                    // change calls this method again with false, and on that call the ad listeners
                    // hear onEnded once, the timer stops and onComplete is sent.
                    if (playWhenReady) {
                        player?.playWhenReady = false
                    } else if (status != AdPlayer.Status.FINISHED) {
                        status = AdPlayer.Status.FINISHED
                        for (ref in listeners) {
                            ref.get()?.onEnded()
                        }
                    }

                    if (!playWhenReady) {
                        timerDisposable?.dispose()
                        basePlayer.completeListener?.onComplete()
                    }
                }
                Player.STATE_READY -> {
                    // READY after BUFFERING means the buffering is over. The callback is skipped
                    // once when ignoreSeek marks that buffering as caused by the player itself.
                    if (status == AdPlayer.Status.BUFFERING) {
                        status = AdPlayer.Status.BUFFERING_FINISHED
                        if (ignoreSeek) {
                            ignoreSeek = false
                        } else {
                            for (ref in listeners) {
                                ref.get()?.onBufferingFinished()
                            }
                        }

                    }
                    if (playWhenReady) {
                        // The previous status decides the callback. PAUSED to READY with
                        // playWhenReady sends onResume. Any other status first marks the current
                        // creative finished loading and then sends onPlay.
                        val previous = status
                        if (status != AdPlayer.Status.PLAYING) {
                            status = AdPlayer.Status.PLAYING
                            if (previous === AdPlayer.Status.PAUSED) {
                                listeners.forEach {
                                    it.get()?.onResume()
                                }
                            } else {
                                advanceAsset(currentAssetIndex)
                                listeners.forEach {
                                    it.get()?.onPlay()
                                }
                            }
                        }
                    } else if (status === AdPlayer.Status.PLAYING) {
                        status = AdPlayer.Status.PAUSED
                        listeners.forEach {
                            it.get()?.onPause()
                        }
                    }

                    // playing is updated here on each READY; the position timer starts on each
                    // READY with playWhenReady true.
                    playing = if (playWhenReady) {
                        basePlayer.playListener?.onPlayStateChanged("PLAYING")
                        startPositionTimer()
                        true
                    } else {
                        basePlayer.playListener?.onPlayStateChanged("PAUSED")
                        false
                    }
                    // Setting this before updatePlaybackState opens that method's early-return
                    // guard from the first READY on.
                    playbackReady = true
                    updatePlaybackState()
                }

                // Status changes only while the ad queue holds an item (currentAssetIndex >= 0),
                // so buffering of plain content leaves status alone. Content listeners are told
                // either way.
                Player.STATE_BUFFERING -> {
                    if (currentAssetIndex >= 0) {
                        status = AdPlayer.Status.BUFFERING
                        if (!ignoreSeek) {
                            listeners.forEach {
                                it.get()?.onBuffering()
                            }
                        }
                    }
                    playing = false
                    basePlayer.playListener?.onPlayStateChanged("BUFFERING")
                }

                // IDLE, after stop or before prepare, puts the AdPlayer status back to
                // INITIALIZED.
                Player.STATE_IDLE -> {
                    status = AdPlayer.Status.INITIALIZED
                    playing = false
                    basePlayer.idleListener?.onIdleStateChanged("IDLE")
                }
            }

            // The screen stays on in BUFFERING and READY and may turn off in IDLE and ENDED.
            if (playerView != null) playerView!!.keepScreenOn =
                !(state == Player.STATE_IDLE || state == Player.STATE_ENDED)

        }

        override fun onPositionDiscontinuity(reason: Int) {
            Log.d(
                "ExoVideoPlayer",
                "positionDiscontinuity [" + formatDiscontinuityReason(reason) + "]"
            )
            var assetChanged = false
            // Like the seek path below, an automatic transition advances currentAssetIndex by one.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                basePlayer.completeListener?.onComplete()
                listeners.forEach {
                    it.get()?.onTrackChanged(currentAssetIndex)
                }
                currentAssetIndex += 1
                assetChanged = true
            }
            // A seek discontinuity that lands on another window than currentAssetIndex advances it
            // by one; a seek within the same window is no skip.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                // Only a seek onto a different window resets contentStarted, so the new item sends
                // first-content callbacks again and trackChangedListener hears its index.
                if (lastWindowIndex != player!!.currentWindowIndex) {
                    contentStarted = false
                    if (basePlayer.trackChangedListener != null && !playlistJustLoaded) {
                        basePlayer.trackChangedListener?.onTrackChanged(player!!.currentWindowIndex)
                    }
                    lastWindowIndex = player!!.currentWindowIndex
                }
                playlistJustLoaded = false
                if (player!!.currentWindowIndex != currentAssetIndex) {
                    listeners.forEach {
                        it.get()?.onSeekToTrackEnd(currentAssetIndex)
                    }
                    currentAssetIndex += 1
                    assetChanged = true
                }
            }
            // Once the queue moves past an asset, its pending cache download is cancelled. The key
            // is the source tag, which createAssetSource sets to the asset URL. Example: moving
            // to index 2 cancels the download for source 1.
            if (cacheAssetsHint && assetChanged) {
                val previousIndex = currentAssetIndex - 1
                if (previousIndex in 0 until concatenatedSources.size) {
                    CacheManager
                        .cancelDownload(
                            concatenatedSources.getMediaSource(
                                currentAssetIndex - 1
                            ).tag.toString()
                        )
                }
            }
        }

        // Runs once the player has applied a seek, so seekedListener fires after the new position
        // is in effect.
        override fun onSeekProcessed() {
            Log.d(
                "ExoVideoPlayer",
                "seekProcessed"
            )
            basePlayer.seekedListener?.onSeeked()
        }

        override fun onTimelineChanged(
            timeline: Timeline,
            manifest: Any?, reason: Int
        ) {
        }

        // Rebuilds videoTracks and writes a readable table of every renderer, group and track with
        // its selection and support status. updatePlaybackState runs between the mapped and the
        // unmapped sections.
        override fun onTracksChanged(
            ignored: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
            // With no mapped track info yet there is nothing to list, and videoTracks keeps its
            // old content.
            val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo
            if (mappedTrackInfo == null) {
                Log.d("ExoVideoPlayer", "tracksChanged: Tracks []")
                return
            }
            val logMessage = StringBuilder()
            logMessage.append("tracksChanged: Tracks [\n")
            videoTracks.clear()

            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                val trackSelection = trackSelections[rendererIndex]
                if (trackGroups.length > 0) {
                    logMessage.append("  Renderer:").append(rendererIndex).append(" [\n")
                    for (groupIndex in 0 until trackGroups.length) {
                        val trackGroup = trackGroups[groupIndex]
                        val adaptiveSupport = mappedTrackInfo.getAdaptiveSupport(
                            rendererIndex,
                            groupIndex,
                            false
                        )
                        logMessage.append("    Group:")
                            .append(groupIndex)
                            .append(", adaptive_supported=")
                            .append(formatAdaptiveSupport(trackGroup.length, adaptiveSupport))
                            .append(" [\n")
                        for (trackIndex in 0 until trackGroup.length) {
                            val status = formatTrackSelection(
                                trackSelection,
                                trackGroup,
                                trackIndex
                            )
                            val trackSupport = formatTrackSupport(
                                mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                            )
                            val format = trackGroup.getFormat(trackIndex)
                            logMessage.append("      ")
                                .append(status)
                                .append(" Track:")
                                .append(trackIndex)
                                .append(", ")
                                .append(Format.toLogString(format))
                                .append(", supported=")
                                .append(trackSupport)
                                .append("\n")
                            // The match is case-sensitive and non-null-checked. Example:
                            // "video/avc" adds a VideoTrack, "audio/mp4a-latm" does not.
                            if (format.sampleMimeType!!.contains(
                                    "video",
                                    ignoreCase = false
                                )
                            ) {
                                videoTracks.add(
                                    VideoTrack(
                                        format.width,
                                        format.height,
                                        format.bitrate,
                                        format.id,
                                        trackIndex,
                                        groupIndex,
                                        rendererIndex
                                    )
                                )
                            }
                        }
                        logMessage.append("    ]\n")
                    }
                    // Only the first selected format that carries metadata is logged for each
                    // renderer.
                    if (trackSelection != null) {
                        for (selectionIndex in 0 until trackSelection.length()) {
                            val metadata = trackSelection.getFormat(selectionIndex).metadata
                            if (metadata != null) {
                                Log.d("ExoVideoPlayer", "    Metadata [")
                                logMetadata(metadata, "      ")
                                Log.d("ExoVideoPlayer", "    ]")
                                break
                            }
                        }
                    }
                    logMessage.append("  ]\n")
                }
            }
            // Calling this here lets first-content callbacks fire as soon as the tracks are known
            // after READY, not only on the next state change.
            updatePlaybackState()
            // Groups that no renderer can play are logged as unselected with support code 0.
            val unassociatedGroups = mappedTrackInfo.unmappedTrackGroups
            if (unassociatedGroups.length > 0) {
                logMessage.append("  Renderer:None [\n")
                for (groupIndex in 0 until unassociatedGroups.length) {
                    logMessage.append("    Group:").append(groupIndex).append(" [\n")
                    val trackGroup = unassociatedGroups[groupIndex]
                    for (trackIndex in 0 until trackGroup.length) {
                        val status = formatEnabled(false)
                        val trackSupport = formatTrackSupport(0)
                        logMessage.append("      ")
                            .append(status)
                            .append(" Track:")
                            .append(trackIndex)
                            .append(", ")
                            .append(Format.toLogString(trackGroup.getFormat(trackIndex)))
                            .append(", supported=")
                            .append(trackSupport)
                            .append("\n")
                    }
                    logMessage.append("    ]\n")
                }
                logMessage.append("  ]\n")
            }
            logMessage.append("]\n")
            Log.d("ExoVideoPlayer", logMessage.toString())
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            Log.d(
                "ExoVideoPlayer",
                "repeatMode [" + formatRepeatMode(repeatMode) + "]"
            )
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            Log.d(
                "ExoVideoPlayer", "shuffleModeEnabled [$shuffleModeEnabled]"
            )
        }

    }

    private val videoRendererListener: VideoRendererEventListener =
        object : VideoRendererEventListener {
            override fun onVideoDecoderInitialized(
                decoderName: String,
                initializedTimestampMs: Long,
                initializationDurationMs: Long
            ) {
                Log.d(
                    "ExoVideoPlayer",
                    "videoDecoderInitialized [$elapsedTimeString, $decoderName]"
                )
            }

            override fun onVideoEnabled(counters: DecoderCounters) {
                Log.d(
                    "ExoVideoPlayer", "videoEnabled [$elapsedTimeString]"
                )
            }

            override fun onVideoDisabled(counters: DecoderCounters) {
                Log.d(
                    "ExoVideoPlayer", "videoDisabled [$elapsedTimeString]"
                )
            }

            // For content only, each new video format becomes a VisualQuality. Auto with no pick
            // gives INITIAL, auto with a pick gives AUTO, manual with a pick gives API, and manual
            // with no pick gives UNKNOWN.
            override fun onVideoInputFormatChanged(format: Format) {
                Log.d(
                    "ExoVideoPlayer",
                    "videoFormatChanged [$elapsedTimeString, ${Format.toLogString(format)}]"
                )
                if (!isPlayingAd() && basePlayer.visualQualityListener != null) {
                    val mode: VisualQuality.Mode =
                        if (autoQuality) VisualQuality.Mode.AUTO else VisualQuality.Mode.MANUAL
                    var reason: VisualQuality.Reason = VisualQuality.Reason.UNKNOWN
                    if (autoQuality) {
                        reason = if (selectedVideoTrack == null) {
                            VisualQuality.Reason.INITIAL
                        } else {
                            VisualQuality.Reason.AUTO
                        }
                    } else if (selectedVideoTrack != null) {
                        reason = VisualQuality.Reason.API
                    }

                    // Without a pick, the track is described from the incoming format's width,
                    // height, bitrate and id.
                    var track = selectedVideoTrack
                    if (selectedVideoTrack == null) {
                        track = VideoTrack(
                            format.width,
                            format.height,
                            format.bitrate,
                            format.id
                        )
                    }
                    val visualQuality = VisualQuality(
                        mode,
                        reason,
                        track!!
                    )
                    basePlayer.visualQualityListener?.onVisualQualityChanged(visualQuality)
                }
            }

            override fun onDroppedFrames(count: Int, elapsedMs: Long) {
                Log.d(
                    "ExoVideoPlayer",
                    "droppedFrames [$elapsedTimeString, $count]"
                )
            }
        }

    private val audioRendererListener: AudioRendererEventListener =
        object : AudioRendererEventListener {
            override fun onAudioEnabled(counters: DecoderCounters) {
                Log.d(
                    "ExoVideoPlayer", "audioEnabled [$elapsedTimeString]"
                )
            }

            override fun onAudioDisabled(counters: DecoderCounters) {
                Log.d(
                    "ExoVideoPlayer", "audioDisabled [$elapsedTimeString]"
                )
            }

            override fun onAudioDecoderInitialized(
                decoderName: String,
                initializedTimestampMs: Long,
                initializationDurationMs: Long
            ) {
                Log.d(
                    "ExoVideoPlayer",
                    "audioDecoderInitialized [$elapsedTimeString, $decoderName]"
                )
            }

            // For content only, the callback finds which entry of audioTracks matches the new
            // format id and reports its index. If the format differs from the stored selection,
            // that selection is applied again.
            override fun onAudioInputFormatChanged(format: Format) {
                Log.d(
                    "ExoVideoPlayer",
                    "audioFormatChanged [" + elapsedTimeString + ", " + Format.toLogString(
                        format
                    ) + "]"
                )
                if (!isPlayingAd()) {
                    // audioTracks is filled by getAudioTracks, which updatePlaybackState calls
                    // when content starts. Before that the list is empty and this block does
                    // nothing.
                    if (audioTracks!!.isNotEmpty()) {
                        if (basePlayer.audioTrackChangedListener != null) {
                            for ((trackIndex, track) in audioTracks!!.withIndex()) {
                                if (format.id!!.contentEquals(track.formatId)) {
                                    basePlayer.audioTrackChangedListener?.onAudioTrackChanged(
                                        trackIndex
                                    )
                                    break
                                }
                            }
                        }
                        // The stored index decides which track playback is pulled back to.
                        // Example: entries en (0) and ms (1) with index 1 stored; a switch to en's
                        // format re-applies ms.
                        val defaultFormat = audioTracks!![selectedAudioIndex]
                        if (defaultFormat != null && !format.id!!.contentEquals(defaultFormat.formatId)) {
                            selectAudioTrack(selectedAudioIndex)
                            selectSubtitle(selectedSubtitle!!)
                        }
                    }
                }
            }

            // Logs the underrun and passes its buffer size, buffered milliseconds and time since
            // the last feed to audioUnderrunListener.
            override fun onAudioUnderrun(
                bufferSize: Int,
                bufferSizeMs: Long,
                elapsedSinceLastFeedMs: Long
            ) {
                Log.d(
                    "ExoVideoPlayer",
                    "audioTrackUnderrun [" + bufferSize + ", " + bufferSizeMs + ", " + elapsedSinceLastFeedMs + "]",
                    null
                )
                basePlayer.audioUnderrunListener?.onAudioUnderrun(
                    bufferSize,
                    bufferSizeMs,
                    elapsedSinceLastFeedMs
                )
            }
        }

    private val mediaSourceListener: MediaSourceEventListener =
        object : MediaSourceEventListener {

            override fun onUpstreamDiscarded(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId,
                mediaLoadData: MediaLoadData
            ) {

            }

            // Each frame-rate listener gets the frame rate and bitrate of the format now in use.
            // Format fields that ExoPlayer does not know are passed on unchanged.
            override fun onDownstreamFormatChanged(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                mediaLoadData: MediaLoadData
            ) {
                // Load events without a track format, such as manifest loads, are skipped.
                if (mediaLoadData.trackFormat == null) return

                for (x in basePlayer.frameRateListeners) {
                    x.onFrameRateChanged(
                        mediaLoadData.trackFormat!!.frameRate, mediaLoadData.trackFormat!!.bitrate
                    )
                }
            }

            override fun onLoadStarted(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData
            ) {

            }

            override fun onLoadCompleted(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData
            ) {

            }

            override fun onLoadCanceled(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData
            ) {

            }

            // Only logged here. Retry behaviour comes from RetryLoadPolicy on the HLS and
            // progressive sources, and the final failure arrives through onPlayerError.
            override fun onLoadError(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                Log.e(
                    "ExoVideoPlayer",
                    "internalError [$elapsedTimeString, loadError]"
                )
            }

        }

    /**
     * Every ad listener gets the new video size together with this player instance.
     */
    private val videoSizeListener: VideoListener = object : VideoListener {

        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            listeners.forEach {
                it.get()?.onVideoSizeChanged(this@AstroExoPlayer, width, height)
            }
        }

    }

    /**
     * The add* methods that follow only hand the listener to basePlayer. This class reads them
     * back from basePlayer when events occur.
     */
    override fun addMetaDataListener(onMetaDataChangedListener: MetaDataListener) {
        basePlayer.addMetaDataListener(onMetaDataChangedListener)
    }

    /**
     * Moves video output from the current view to the inner ExoPlayer PlayerView of the new view,
     * then applies this class's view settings. Nothing happens when there is no player or the
     * inner view is not an ExoPlayer PlayerView.
     */
    fun switchPlayerView(newPlayerView: AstroPlayerView?, playerId: String) {
        if (getPlayer() != null && newPlayerView?.playerView != null
            && newPlayerView.playerView is PlayerView
        ) {
            val view = newPlayerView.playerView as PlayerView
            // switchTargetView detaches the player from the old view, which may be null, and
            // attaches it to the new one, so the surface is never shared.
            PlayerView.switchTargetView(getPlayer()!!, playerView, view)
            playerView = view
            attachPlayerView()
        }
    }

    override fun addVideoSizeListener(onVideoSizeChangedListener: VideoSizeChangedListener) {
        basePlayer.addVideoSizeListener(onVideoSizeChangedListener)
    }

    override fun addFullscreenListener(onFullscreenListener: FullscreenListener) {
        basePlayer.addFullscreenListener(onFullscreenListener)
    }

    override fun addTrackChangedListener(onTrackChangedLister: TrackChangedListener) {
        basePlayer.addTrackChangedListener(onTrackChangedLister)
    }

    override fun addFirstFrameListener(onFirstFrameListener: FirstFrameListener) {
        basePlayer.addFirstFrameListener(onFirstFrameListener)
    }

    override fun addAdListener(onAdListener: AdPlaybackListener) {
        basePlayer.addAdListener(onAdListener)
    }

    override fun addVisualQualityListener(onVisualQualityListener: VisualQualityListener) {
        basePlayer.addVisualQualityListener(onVisualQualityListener)
    }

    override fun addSeekedListener(onSeekedListener: SeekedListener) {
        basePlayer.addSeekedListener(onSeekedListener)
    }

    override fun addAudioUnderrunListener(onAudioUnderrunListener: AudioUnderrunListener) {
        basePlayer.addAudioUnderrunListener(onAudioUnderrunListener)
    }

    override fun addCaptionsListListener(onCaptionsListListener: CaptionsListListener) {
        basePlayer.addCaptionsListListener(onCaptionsListListener)
    }

    override fun addIdleListener(onIdleListener: IdleListener) {
        basePlayer.addIdleListener(onIdleListener)
    }

    override fun addPlayListener(onPlayListener: PlayListener) {
        basePlayer.addPlayListener(onPlayListener)
    }

    /**
     * Forwarded to basePlayer with the given service and id.
     */
    override fun connectToService(service: Service, id: Int) {
        basePlayer.connectToService(service, id)
    }

    override fun addSurfaceDestroyedListener(onSurfaceDestroyedListener: SurfaceDestroyedListener) {
        basePlayer.addSurfaceDestroyedListener(onSurfaceDestroyedListener)
    }

    override fun addAudioTracksListener(onAudioTracksListener: AudioTracksListener) {
        basePlayer.addAudioTracksListener(onAudioTracksListener)
    }

    override fun disconnect() {
        basePlayer.disconnect()
    }

    override fun addBufferListener(onBufferListener: PlayerStateChangeListener) {
        basePlayer.addBufferListener(onBufferListener)
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        basePlayer.addPlayerEventListener(listener)
    }

    override fun addAudioTrackChangedListener(onAudioTrackChangedListener: AudioTrackChangedListener) {
        basePlayer.addAudioTrackChangedListener(onAudioTrackChangedListener)
    }

    override fun addBitrateChangedListener(onBitrateChangedListener: BitrateChangedListener) {
        basePlayer.addBitrateChangedListener(onBitrateChangedListener)
    }

    override fun addCompleteListener(onCompleteListener: CompleteListener) {
        basePlayer.addCompleteListener(onCompleteListener)
    }

    override fun addCastStateListener(listener: CastStateListener) {
        basePlayer.addCastStateListener(listener)
    }

    /**
     * Prepares the current media source again, as play() does after a source error.
     */
    override fun prepare() {
        mediaSource?.let { player?.prepare(it) }
    }

    override fun addEndListener(listener: EndListener) {
        basePlayer.addEndListener(listener)
    }

    override fun addReadyListener(listener: ReadyListener) {
        basePlayer.addReadyListener(listener)
    }

    override fun addMuteListener(onMuteListener: MuteListener) {
        basePlayer.addMuteListener(onMuteListener)
    }

    override fun connectToCastDevice(deviceName: String) {
        basePlayer.connectToCastDevice(deviceName)
    }

    override fun addBufferChangeListener(onBufferChangeListener: BufferChangeListener) {
        basePlayer.addBufferChangeListener(onBufferChangeListener)
    }

    override fun addTimeListener(onTimeListener: TimeListener) {
        basePlayer.addTimeListener(onTimeListener)
    }

    override fun addErrorListener(onErrorListener: ErrorListener) {
        basePlayer.addErrorListener(onErrorListener)
    }

    /**
     * Plays the URL from position 0 with no captions and no ad tag, and leaves the mute state as
     * it is.
     */
    override fun playVideoUrl(videoStreamUrl: String) {
        playVideo(videoStreamUrl, null, null, 0L, null)
    }

    /**
     * Builds a source for one stream, wraps it with ads when an ad tag is given, and starts
     * playback. player must already exist, because the calls below dereference it with !!.
     */
    override fun playVideo(
        streamUrl: String,
        captions: List<Caption>?,
        adTag: String?,
        startPosition: Long?,
        isMuted: Boolean?,
        name: String?,
        logo: String?
    ) {
        // Clears the per-load flags so that first-content callbacks fire again for this stream and
        // the volume is not forced back to 1.0.
        needsPrepare = false
        contentStarted = false
        restoreVolumeOnStart = false
        // Each load gets a new bandwidth meter, so its estimates start fresh. The data source
        // factory below reports its transfers to that meter.
        resetBandwidthMeter()
        val factory = DefaultDataSourceFactory(
            appContext,
            "my.com.fendavel.player",
            bandwidthMeter
        )
        // DASH is tested before HLS, and anything else is played as a progressive file.
        val source = if (StreamTypeDetector.isDASHStream(streamUrl)) {
            createDashSource(streamUrl, factory)
        } else if (StreamTypeDetector.isHLSStream(streamUrl)) {
            createHlsSource(streamUrl, factory)
        } else {
            createProgressiveSource(streamUrl, factory)
        }
        // Captions passed here only raise a warning. They are not added to the source.
        if (captions != null && captions.isNotEmpty()) {
            Log.w(
                "ExoVideoPlayer",
                "Captions currently not supported, please look at latest exoplayer docs to implement it."
            )
        }
        // A null or empty ad tag leaves the plain content source. createAdsMediaSource also
        // returns the content source unchanged when the tag is not a valid URL.
        mediaSource = if (adTag != null && !TextUtils.isEmpty(adTag)) {
            createAdsMediaSource(source, adTag)
        } else {
            source
        }
        // The order is: set the source, prepare, request playback, then seek. The seek stays
        // within the current window, so it reaches the start position before playback begins.
        player!!.setMediaSource(mediaSource!!)
        player!!.prepare()
        player!!.playWhenReady = true
        // A null start position means the start of the stream.
        player!!.seekTo(startPosition ?: 0L)

        // Resize code 1 maps to RESIZE_MODE_FIT in toExoResizeMode.
        setResizeMode(1)

        // null leaves the current mute state in place.
        if (isMuted != null) {
            setMuted(isMuted)
        }
    }

    /**
     * Muting sets volume 0 and unmuting sets full volume 1.0, so an earlier volume in between is
     * not restored.
     */
    override fun setMuted(value: Boolean) {
        muted = value
        player!!.volume = if (muted) 0.0f else 1.0f
    }

    /**
     * Steps back by length milliseconds within the current window. Example: at 10000 ms,
     * seekBackBy(3000) seeks to 7000 ms.
     */
    override fun seekBackBy(length: Int) {
        player?.apply {
            val windowIndex = currentWindowIndex
            seekTo(
                windowIndex,
                currentPosition - length.toLong()
            )
        }
    }

    /**
     * Steps forward by length milliseconds within the current window. Example: at 10000 ms,
     * seekBy(5000) seeks to 15000 ms.
     */
    override fun seekBy(length: Int) {
        player?.apply {
            val windowIndex = currentWindowIndex
            seekTo(
                windowIndex,
                currentPosition + length.toLong()
            )
        }
    }

    /**
     * Giving up focus only records the current attributes once and returns. Taking focus applies
     * the media attributes, which are built on the first call.
     */
    override fun setAudioFocus(focus: Boolean, contentType: Int) {
        if (!focus) {
            if (audioAttributesBackup == null) {
                audioAttributesBackup = player!!.audioAttributes
            }
            return
        }

        if (focusAudioAttributes == null) {
            focusAudioAttributes =
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(contentType)
                    .build()
        }
        // The second argument true hands audio focus handling to ExoPlayer for these attributes.
        player!!.setAudioAttributes(focusAudioAttributes!!, true)
    }

    /**
     * Builds a playlist source from the stream URLs, starts it muted at the default position of
     * the chosen item, and plays. Only the URL list and the start index affect playback here.
     */
    override fun setAudioPlaylist(
        audioStreamUrls: List<String>,
        initialItemToPlay: Int,
        coverUrl: List<String>,
        artist: List<String>,
        song: List<String>,
        audioStreamUrlsForCast: List<String>
    ) {
        needsPrepare = false
        playlistJustLoaded = true
        contentStarted = false
        restoreVolumeOnStart = true
        // The playlist starts silent. restoreVolume raises it to 1.0 once updatePlaybackState sees
        // content start.
        player!!.volume = 0f
        val streamingPlayList = ConcatenatingMediaSource()
        resetBandwidthMeter()
        val factory = DefaultDataSourceFactory(
            appContext,
            "my.com.fendavel.player",
            bandwidthMeter
        )

        // Each URL gets its own source type by the same DASH, then HLS, then progressive test, so
        // one playlist can mix types.
        for (stream in audioStreamUrls) {
            val mediaSource = if (StreamTypeDetector.isDASHStream(stream)) {
                createDashSource(stream, factory)
            } else if (StreamTypeDetector.isHLSStream(stream)) {
                createHlsSource(stream, factory)
            } else {
                createProgressiveSource(stream, factory)
            }
            streamingPlayList.addMediaSource(mediaSource)
        }

        mediaSource = streamingPlayList
        player!!.setMediaSource(mediaSource!!)
        player!!.prepare()
        // An out-of-range start index falls back to the first item. Example: with 5 items, 7 gives
        // 0, -1 gives 0, and 3 gives 3.
        val seekIndex =
            if (initialItemToPlay < 0 || initialItemToPlay > streamingPlayList.size - 1) 0
            else initialItemToPlay
        // C.TIME_UNSET seeks to the window's default position, which is usually its start.
        player!!.seekTo(seekIndex, C.TIME_UNSET)
        // play() prepares again only when needsPrepare is set, and it was cleared above, so here
        // it just starts playback.
        play()
        // Resize code 2 maps to RESIZE_MODE_FILL.
        setResizeMode(2)
    }

    /**
     * The same as setAudioPlaylist, but it resumes the chosen item at a played offset given in
     * seconds.
     */
    override fun loadPlaylist(
        audioStreamUrls: List<String>,
        initialItemToPlay: Int,
        playedDurationInSeconds: Long,
        coverUrl: List<String>,
        artist: List<String>,
        song: List<String>
    ) {
        needsPrepare = false
        playlistJustLoaded = true
        contentStarted = false
        restoreVolumeOnStart = true
        player!!.volume = 0f
        val streamingPlayList = ConcatenatingMediaSource()
        resetBandwidthMeter()
        val factory = DefaultDataSourceFactory(
            appContext,
            "my.com.fendavel.player",
            bandwidthMeter
        )

        for (stream in audioStreamUrls) {
            val mediaSource = if (StreamTypeDetector.isDASHStream(stream)) {
                createDashSource(stream, factory)
            } else if (StreamTypeDetector.isHLSStream(stream)) {
                createHlsSource(stream, factory)
            } else {
                createProgressiveSource(stream, factory)
            }
            streamingPlayList.addMediaSource(mediaSource)
        }

        mediaSource = streamingPlayList
        player!!.setMediaSource(mediaSource!!)
        player!!.prepare()
        val seekIndex =
            if (initialItemToPlay < 0 || initialItemToPlay > streamingPlayList.size - 1) 0
            else initialItemToPlay
        // The offset is in seconds and ExoPlayer seeks in milliseconds. Example: 90 s gives
        // seekTo(index, 90000).
        player!!.seekTo(seekIndex, playedDurationInSeconds * 1000)
        play()
        setResizeMode(2)
    }

    /**
     * Registering this object as AnalyticsListener is how the onLoad* callbacks and
     * onAudioUnderrun below get their events. It runs once per player that initializeWithDrm
     * builds.
     */
    private fun attachPlayerListeners() {
        player!!.addListener(
            playerListener
        )
        player!!.addVideoListener(videoSizeListener)
        player!!.addMetadataOutput(metadataOutput)
        player!!.addAnalyticsListener(this)
    }

    /**
     * Given in milliseconds as a Double, unlike currentTime, which is in seconds. ExoPlayer
     * reports C.TIME_UNSET while the duration is unknown.
     */
    override val duration: Double?
        get() = getDurationMs().toDouble()

    override fun getDuration(): Long = getDurationMs()

    /**
     * 0 before the player exists. Otherwise it is ExoPlayer's duration, which can be C.TIME_UNSET.
     */
    fun getDurationMs(): Long =
        if (player != null) player!!.duration else 0L

    /**
     * Built fresh on each read. MUTED comes from volume being 0, not from the muted flag, so a
     * playlist that has just started silently reports MUTED.
     */
    override val playerState: List<PlayerState>
        get() =
        mutableListOf<PlayerState>().apply {
            if (videoState == AdVideoState.FULLSCREEN) add(PlayerState.FULLSCREEN)
            if (volume == 0f) add(PlayerState.MUTED)
        }

    /**
     * Codes 1 to 5 pick an AspectRatioFrameLayout mode, and other values fall back to FIT. Nothing
     * happens while there is no view.
     */
    fun setResizeMode(resizeMode: Int) {
        val exoResizeMode = toExoResizeMode(resizeMode)
        playerView?.resizeMode = exoResizeMode
    }

    /**
     * Builds the player without DRM settings and with default buffering. Any exception is only
     * logged, and the methods that use player with !! depend on this having worked.
     */
    override fun initialize() {
        try {
            initializeWithDrm(null)
        } catch (e: Exception) {
            Log.e(
                AstroExoPlayer::class.java.simpleName,
                e.stackTraceToString()
            )
        }
    }

    /**
     * Acts only when enqueueing is off. It empties the queue, holds one creative and prepares it,
     * and keeps whatever playWhenReady was before.
     */
    override fun load(creativeUrlString: String) {
        if (!enqueueEnabledHint) {
            // Read before reset, because reset clears playWhenReady.
            val playWhenReady = player!!.playWhenReady
            reset()
            player?.playWhenReady = playWhenReady
            assets.add(
                Asset(
                    urlString = creativeUrlString,
                    assetState = AssetState.INITIALIZED
                )
            )
            val creativeSource = createAssetSource(creativeUrlString)
            concatenatedSources.addMediaSource(creativeSource)
            currentAssetIndex = 0
            // The buffering caused by this prepare is hidden from ad listeners.
            ignoreSeek = true
            // The prepare(MediaSource) overload sets the queue as the player's source and prepares
            // it in one call.
            player!!.prepare(concatenatedSources)
        }
    }

    override fun next() {
        player?.next()
    }

    /**
     * Teardown order: bandwidth meter, any dialog, timers, then stop and release the player and ad
     * loader.
     */
    override fun onDestroy() {
        releaseBandwidthMeter()
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
        disposables?.dispose()
        stop()
        release()
    }

    override fun onDownloadCompleted(assetUri: String) {
        Log.d(
            AstroExoPlayer::class.java.simpleName,
            "Download Completed for: $assetUri"
        )
    }

    /**
     * A failed cache download fails the whole ad player and is reported to every ad listener. The
     * error message is used when there is one.
     */
    override fun onDownloadFailed(assetUri: String, error: Error) {
        status = AdPlayer.Status.FAILED
        listeners.forEach {
            it.get()?.onError(error.localizedMessage ?: "Download Failed for $assetUri")
        }
    }

    override fun onDownloadStarted(assetUri: String) {
        Log.d(
            AstroExoPlayer::class.java.simpleName,
            "Download Started for: $assetUri"
        )
    }

    /**
     * The analytics window index is used as an index into assets, which matches only while the ad
     * queue is the player's timeline. The bounds check drops indices outside the list.
     */
    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val windowIndex = eventTime.windowIndex
        if (windowIndex >= 0 && windowIndex < assets.size) {
            assets[windowIndex].assetState = AssetState.CANCELED
        }
    }

    /**
     * Every completed load marks that creative COMPLETED. advanceAsset checks the index and sends
     * onLoadingFinished at most once.
     */
    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        advanceAsset(eventTime.windowIndex)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        val windowIndex = eventTime.windowIndex
        if (windowIndex >= 0 && windowIndex < assets.size) {
            assets[windowIndex].assetState = AssetState.FAILED
        }
    }

    /**
     * Each load start marks the asset LOADING. onLoading reaches listeners only on the first load
     * of each asset, through the NONE to LOADING step.
     */
    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val windowIndex = eventTime.windowIndex
        if (windowIndex >= 0 && windowIndex < assets.size) {
            val asset = assets[windowIndex]
            asset.assetState = AssetState.LOADING
            if (asset.lastLoadingCallbackSent == LastLoadingCallbackSent.NONE) {
                asset.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING
                listeners.forEach {
                    // With enqueueing off there is a single creative, so listeners get null in
                    // place of an index.
                    it.get()?.onLoading(if (enqueueEnabledHint) windowIndex else null)
                }
            }
        }
    }

    // ExoPlayer 2.14 takes no renderer listener; the analytics listener hands on the underrun.
    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) = audioRendererListener.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)

    /**
     * When the host pauses, any dialog is closed, the timers are disposed and playback is paused.
     */
    override fun onPause() {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
        disposables?.dispose()
        pause()
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so a new one is made
     * before the timer is started again. Both branches then play and restart the timer.
     */
    override fun onResume() {
        if (disposables == null || disposables?.isDisposed == true) {
            disposables = CompositeDisposable()
            play()
            startPositionTimer()
        } else {
            play()
            startPositionTimer()
        }
    }

    /**
     * Hands on with default buffer settings.
     */
    @Throws(UnsupportedDrmException::class)
    fun initializeWithDrm(drmCallback: DrmCallback?) {
        initializeWithDrm(drmCallback, null)
    }

    /**
     * Builds the main handler, the track selector, the renderers factory, an optional load control
     * and then the player, in that order. It must run on a thread with a Looper, because Handler()
     * binds to it.
     */
    fun initializeWithDrm(
        drmCallback: DrmCallback?,
        bufferParameterModel: BufferParameters?
    ) {
        // MediaSource events from the source builders are posted to this thread.
        mainHandler = Handler()
        trackSelector = DefaultTrackSelector(appContext)

        val factory =
            DefaultRenderersFactory(
                appContext.applicationContext
            )
        if (bufferParameterModel != null) {
            val builder = DefaultLoadControl.Builder()
            // Custom durations apply only when max is at least min; otherwise a default-built
            // control still replaces the old one. Example: 15000 and 50000 apply, 60000 and 30000
            // give defaults.
            if (bufferParameterModel.maxBufferMs >= bufferParameterModel.minBufferMs) {
                builder.setBufferDurationsMs(
                    bufferParameterModel.minBufferMs,
                    bufferParameterModel.maxBufferMs,
                    bufferParameterModel.bufferForPlaybackMs,
                    bufferParameterModel.bufferForPlaybackAfterRebufferMs
                )
            }
            loadControl = builder.build()
        }

        player = SimpleExoPlayer
            .Builder(appContext, factory)
            .setTrackSelector(trackSelector!!).setLoadControl(loadControl!!)
            .build()

        // A view set before initialization gets the new player here.
        if (playerView != null) {
            attachPlayerView()
        }
        attachPlayerListeners()
    }

    /**
     * Pausing only clears playWhenReady. The READY state change that follows sets PAUSED and
     * notifies listeners.
     */
    override fun pause() {
        if (player != null) {
            player!!.playWhenReady = false
            playing = false
            basePlayer.pauseState()
        }
    }

    /**
     * Requests playback and reports PLAYING at once, before the player reaches READY.
     */
    override fun play() {
        if (player != null) {
            // After stop() or a source error the player is idle, so the current source must be
            // prepared again before playback can resume.
            if (needsPrepare && mediaSource != null) {
                player!!.prepare(mediaSource!!)
                needsPrepare = false
            }

            player!!.playWhenReady = true
            playing = true
            basePlayer.playListener?.onPlayStateChanged("PLAYING")
        }
    }

    /**
     * Jumps to the prior item only when one exists and the position is within seekBackThresholdMs.
     * Otherwise it restarts the current item.
     */
    override fun previous() {
        val player = this.player ?: return
        if (player.previousWindowIndex != C.INDEX_UNSET && player.currentPosition <= seekBackThresholdMs) {
            player.previous()
        } else {
            seekTo(0L)
        }
    }

    /**
     * Frees the ad loader and the player. player still points at the released instance afterwards.
     */
    override fun release() {
        imaAdsLoader?.release()
        player?.release()
    }

    /**
     * Removes the first reference whose listener equals the given one. Cleared references are
     * pruned first.
     */
    override fun removeListener(listener: AdPlayer.Listener) {
        pruneListeners()
        for (ref in listeners) {
            if (ref.get() == listener) {
                listeners.remove(ref)
                break
            }
        }
    }

    /**
     * stop(true) also drops the player's source and position. After that the queue, the asset list
     * and the index go back to empty.
     */
    override fun reset() {
        player!!.stop(true)
        player?.playWhenReady = false
        status = AdPlayer.Status.INITIALIZED
        concatenatedSources.clear()
        assets.clear()
        currentAssetIndex = -1
        ignoreSeek = false
    }

    /**
     * Seeks within the current window.
     */
    override fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun seekTo(position: Double) {
        print("seekTo: $position")
    }

    override fun seekToDefaultPosition() {
        player?.seekToDefaultPosition()
    }

    /**
     * Skips to the start of the next creative. With no next window, ExoPlayer throws on the seek,
     * and the catch then treats the queue as finished and tells listeners once.
     */
    override fun seekToTrackEnd() {
        try {
            // Buffering caused by the skip is not reported as ad buffering.
            ignoreSeek = true
            player!!.seekTo(currentAssetIndex + 1, 0L)
        } catch (e: Exception) {
            ignoreSeek = false
            if (status != AdPlayer.Status.FINISHED) {
                status = AdPlayer.Status.FINISHED
                for (ref in listeners) {
                    ref.get()?.onSeekToTrackEnd(currentAssetIndex)
                }
            }
        }
    }

    /**
     * Reads 0 when there is no player, and writing then does nothing. Writing does not change the
     * muted flag.
     */
    override var volume: Float
        get() = if (player != null) player!!.volume else 0f
        set(value) {
            player?.volume = value
        }

    /**
     * stop leaves the player idle, so needsPrepare makes the next play() prepare the source again.
     */
    override fun stop() {
        imaAdsLoader?.release()
        player?.stop()
        needsPrepare = true
    }

    fun stopTimer() {
        timerDisposable?.dispose()
    }

    /**
     * Converts milliseconds to seconds. Example: 12500 ms gives 12.5.
     */
    override val currentTime: Double
        get() =
        if (player != null) player!!.currentPosition.toDouble() / 1000 else 0.0

    override val name: String
        get() = playerName

    /**
     * Falls back to the player already attached to the view when this class has none.
     */
    override fun getPlayer(): Player? {
        return player ?: playerView?.player
    }

    /**
     * A fixed list of skip, mute and fullscreen.
     */
    override val playerCapabilities: List<PlayerCapabilities>
        get() = capabilities

    override fun getPosition(): Long =
        if (player != null) player!!.currentPosition else 0L

    override fun isBufferingWhilePaused(): Boolean {
        return bufferingWhilePaused
    }

    override fun isMuted(): Boolean {
        return muted
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    /**
     * True while an IMA ad inside the content is playing. It needs the player to exist.
     */
    fun isPlayingAd(): Boolean {
        return player!!.isPlayingAd
    }

    fun getBufferedPosition(): Long {
        return player?.bufferedPosition ?: 0L
    }

    fun getTotalBufferedDuration(): Long {
        return player?.totalBufferedDuration ?: 0L
    }

    override fun status(): AdPlayer.Status {
        return status
    }

    /**
     * Caching is tried in both modes, but only non-raw URLs are added. With enqueueing on, the
     * creative goes into both parallel lists at the given position, 0 up to size.
     */
    override fun enqueue(creativeUrlString: String, index: Int) {
        if (cacheAssetsHint && !creativeUrlString.startsWith(
                "rawresource://",
                ignoreCase = true
            )
        ) {
            CacheManager.addAssetToCache(creativeUrlString, this)
        }
        if (enqueueEnabledHint && index >= 0 && index <= assets.size) {
            assets.add(
                index, Asset(
                    urlString = creativeUrlString,
                    assetState = AssetState.INITIALIZED
                )
            )
            val creativeSource = createAssetSource(creativeUrlString)
            concatenatedSources.addMediaSource(index, creativeSource)
            // An insert at or before the current creative shifts it up. Example: queue [A,B]
            // playing index 1; inserting at 0 makes it 2, inserting at 2 keeps it 1.
            if (currentAssetIndex >= index) currentAssetIndex++
            if (concatenatedSources.size == 1) {
                currentAssetIndex = 0
                ignoreSeek = true
                player?.prepare(concatenatedSources)
            }
        }
    }

    /**
     * The cache entry is found by the source tag, which is the asset URL. Later positions shift
     * down; removing the current asset keeps the index, where the next asset slides in, unless it
     * was the last. Example: current 3, remove 1, current becomes 2; current 0, remove 0, current
     * stays 0 (or becomes -1 when no asset is left).
     */
    override fun dequeue(index: Int) {
        if (index in 0 until assets.size) {
            // Raw-resource creatives are never cached by enqueue, so there is nothing to remove
            // for them.
            if (cacheAssetsHint) {
                val tag = concatenatedSources.getMediaSource(index).tag.toString()
                if (!tag.startsWith("rawresource://", ignoreCase = true)) {
                    CacheManager.removeAssetFromCache(tag)
                }
            }
            assets.removeAt(index)
            concatenatedSources.removeMediaSource(index)
            if (currentAssetIndex > index || (currentAssetIndex == index && index == assets.size)) currentAssetIndex--
        }
    }

    /**
     * A listener already present, judged by equals on the referent, is not added twice.
     */
    override fun addListener(listener: AdPlayer.Listener) {
        pruneListeners()
        for (ref in listeners) {
            if (ref.get() == listener) {
                return
            }
        }
        listeners.add(WeakReference(listener))
    }

    /**
     * Rebuilds audioTracks from the audio formats. Within a renderer, a track is added only when
     * its language differs from the last one added, so consecutive tracks of the same language
     * collapse. Example: en, en, ms, en gives en, ms, en, and the first entry is marked default.
     */
    fun getAudioTracks(): List<AudioTrack> {
        val tracks = ArrayList<AudioTrack>()
        // audioTracks is replaced before it is filled, so it is empty when there is no mapped
        // track info.
        audioTracks = tracks
        val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo
        if (mappedTrackInfo == null) {
            Log.d("ExoVideoPlayer", "getAudioTracks: Tracks []")
            return tracks
        }
        val logMessage = StringBuilder()
        logMessage.append("getAudioTracks: Tracks [\n")
        var isFirst = true
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            val trackSelection = player!!.currentTrackSelections[rendererIndex]
            if (trackGroups.length > 0) {
                var lastLanguage = ""
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups[groupIndex]
                    for (trackIndex in 0 until trackGroup.length) {
                        val status = formatTrackSelection(trackSelection, trackGroup, trackIndex)
                        val trackSupport = formatTrackSupport(
                            mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                        )
                        val format = trackGroup.getFormat(trackIndex)
                        // Only formats whose MIME type contains "audio" count. Tracks without a
                        // language are logged but not listed.
                        if (format.sampleMimeType!!.contains("audio", ignoreCase = false)) {
                            logMessage.append("      ")
                                .append(status)
                                .append(" Track:")
                                .append(trackIndex)
                                .append(", ")
                                .append(Format.toLogString(trackGroup.getFormat(trackIndex)))
                                .append(", supported=")
                                .append(trackSupport)
                                .append("\n")
                            // one track per language, the first one found is the default
                            if (!TextUtils.isEmpty(format.language) && !format.language!!.contentEquals(lastLanguage)) {
                                lastLanguage = format.language!!
                                // The first track added in the whole call is flagged in both
                                // boolean positions, and every later one is flagged false.
                                val audioTrack = AudioTrack(
                                    format.language,
                                    format.language,
                                    rendererIndex,
                                    groupIndex,
                                    trackIndex,
                                    format.id,
                                    isFirst,
                                    isFirst
                                )
                                if (isFirst) {
                                    isFirst = false
                                }
                                tracks.add(audioTrack)
                            }
                        }
                    }
                }
                if (trackSelection != null) {
                    for (selectionIndex in 0 until trackSelection.length()) {
                        val metadata = trackSelection.getFormat(selectionIndex).metadata
                        if (metadata != null) {
                            Log.d("ExoVideoPlayer", "    Metadata [")
                            logMetadata(metadata, "      ")
                            Log.d("ExoVideoPlayer", "    ]")
                            break
                        }
                    }
                }
            }
        }
        Log.d("ExoVideoPlayer", logMessage.append("]\n").toString())
        return tracks
    }

    fun selectSubtitle(selectedSubtitleModel: Caption?) {
        trackSelector!!.currentMappedTrackInfo
    }

    /**
     * Seconds since construction with two decimals. Example: 12340 ms gives "12.34".
     */
    private val elapsedTimeString: String
        get() = formatTimeValue(SystemClock.elapsedRealtime() - startTimeMillis)

    /**
     * Each asset moves through these in order, NONE to LOADING to LOADING_FINISHED, so onLoading
     * and onLoadingFinished are each sent at most once per asset.
     */
    private enum class LastLoadingCallbackSent {
        NONE, LOADING, LOADING_FINISHED
    }

    /**
     * Builds a queue source tagged with its URL. Raw resources are read from the app package.
     * Other URLs get DASH, HLS or progressive by their extension, with the query left out of the
     * type check.
     */
    private fun createAssetSource(streamUrl: String): MediaSource {
        val url = Uri.parse(streamUrl)
        val uriWithoutQuery = Uri.parse(streamUrl).buildUpon().clearQuery().build()
        if (streamUrl.startsWith("rawresource://", ignoreCase = true)) {
            val dataSourceFactory = DataSource.Factory { RawResourceDataSource(appContext) }
            return ProgressiveMediaSource.Factory(dataSourceFactory)
                .setTag(streamUrl)
                .createMediaSource(url)
        }
        // Network creatives are fetched over HTTP with a fixed user agent.
        val factory = DefaultHttpDataSourceFactory("ArtemisKotlin")
        val contentType = Util.inferContentType(uriWithoutQuery)
        return when (contentType) {
            C.TYPE_DASH -> DashMediaSource.Factory(factory)
                .setTag(streamUrl)
                .createMediaSource(url)
            C.TYPE_HLS -> HlsMediaSource.Factory(factory)
                .setTag(streamUrl)
                .createMediaSource(url)
            else -> {
                // Only progressive creatives are read through the cache. DASH and HLS always go to
                // the network.
                if (cacheAssetsHint) {
                    ProgressiveMediaSource.Factory(CacheManager.getCacheDataSourceFactory(factory))
                        .setTag(streamUrl)
                        .createMediaSource(url)
                } else {
                    ProgressiveMediaSource.Factory(factory)
                        .setTag(streamUrl)
                        .createMediaSource(url)
                }
            }
        }

    }

    companion object {
        /**
         * Titles equal to one of these are not reported as stream titles, and handleMetadata
         * treats them as no title.
         */
        private val adBreakLengths: List<String> =
            listOf("ADBREAK_LENGTH_30000", "ADBREAK_LENGTH_60000")
        /**
         * The US locale keeps a dot as the decimal mark whatever the device locale. Grouping is
         * off, so 1234.5 shows as "1234.50".
         */
        private val timeFormat = NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isGroupingUsed = false
        }

        /**
         * C.TIME_UNSET is shown as "?".
         */
        private fun formatTimeValue(timeMs: Long): String {
            return if (timeMs == C.TIME_UNSET) "?" else timeFormat.format(timeMs / 1000.0)
        }

        /**
         * A track counts as selected only when the selection's group is this very group object and
         * contains the track index.
         */
        private fun formatTrackSelection(
            selection: TrackSelection?,
            group: TrackGroup,
            trackIndex: Int
        ): String {
            val isSelected =
                selection != null && selection.trackGroup === group && selection.indexOf(
                    trackIndex
                ) != C.INDEX_UNSET
            return formatEnabled(isSelected)
        }

        /**
         * A group with fewer than two tracks cannot adapt, so it shows N/A. Codes other than the
         * three listed show "?".
         */
        private fun formatAdaptiveSupport(trackCount: Int, adaptiveSupport: Int): String {
            if (trackCount < 2) return "N/A"
            return when (adaptiveSupport) {
                16 -> "YES"
                0 -> "NO"
                8 -> "YES_NOT_SEAMLESS"
                else -> "?"
            }
        }

        /**
         * Only the two listed reasons get names in the log, and every other reason shows "?".
         */
        private fun formatDiscontinuityReason(reason: Int): String {
            return when (reason) {
                1 -> "SEEK"
                5 -> "INTERNAL"
                else -> "?"
            }
        }

        /**
         * Turns a support code into a log label. Codes that are not listed show "?".
         */
        private fun formatTrackSupport(formatSupport: Int): String {
            return when (formatSupport) {
                4 -> "YES"
                1 -> "NO_UNSUPPORTED_TYPE"
                2 -> "NO_UNSUPPORTED_DRM"
                3 -> "NO_EXCEEDS_CAPABILITIES"
                0 -> "NO"
                else -> "?"
            }
        }

        private fun formatRepeatMode(repeatMode: Int): String {
            return when (repeatMode) {
                0 -> "OFF"
                1 -> "ONE"
                2 -> "ALL"
                else -> "?"
            }
        }

        /**
         * One-letter state labels for the state log line. Unknown states show "?".
         */
        private fun formatPlaybackState(state: Int): String {
            return when (state) {
                2 -> "B"
                4 -> "E"
                3 -> "R"
                1 -> "I"
                else -> "?"
            }
        }

        private fun formatEnabled(enabled: Boolean): String {
            return if (enabled) "[X]" else "[ ]"
        }

    }

    /**
     * Per-asset load progress, moved by the analytics load callbacks and by advanceAsset.
     */
    private enum class AssetState {
        INITIALIZED, LOADING, COMPLETED, FAILED, CANCELED
    }

    /**
     * One queued creative. It stands at the same index as its source in concatenatedSources.
     */
    private data class Asset(
        var urlString: String,
        var assetState: AssetState = AssetState.INITIALIZED,
        var lastLoadingCallbackSent: LastLoadingCallbackSent = LastLoadingCallbackSent.NONE
    )

    /**
     * Gathers ICY and ID3 frames of one batch into key/value tags for ad listeners. Along the way
     * it picks out url, description, title and artist; a later entry overwrites an earlier value.
     * Changes in these values go to metaDataChangedListener.
     */
    private fun handleMetadata(metadata: Metadata) {
        val tags = mutableListOf<AdPlayer.MetadataItem>()
        var url = ""
        var description = ""
        var title = ""
        var artist = ""
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            // An ICY title fills description, not title, so it never triggers
            // onStreamTitleChanged. Example: "Artist - Song" only shows up in tags and the log.
            if (entry is IcyInfo) {
                entry.title?.let {
                    description = it
                    tags.add(AdPlayer.MetadataItem("title", it))
                }
                entry.url?.let {
                    url = it
                    tags.add(AdPlayer.MetadataItem("url", it))
                }
            } else if (entry is TextInformationFrame) {
                if (!entry.value.isNullOrEmpty()) {
                    description = entry.value.toString()
                    tags.add(AdPlayer.MetadataItem("value", description))
                }
                if (!entry.description.isNullOrEmpty()) {
                    tags.add(AdPlayer.MetadataItem("description", entry.description.toString()))
                }
                // The ID3 frame ids TIT2 (title) and TPE1 (lead artist) fill title and artist.
                if (!entry.value.isNullOrEmpty() && entry.id == "TIT2") {
                    title = entry.value.toString()
                    tags.add(AdPlayer.MetadataItem("title", title))
                }
                if (!entry.value.isNullOrEmpty() && entry.id == "TPE1") {
                    artist = entry.value.toString()
                    tags.add(AdPlayer.MetadataItem("artist", artist))
                }
            } else if (entry is ApicFrame) {
                if (!entry.description.isNullOrEmpty()) {
                    tags.add(AdPlayer.MetadataItem("description", entry.description.toString()))
                }
                if (!entry.mimeType.isNullOrEmpty()) {
                    tags.add(AdPlayer.MetadataItem("mimeType", entry.mimeType.toString()))
                }
            } else if (entry is CommentFrame) {
                if (!entry.text.isNullOrEmpty()) {
                    Log.i("ExoVideoPlayer", "comment meta data frame received")
                    tags.add(AdPlayer.MetadataItem("text", entry.text.toString()))
                    // A comment whose text contains "adContext" is passed on whole to onMetaData.
                    if (entry.text.toString().contains("adContext", ignoreCase = false)) {
                        Log.e("Ads", "Ad Meta Data received " + entry.text)
                        basePlayer.metaDataChangedListener?.onMetaData(entry.text.toString())
                    }
                }
            } else if (entry is UrlLinkFrame) {
                if (!entry.url.isNullOrEmpty()) {
                    url = entry.url.toString()
                }
            } else if (entry is PrivFrame || entry is GeobFrame) {
                // no-op
            } else if (entry is Id3Frame) {
                // no-op
            } else if (entry is EventMessage) {
                // no-op
            }
        }
        /**
         * Each value is reported only when it differs from the last one reported. Example: the
         * same TIT2 in two batches gives one onStreamTitleChanged.
         */
        if (basePlayer.metaDataChangedListener != null) {
            if (title.isNotEmpty() && lastTitle != title && !adBreakLengths.contains(title)) {
                lastTitle = title
                basePlayer.metaDataChangedListener?.onStreamTitleChanged(title)
            }
            if (artist.isNotEmpty() && lastArtist != artist) {
                lastArtist = artist
                basePlayer.metaDataChangedListener?.onArtistChanged(artist)
            }
        }
        /**
         * Ad listeners get every batch's tags, even an empty list.
         */
        listeners.forEach {
            it.get()?.onMetadata(tags)
        }
        /**
         * A batch of two or more entries that gives none of the four values counts as metadata
         * cleared.
         */
        if ((url.isEmpty() && description.isEmpty() && artist.isEmpty() && title.isEmpty()) && metadata.length() > 1) {
            if (title.isEmpty() || adBreakLengths.contains(title)) {
                basePlayer.metaDataChangedListener?.onMetaDataCleared()
            }
        }
        /**
         * Each distinct URL is handled once. It is stored before parsing, so a URL that fails to
         * parse is not tried again on the next batch.
         */
        if (lastMetadataUrl != url && url.isNotEmpty()) {
            Log.d("ExoVideoPlayer", "Metadata: $description | $url")
            try {
                lastMetadataUrl = url
                // Decodes percent escapes and turns '+' into a space before the JSON parse.
                // Example: "a%20b+c" becomes "a b c".
                val decodedUrlString = URLDecoder.decode(lastMetadataUrl)
                val data = Gson().fromJson(
                    decodedUrlString,
                    StreamMetadata::class.java
                )
                if (basePlayer.metaDataChangedListener != null) {
                    // a payload that is not stream metadata is reported like a parse failure
                    data!!.song?.let { basePlayer.metaDataChangedListener?.onSongChanged(it) }
                }
            } catch (ex: Exception) {
                basePlayer.metaDataChangedListener?.onMetaDataCleared()
            }
        }
    }

    /**
     * Writes one log line per entry. The specific ID3 frame types are tested before the generic
     * Id3Frame branch, so they keep their detailed lines.
     */
    private fun logMetadata(metadata: Metadata, prefix: String) {
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            if (entry is TextInformationFrame) {
                val line = String.format(
                    "%s: value=%s",
                    entry.id, entry.value
                )
                Log.d("ExoVideoPlayer", prefix + line)
            } else if (entry is UrlLinkFrame) {
                val line = String.format(
                    "%s: url=%s",
                    entry.id, entry.url
                )
                Log.d("ExoVideoPlayer", prefix + line)
            } else if (entry is PrivFrame) {
                val line = String.format(
                    "%s: owner=%s",
                    entry.id, entry.owner
                )
                Log.d("ExoVideoPlayer", prefix + line)
            } else if (entry is GeobFrame) {
                val line = String.format(
                    "%s: mimeType=%s, filename=%s, description=%s",
                    entry.id, entry.mimeType, entry.filename, entry.description
                )
                Log.d("ExoVideoPlayer", prefix + line)
            } else if (entry is ApicFrame) {
                val line = String.format(
                    "%s: mimeType=%s, description=%s",
                    entry.id, entry.mimeType, entry.description
                )
                Log.d("ExoVideoPlayer", prefix + line)
            } else if (entry is CommentFrame) {
                val line = String.format(
                    "%s: language=%s, description=%s",
                    entry.id, entry.language, entry.description
                )
                Log.d("ExoVideoPlayer", prefix + line)
            } else if (entry is Id3Frame) {
                val line = String.format(
                    "%s", entry.id
                )
                Log.d("ExoVideoPlayer", prefix + line)
            } else if (entry is EventMessage) {
                val line = String.format(
                    "EMSG: scheme=%s, id=%d, value=%s",
                    entry.schemeIdUri, entry.id, entry.value
                )
                Log.d("ExoVideoPlayer", prefix + line)
            }
        }
    }

    /**
     * audioId indexes the list from the last getAudioTracks call. The index is stored only when
     * the override was applied.
     */
    fun selectAudioTrack(audioId: Int) {
        val track = audioTracks!![audioId]
        val applied = applyTrackOverride(track.rendererIndex, track.groupIndex, track.trackIndex, false)
        if (applied) {
            selectedAudioIndex = audioId
        }
    }

    /**
     * Pins the renderer to one track, or to every track when auto is set, and enables that
     * renderer. It returns false when there is no mapped info and true once the parameters are
     * set.
     */
    private fun applyTrackOverride(
        rendererIndex: Int,
        groupIndex: Int,
        trackIndex: Int,
        auto: Boolean
    ): Boolean {
        val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo ?: return false
        val groups = mappedTrackInfo.getTrackGroups(rendererIndex) ?: return false
        var override = DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
        // Example: a group of three tracks gives the indices 0, 1 and 2.
        if (auto) {
            // adaptive selection over every track of the first group
            val group = groups[0]
            val tracks = IntArray(group.length) { it }
            override = DefaultTrackSelector.SelectionOverride(groupIndex, *tracks)
        }
        val parameters = trackSelector!!.buildUponParameters()
            .setRendererDisabled(rendererIndex, false)
            .setSelectionOverride(rendererIndex, groups, override)
            .build()
        // Setting the parameters makes the selector choose again, which raises a tracks change
        // and, for audio, a format change.
        trackSelector!!.setParameters(parameters)
        return true
    }

    /**
     * The IMA loader is bound to the player and kept so that stop and release can free it. The ad
     * tag becomes the request URI only when it is a valid URL; otherwise the content plays without
     * ads. The ad overlay comes from
     * playerView, so a view must be set before ads show.
     */
    private fun createAdsMediaSource(contentMediaSource: MediaSource, vmap: String): MediaSource {
        val loaderBuilder = ImaAdsLoader.Builder(appContext)
        loaderBuilder.setAdEventListener { onAdEvent(it) }
            .setAdErrorListener { onAdError(it) }
        // The old loader is detached from the player before it is released, so only the new loader
        // stays bound.
        imaAdsLoader?.setPlayer(null)
        imaAdsLoader?.release()
        imaAdsLoader = loaderBuilder.build()
        imaAdsLoader?.setPlayer(player)
        val adTagUriBuilder = DataSpec.Builder()
        if (URLUtil.isValidUrl(vmap)) {
            adTagUriBuilder.setUri(Uri.parse(vmap))
        } else {
            return contentMediaSource
        }
        val adTagUri = adTagUriBuilder.build()
        // The ad tag string also serves as the ads id. The lambda supplies the view overlay each
        // time the ad UI needs it.
        return AdsMediaSource(
            contentMediaSource, adTagUri, vmap, adsMediaSourceFactory, imaAdsLoader!!
        ) {
            playerView!!.overlayFrameLayout!!
        }
    }

    /**
     * STARTED and COMPLETED reach adListener on every ad. This is apart from the once-per-instance
     * start and end sent by updatePlaybackState and the timer. Other event types are only logged.
     */
    private fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> {
                Log.d(
                    "ExoVideoPlayer",
                    "Ad Load Play: "
                )
                basePlayer.adListener?.onAdStart()
            }
            AdEvent.AdEventType.SKIPPED -> {
                basePlayer.adListener?.onAdSkipped()
            }
            AdEvent.AdEventType.PAUSED -> {
                Log.d(
                    "ExoVideoPlayer",
                    "Ad Load Pause: "
                )
            }
            AdEvent.AdEventType.COMPLETED -> {
                Log.d(
                    "ExoVideoPlayer",
                    "Ad Load Completed: "
                )
                basePlayer.adListener?.onAdEnd()
            }
            else -> Log.d(
                "ExoVideoPlayer",
                "Ad Unhandled Status: " + adEvent.type.name
            )
        }
    }

    /**
     * Every ad error is reported to adListener with the same fixed text. The event's details are
     * not passed on.
     */
    private fun onAdError(adEvent: AdErrorEvent) {
        Log.d(
            "ExoVideoPlayer",
            "Ad Load Error: "
        )
        basePlayer.adListener?.onAdLog("ExoVideoPlayer", "LoadError: ")
    }

    /**
     * Turns off the built-in controls, sets a black background and binds the player when one
     * exists.
     */
    private fun attachPlayerView() {
        playerView!!.useController = false
        playerView!!.setBackgroundColor(Color.BLACK)
        if (player != null) {
            playerView!!.player = player
        }
    }

    /**
     * After each load, once non-ad content is ready, audio tracks, captions, first frame and (while
     * it plays) play state are delivered once, then the muted playlist volume is restored. Ad start
     * is sent once per instance.
     */
    private fun updatePlaybackState() {
        if (!playbackReady) {
            return
        }
        if (isPlayingAd()) {
            if (!adStartNotified) {
                basePlayer.adListener?.onAdStart()
                adStartNotified = true
            }
        } else if (!contentStarted) {
            basePlayer.audioTracksListener?.onAudioTracksChanged(getAudioTracks())
            basePlayer.captionsListListener?.onCaptionsList(metadataList)
            basePlayer.firstFrameListener?.onFirstFrame()
            // A load paused (READY has just reported PAUSED) is not playing.
            if (player?.playWhenReady == true) basePlayer.playListener?.onPlayStateChanged("PLAYING")
            contentStarted = true

            restoreVolume()
        }

        // This is true only on the edge from ad to content. onAdEnd is sent there once per
        // instance, shared with the timer through adCompleteSent.
        if (wasInAd != isPlayingAd() && wasInAd && !isPlayingAd() && !adCompleteSent) {
            basePlayer.adListener?.onAdEnd()
            adCompleteSent = true
        }
        wasInAd = isPlayingAd()
        playbackReady = true
    }

    /**
     * Only playlist loads set the flag, so only their silent start is lifted to full volume.
     */
    private fun restoreVolume() {
        if (restoreVolumeOnStart) {
            player?.volume = 1.0f
        }
    }

    /**
     * Ticks once at once (startWith 0) and then every second, on the main thread. Each tick
     * reports buffering, then either the end of the stream or its progress. An unknown duration
     * (C.TIME_UNSET is negative) skips everything after the buffer report.
     */
    private fun startPositionTimer() {
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
            .startWith(0L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val position = player!!.currentPosition
                val duration = player!!.duration
                basePlayer.bufferChangeListener?.onBufferChanged(
                    player!!.bufferedPercentage, getBufferedPosition(), getTotalBufferedDuration()
                )
                if (duration >= 0L) {
                    // Example: position 30000 and duration 30000. In content this sends onComplete
                    // and stops the timer. In an ad it sends onAdEnd once and the timer keeps
                    // running.
                    if (position >= duration) {
                        if (isPlayingAd()) {
                            if (!adCompleteSent) {
                                basePlayer.adListener?.onAdEnd()
                                adCompleteSent = true
                            }
                        } else {
                            basePlayer.completeListener?.onComplete()
                            timerDisposable!!.dispose()
                        }
                    } else {
                        if (isPlayingAd()) {
                            basePlayer.adListener?.onAdProgress(position, duration)
                        } else {
                            for (tl in basePlayer.timeListeners) {
                                tl.onTimeChanged(position, duration)
                            }
                        }
                    }
                }
            }, { e ->
                Log.e(this@AstroExoPlayer::class.java.simpleName, e.stackTraceToString())
            })
        // The timer joins disposables, so onPause and onDestroy stop it along with everything else
        // there.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(timerDisposable!!)
    }

    /**
     * The listener is moved from the old meter to the new one, so only the meter of the current
     * load reports bitrates.
     */
    private fun resetBandwidthMeter() {
        bandwidthMeter?.removeEventListener(bandwidthListener)
        bandwidthMeter = DefaultBandwidthMeter.Builder(appContext).build()
        bandwidthMeter!!.addEventListener(bandwidthHandler, bandwidthListener)
    }

    /**
     * After this, bitrate reports stop until the next load builds a new meter.
     */
    private fun releaseBandwidthMeter() {
        bandwidthMeter?.removeEventListener(bandwidthListener)
        bandwidthMeter = null
    }

    /**
     * Marks the creative COMPLETED. Listeners hear onLoadingFinished only if onLoading was sent
     * for it first, and only once.
     */
    private fun advanceAsset(index: Int) {
        if (index in 0 until assets.size) {
            val assetState = assets[index]
            assetState.assetState = AssetState.COMPLETED
            if (assetState.lastLoadingCallbackSent == LastLoadingCallbackSent.LOADING) {
                assetState.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING_FINISHED
                listeners.forEach { weakRef ->
                    weakRef.get()?.onLoadingFinished(if (enqueueEnabledHint) index else null)
                }
            }
        }
    }

    /**
     * ConcurrentLinkedQueue allows removal during iteration, so cleared references can be dropped
     * inside the loop.
     */
    private fun pruneListeners() {
        for (ref in listeners) {
            if (ref.get() == null) {
                listeners.remove(ref)
            }
        }
    }

    /**
     * Chunkless preparation lets HLS prepare from the playlists alone when they describe the
     * streams. RetryLoadPolicy governs load retries, and source events reach mediaSourceListener
     * on mainHandler.
     */
    private fun createHlsSource(
        streamUrl: String,
        onlineDataSourceFactory: DataSource.Factory
    ): MediaSource {
        val mediaSource = HlsMediaSource.Factory(onlineDataSourceFactory)
            .setAllowChunklessPreparation(true)
            .setLoadErrorHandlingPolicy(RetryLoadPolicy())
            .createMediaSource(MediaItem.fromUri(streamUrl))
        mediaSource.addEventListener(mainHandler!!, mediaSourceListener)
        return mediaSource
    }

    /**
     * Progressive streams use the same retry policy and event listener as HLS.
     */
    private fun createProgressiveSource(
        streamUrl: String,
        onlineDataSourceFactory: DataSource.Factory
    ): MediaSource {
        val mediaSource = ProgressiveMediaSource.Factory(onlineDataSourceFactory)
            .setLoadErrorHandlingPolicy(RetryLoadPolicy())
            .createMediaSource(
                MediaItem.fromUri(streamUrl)
            )
        mediaSource.addEventListener(mainHandler!!, mediaSourceListener)
        return mediaSource
    }

    /**
     * DASH segments and the manifest both come from the given factory. Unlike HLS and progressive,
     * no custom retry policy is set.
     */
    private fun createDashSource(
        streamUrl: String,
        onlineDataSourceFactory: DataSource.Factory
    ): MediaSource {
        val dashChunkSourceFactory =
            DefaultDashChunkSource.Factory(
                onlineDataSourceFactory
            )

        val mediaSource: MediaSource = DashMediaSource.Factory(
            dashChunkSourceFactory,
            onlineDataSourceFactory
        ).createMediaSource(
            MediaItem.fromUri(streamUrl)
        )
        mediaSource.addEventListener(mainHandler!!, mediaSourceListener)
        return mediaSource
    }

    /**
     * Maps the code used by callers to an AspectRatioFrameLayout mode. Unknown codes fall back to
     * FIT.
     */
    private fun toExoResizeMode(resizeMode: Int): Int {
        return when (resizeMode) {
            1 -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            2 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            3 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            4 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            5 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

}
