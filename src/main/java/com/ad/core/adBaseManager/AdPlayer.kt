/*
 * Declares the contract an ad playback engine fulfils. It covers descriptive properties, volume
 * and position, transport controls, loading of creative URLs, and listener registration for
 * lifecycle callbacks. Video-surface, video-state and queue operations have empty default bodies,
 * so implementers that lack those features need not override them.
 */
package com.ad.core.adBaseManager

import android.view.Surface
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState

interface AdPlayer {
    val name: String
    val version: String

    var volume: Float
    /**
     * Nullable, unlike currentTime, so callers must handle a player that reports no duration.
     */
    val duration: Double?
    val currentTime: Double
    val playerCapabilities: List<PlayerCapabilities>
    val playerState: List<PlayerState>
    fun play()
    fun pause()
    fun reset()
    fun load(creativeUrlString: String)
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun status(): Status
    fun seekToTrackEnd()
    fun isBufferingWhilePaused(): Boolean

    var enqueueEnabledHint: Boolean
    var cacheAssetsHint: Boolean

    /**
     * Lets video-capable players configure their video state.
     */
    fun setVideoState(videoState: AdVideoState?) {}

    fun setVideoSurface(surface: Surface) {}
    fun clearVideoSurface(surface: Surface) {}

    /**
     * The default is a no-op, so an enqueue on a player that does not override it is silently
     * ignored.
     */
    fun enqueue(creativeUrlString: String, index: Int) {}
    fun dequeue(index: Int) {}

    data class MetadataItem(val key: String, val value: String)

    interface Listener {
        /**
         * The index is nullable, so listeners must handle load events that carry no track index.
         */
        fun onLoading(index: Int?)
        fun onLoadingFinished(index: Int?)
        fun onBuffering()
        fun onBufferingFinished()
        fun onPlay()
        fun onPause()
        fun onResume()
        fun onVolumeChanged(volume: Float) {}
        fun onError(error: String)
        fun onEnded()
        fun onSeekToTrackEnd(currentTrackIndex: Int)
        fun onTrackChanged(newTrackIndex: Int) {}
        /**
         * The player is passed in, so one listener can tell apart size changes from several
         * players.
         */
        fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {}
        fun onMetadata(metadataList: List<MetadataItem>) {}
    }

    enum class Status {
        INITIALIZED,
        FAILED,
        BUFFERING,
        BUFFERING_FINISHED,
        PLAYING,
        PAUSED,
        FINISHED,
        UNKNOWN,
    }
}
