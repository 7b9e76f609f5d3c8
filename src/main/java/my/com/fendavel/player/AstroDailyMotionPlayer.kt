/*
 * Wraps a Dailymotion web player view behind PlayerApi, forwarding every member not overridden
 * here to basePlayer, whose listener fields receive everything this class reports. attachView must
 * run first: it stores the view and its context in the lateinit fields and then calls initialize.
 * initialize registers a WebView error listener, a link-opening WebViewClient and an event
 * listener. The event listener turns each player event type into log lines and basePlayer
 * callbacks, and it sets playerReady, which updatePlayback checks before acting.
 */
package my.com.fendavel.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dailymotion.android.a.a.d.f0
import com.dailymotion.android.a.a.d.g0
import com.dailymotion.android.a.a.d.i0
import com.dailymotion.android.a.a.d.j0
import com.dailymotion.android.a.a.d.k0
import my.com.fendavel.player.model.MediaStream
import my.com.fendavel.player.view.PlayerView

/**
 * Callbacks are read from this basePlayer, so listeners must be registered on the same instance
 * that is passed here.
 */
class AstroDailyMotionPlayer(
    val basePlayer: BasePlayer = BasePlayer()
) : PlayerApi by basePlayer {

    /**
     * Set only by attachView; reading it before a matching view is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerView: com.dailymotion.android.a.a.b
    /**
     * Taken from the attached view and used to start activities for clicked links.
     */
    private lateinit var context: Context
    /**
     * Stays false until the event listener sees a g_2 event, and nothing here resets it.
     */
    private var playerReady = false
    /**
     * Replaced by the list from an a0 event, or by a single "240" entry when that list is null.
     */
    private var qualities = listOf<String>()
    /**
     * Last position sent to timeListeners; -1 means nothing has been sent yet.
     */
    private var lastPosition: Long = -1

    /**
     * Delegates to loadVideo with no quality list, no title and no mute flag, and a start of 0.
     */
    override fun loadStream(videoStreamUrl: String) {
        loadVideo(videoStreamUrl, null, null, 0, null)
    }

    /**
     * The view's buffered time is multiplied by 1000, so 12.5 becomes 12500.
     */
    val bufferedPosition: Long
        get() = (playerView.getBufferedTime() * 1000).toLong()

    /**
     * How far the buffer reaches past the current position: buffered 30000 at position 18000 gives
     * 12000.
     */
    val bufferAhead: Long
        get() = bufferedPosition - position

    override fun enableFullscreen() {
        playerView.setFullscreenButton(true)
    }

    override val duration: Long
        get() = (playerView.getDuration() * 1000).toLong()

    /**
     * Returns getPosition as is, without the factor of 1000 that duration applies.
     */
    override val position: Long
        get() = playerView.getPosition()

    override fun seekBy(seconds: Int) {
        // getPosition is divided by 1000 before seconds is added, and the sum is capped at
        // getDuration. For example, 65000 plus 10 gives 75, which a duration of 70.0 caps to 70.
        var position = playerView.getPosition() / 1000 + seconds
        if (position > playerView.getDuration()) {
            position = playerView.getDuration().toLong()
        }
        playerView.p(position)
    }

    /**
     * Needs playerView and context, which attachView sets just before calling this.
     */
    override fun initialize() {
        playerView.setWebViewErrorListener(object : com.dailymotion.android.a.a.b.d {

            // Shared by all four callbacks; when a callback's detail is null, listeners are sent
            // the previously stored message again.
            private var lastError: String = ""

            // Logs the error, keeps its description, and then notifies every error listener with a
            // Throwable carrying lastError.
            override fun a(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                log("WebView [${view?.hashCode() ?: 0}] received an error with code: ${errorCode}, description: ${description} from URL: $failingUrl")
                description?.let {
                    lastError = it
                }
                basePlayer.errorListeners.forEach {
                    it.onError(Throwable(lastError))
                }
            }

            override fun b(view: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
                log("WebView [${view?.hashCode() ?: 0}] received an SSL error with primaryCode: ${sslError?.primaryError}")
                sslError?.let {
                    // Only the numeric primary error code, as text, becomes the message.
                    lastError = it.primaryError.toString()
                }
                basePlayer.errorListeners.forEach {
                    it.onError(Throwable(lastError))
                }
            }

            override fun c(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                log("WebView [${view?.hashCode() ?: 0}] received an error with code: ${error?.errorCode}, description: ${error?.description}from URL: ${request?.url?.toString()}")
                error?.let {
                    // The description is a CharSequence, so it is turned into a String for the
                    // message.
                    lastError = it.description.toString()
                }
                basePlayer.errorListeners.forEach {
                    it.onError(Throwable(lastError))
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                response: WebResourceResponse?
            ) {
                log("WebView [${view?.hashCode() ?: 0}] received an HTTP error with statusCode: ${response?.statusCode}")
                response?.let {
                    // The response's reason phrase becomes the message.
                    lastError = it.reasonPhrase
                }
                basePlayer.errorListeners.forEach {
                    it.onError(Throwable(lastError))
                }
            }
        })
        // Each link the page tries to load is reported to urlListener and opened by an external
        // activity; returning true stops the WebView from loading it. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work when context is not an Activity.
        playerView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                basePlayer.urlListener?.onUrlClicked(url)
                val urlIntent = Intent(Intent.ACTION_VIEW)
                urlIntent.data = Uri.parse(url)
                urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(urlIntent)
                return true
            }
        })
        // Branches that do not call basePlayer only log the event.
        playerView.setEventListener { event: com.dailymotion.android.a.a.d.w ->
            if (event is com.dailymotion.android.a.a.d.g_2) {
                log(event.a())
                playerReady = true
            } else if (event is f0) {
                log(event.a())
            } else if (event is com.dailymotion.android.a.a.d.q) {
                log(event.a())
            } else if (event is com.dailymotion.android.a.a.d.z) {
                val currentPosition = position
                val bufferSize = bufferAhead
                val bufferedPosition = bufferedPosition
                // The share of the remaining time that is already buffered, with 0 when no time
                // remains, which avoids dividing by zero. For example, duration 100000, position
                // 40000 and bufferAhead 15000 give 100*15000/60000 = 25.
                val percentage = if (duration - currentPosition == 0L) 0 else (100 * bufferSize / (duration - currentPosition)).toInt()
                log(event.a() + " (bufferSize: $bufferSize, bufferedPosition: $bufferedPosition, bufferedPercentage: $percentage)")
                basePlayer.bufferChangeListener?.onBufferChanged(percentage, bufferedPosition, bufferSize)
            } else if (event is com.dailymotion.android.a.a.d.j_2) {
                log(event.a() + " (duration: " + duration + ")")
            } else if (event is g0) {
                // Repeated events at an unchanged position are dropped, so time listeners never
                // get the same position twice in a row.
                if (position == lastPosition) {
                    return@setEventListener
                }
                log(event.a() + " (position: " + position + ", duration: " + duration + ")")

                basePlayer.timeListeners?.forEach { it.onTime(position, duration) }

                lastPosition = position
            } else if (event is com.dailymotion.android.a.a.d.e_2 || event is com.dailymotion.android.a.a.d.d0 || event is com.dailymotion.android.a.a.d.c0) {
                log(event.a() + " (currentTime: " + position + ")")
                basePlayer.seekedListener?.onSeeked()
            } else if (event is j0) {
                log(event.a())
            } else if (event is com.dailymotion.android.a.a.d.d || event is com.dailymotion.android.a.a.d.c || event is com.dailymotion.android.a.a.d.y) {
                // Three event types count as playing and are reported as PLAYING to both the state
                // listener and the buffer listener.
                log(event.a() + " (played: " + !playerView.videoPaused + ")")
                basePlayer.playerStateListener?.onPlayerState("PLAYING")
                basePlayer.bufferListener?.onBuffer("PLAYING")
            } else if (event is com.dailymotion.android.a.a.d.k) {
                log(event.a() + " (ended: " + playerView.h() + ")")
                basePlayer.completeListener?.onComplete()
            } else if (event is com.dailymotion.android.a.a.d.u) {
                log(event.a())
            } else if (event is com.dailymotion.android.a.a.d.b || event is com.dailymotion.android.a.a.d.a || event is i0 || event is com.dailymotion.android.a.a.d.t) {
                // Four event types count as paused and are reported as PAUSED.
                log(event.a() + " (paused: " + playerView.videoPaused + ")")
                basePlayer.playerStateListener?.onPlayerState("PAUSED")
                basePlayer.bufferListener?.onBuffer("PAUSED")
            } else if (event is com.dailymotion.android.a.a.d.a0) {
                log(event.a() + " (" + event.b()?.joinToString(",") + ")")
                qualities = event.b() ?: listOf("240")
            } else if (event is com.dailymotion.android.a.a.d.b0) {
                log(event.a() + " (quality: " + playerView.quality + ")")
            } else if (event is k0) {
                log(event.a() + " (volume: " + playerView.volume + ")")
            } else if (event is com.dailymotion.android.a.a.d.l) {
                log(event.a())
                basePlayer.fullscreenListener?.onFullscreen(true)
            } else if (event is com.dailymotion.android.a.a.d.v) {
                log(event.a())
                basePlayer.firstFrameListener?.onFirstFrame()
            } else {
                log(event.a())
            }
        }
    }

    override fun isPlaying(): Boolean {
        // True whenever videoPaused is false.
        return !playerView.videoPaused
    }

    override fun updatePlayback(play: Boolean) {
        // Calls made before the ready event are dropped, not queued.
        if (!playerReady) {
            return
        }
        if (play) {
            this.playerView.j()
        } else {
            this.playerView.u()
        }
    }

    override fun onDestroy() {
        playerView.o()
    }

    override fun onPause() {
        // The view's own onPause runs before pause; onResume mirrors this with play.
        playerView.onPause()
        pause()
    }

    override fun onResume() {
        playerView.onResume()
        play()
    }

    override fun onStop() {
        // Calls the same l as pause.
        stop()
    }

    override fun pause() {
        playerView.l()
    }

    override fun play() {
        playerView.m()
    }

    override fun attachView(view: PlayerView?) {
        // Only a playerView of the Dailymotion view type is accepted; with a null view or any
        // other type, the fields stay unset and initialize is not called.
        view?.playerView?.let {
            if (it is com.dailymotion.android.a.a.b) {
                playerView = it
                context = it.context
                initialize()
            }
        }
    }

    override fun seekTo(position: Long) {
        // Passes position to p unchanged, whereas seekBy and seekBackward divide getPosition by
        // 1000 first.
        playerView.p(position)
    }

    override fun stop() {
        playerView.l()
    }

    override fun loadVideo(
        videoStreamUrl: String,
        qualityStreams: List<MediaStream>?,
        title: String?,
        startAt: Long?,
        muted: Boolean?
    ) {
        // Only the URL's last path segment is used as the video id; it is null when the URL has no
        // path.
        val videoId: String? = Uri.parse(videoStreamUrl).lastPathSegment
        playerView.i(
            mapOf(
                "video" to videoId,
                "controls" to false,
                "sharing-enable" to false,
                "start" to (startAt ?: 0) / 1000,
                "ui-logo" to false,
                "ui-start-screen-info" to false,
                "mute" to muted
            )
        )
    }

    override fun seekBackward(seconds: Int) {
        // The result is floored at 0: getPosition 4000 minus 10 seconds gives -6, which becomes 0.
        var position = playerView.getPosition() / 1000 - seconds
        if (position < 0) {
            position = 0L
        }
        playerView.p(position)
    }

    private fun log(message: String?) {
        // Uses the tag "DailyMotion"; a null message is logged as "null".
        Log.d("DailyMotion", message.toString())
    }

    override fun next() {
        // Queue not implemented
    }

    override fun previous() {
        // Queue not implemented
    }

    override fun seekToDefaultPosition() {
        // Not implemented
    }

    override fun isMuted(): Boolean {
        // Always returns false, whatever mute value loadVideo passed.
        return false
    }
}
