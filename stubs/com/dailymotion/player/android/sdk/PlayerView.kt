// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. The player host view. No video is streamed here: the view
// keeps the player's state (content, position, mute, paused, fullscreen), sends the SDK's bridge
// messages to its PlayerWebView, and reports each change to the listeners it was created with.
// As the SDK's web player does, it confirms play and pause later on the main thread, and reports
// the length of the video it loads (taken from the video's id, as no stream is fetched). While
// playing, its time passes and is reported each second, until a pause or the video's end, where
// it pauses and then ends, as a web video does; a play after the end starts again from 0.
package com.dailymotion.player.android.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ima.ImaWrapper
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.PlayerWebView

class PlayerView internal constructor(
    context: Context,
    private var playerListener: PlayerListener?,
    private var videoListener: VideoListener?,
    private var adListener: AdListener?,
) : FrameLayout(context) {

    internal var playerWebView: PlayerWebView? = PlayerWebView()
    internal var imaWrapper: ImaWrapper? = ImaWrapper()

    private var videoId: String? = null
    private var started = false
    private var paused = true
    private var muted = false
    private var position = 0L
    private var duration = 0L
    private val main = Handler(Looper.getMainLooper())
    private val tick: Runnable = Runnable {
        if (paused) return@Runnable
        position++
        videoListener?.onVideoTimeChange(this, position)
        if (position < duration) main.postDelayed(tick, 1000)
        else { paused = true; videoListener?.onVideoPause(this); videoListener?.onVideoEnd(this) }
    }

    fun loadContent(video: String? = null, playlist: String? = null, startTime: Long? = null) {
        videoId = video ?: playlist
        position = startTime ?: 0L
        started = false
        paused = true
        main.removeCallbacks(tick)
        videoListener?.onVideoBuffering(this)
        // Seconds, 1 to 10 minutes, the same for the same id.
        duration = 60L + Math.floorMod(videoId.hashCode(), 540)
        main.post { videoListener?.onVideoDurationChange(this, duration) }
    }

    fun play() {
        if (videoId == null || !paused) return
        paused = false
        if (position >= duration) position = 0L
        val start = !started
        started = true
        main.post {
            if (start) videoListener?.onVideoStart(this)
            videoListener?.onVideoPlay(this)
            main.removeCallbacks(tick)
            main.postDelayed(tick, 1000)
        }
    }

    fun pause() {
        if (paused) return
        paused = true
        main.removeCallbacks(tick)
        main.post { videoListener?.onVideoPause(this) }
    }

    fun seekTo(time: Long) {
        SeekAction(this, time).invoke()
        position = time
        videoListener?.onVideoSeekEnd(this, time)
        videoListener?.onVideoTimeChange(this, time)
    }

    fun setMute(mute: Boolean) {
        SetMuteAction(this, mute).invoke()
        muted = mute
        playerListener?.onPlayerVolumeChange(this, if (mute) 0L else 1L, mute)
    }

    fun setFullscreen(fullscreen: Boolean, orientation: Orientation = Orientation.Landscape) {
        SetFullscreenAction(this, fullscreen, orientation).invoke()
    }

    fun destroy() {
        paused = true
        main.removeCallbacks(tick)
        playerWebView = null
        imaWrapper = null
        playerListener = null
        videoListener = null
        adListener = null
    }
}
