/*
 * Player view contract. The host registers a VideoPlayerListener and pushes position and duration
 * in milliseconds, play, mute, cast and full-screen state into the view. It also receives touches
 * as a View.OnTouchListener.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import android.view.View

interface VideoPlayerView : View.OnTouchListener {
    fun setListener(listener: VideoPlayerListener): Boolean
    fun setPosition(position_ms: Long)
    fun setDuration(duration_ms: Long)
    fun setPlaying(isPlaying: Boolean)
    fun setCastingState(isCasting: Boolean, deviceName: String)
    fun setMuted(mute: Boolean)
    val view: View
    fun isInitialized(): Boolean
    fun setFullScreen(isFullScreen: Boolean)
}
