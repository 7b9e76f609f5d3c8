/*
 * Bridges a MediaSession to the app's MediaControllerEvents listener and publishes track metadata
 * through it. initialize() creates the AudioManager and an active session whose callback turns
 * media-button key-down events into next, previous, play and pause calls on the listener.
 * release() drops the listener and the session; a later initialize() builds a fresh session and
 * puts back the listener given to the constructor. sendMetadata() acts only after initialize() has
 * set the AudioManager, then pushes title, artist, album, duration and any art, plus a playing
 * state at the given position.
 */
package app.bluetooth

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Build
import android.os.SystemClock
import android.view.KeyEvent
import androidx.annotation.RequiresApi
import app.logging.AndroidLogger

class BluetoothMediaController(private val context: Context, mediaControllerEvents: MediaControllerEvents?) {
    /**
     * Null before initialize() and after release(); while it is non-null, initialize() creates no
     * second session.
     */
    private var mediaSession: MediaSession? = null
    private var audioManager: AudioManager? = null
    /**
     * Listener the session callback forwards to; after release() sets it to null, the callback's
     * ?. calls do nothing.
     */
    private var controllerEvents: MediaControllerEvents? = mediaControllerEvents
    /**
     * Kept unchanged so that initialize() after release() can restore the constructor's listener.
     */
    private val initialControllerEvents: MediaControllerEvents? = mediaControllerEvents

    /**
     * Reused for every update, so keys not put again keep their last value; only the catch in
     * updateMetadata swaps in a fresh builder.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private var metadataBuilder = MediaMetadata.Builder()

    /**
     * Input to sendMetadata: position becomes the playback position, and image and imageUrl are
     * written only when non-null.
     */
    data class TrackMetadata(
            var title: String = "",
            var artist: String = "",
            var album: String = "",
            var position: Long = 0,
            var duration: Long = 0,
            var imageUrl: String? = null,
            var image: Bitmap? = null
    )

    fun initialize() {
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        // Using MediaSession API (version 21+)
        val currentVersion = Build.VERSION.SDK_INT
        // Makes repeated initialize() calls do nothing while a session exists.
        if (mediaSession == null) {
            AndroidLogger.logDebug("BTMediaController", "initialize(): API $currentVersion greater or equals 21")
            AndroidLogger.logDebug("BTMediaController", "initialize(): Using MediaSession API.")
            mediaSession = MediaSession(context, "BTMediaController")
            // Restores the listener that release() may have cleared.
            controllerEvents = initialControllerEvents

            @Suppress("DEPRECATION")
            mediaSession?.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS)
            mediaSession?.isActive = true
            mediaSession?.setCallback(object : MediaSession.Callback() {
                // The session always reports playing, so the toggle starts from playing.
                private var paused = false

                // Acts only on ACTION_DOWN for the five media keys below and returns true for
                // them; a missing key event, a key-up or any other key returns false.
                override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
                    val keyEvent: KeyEvent? = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                    if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                        // react only to the key-down event
                        when (keyEvent.keyCode) {
                            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                                onSkipToNext()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                                onSkipToPrevious()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                                onPause()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                                onPlay()
                                return true
                            }
                            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                                // Uses the callback's own paused flag, which onPause and onPlay
                                // set: the first PLAY_PAUSE press pauses, the next one plays.
                                if (paused) onPlay() else onPause()
                                return true
                            }
                        }
                    }

                    return false
                }

                override fun onSkipToNext() {
                    controllerEvents?.next()
                }

                override fun onSkipToPrevious() {
                    controllerEvents?.previous()
                }

                override fun onPause() {
                    paused = true
                    controllerEvents?.pause()
                }

                override fun onPlay() {
                    paused = false
                    controllerEvents?.play()
                }


            })
        }
    }

    /**
     * The listener is cleared before the session is released; initialize() may be called again
     * afterwards.
     */
    fun release() {
        controllerEvents = null
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * Does nothing until initialize has run, since only it sets audioManager.
     */
    fun sendMetadata(metadata: TrackMetadata) {
        // Returns early until initialize() has run, since nothing else sets audioManager.
        if (audioManager == null) {
            AndroidLogger.logDebug("BTMediaController", "sendMetadata(): BluetoothMediaController is not initialized.")
            return
        }
        AndroidLogger.logDebug("BTMediaController", "sendMetadata: getDevices() has bluetooth")
        updateMetadata(metadata)
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun updateMetadata(metadata: TrackMetadata) {
        try {
            metadataBuilder.apply {
                putString(MediaMetadata.METADATA_KEY_TITLE, metadata.title)
                putString(MediaMetadata.METADATA_KEY_ARTIST, metadata.artist)
                putString(MediaMetadata.METADATA_KEY_ALBUM, metadata.album)
                putLong(MediaMetadata.METADATA_KEY_DURATION, metadata.duration)
                metadata.image?.let {
                    putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, it)
                    putBitmap(MediaMetadata.METADATA_KEY_ART, it)
                }
                metadata.imageUrl?.let {
                    putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, it)
                    putString(MediaMetadata.METADATA_KEY_ART_URI, it)
                }
            }

            mediaSession?.setMetadata(metadataBuilder.build())

            // Reports STATE_PLAYING at metadata.position with speed 1 and the current
            // elapsedRealtime as update time, and offers only ACTION_PLAY.
            val state = PlaybackState.Builder()
                    .setActions(PlaybackState.ACTION_PLAY)
                    .setState(PlaybackState.STATE_PLAYING, metadata.position, 1f, SystemClock.elapsedRealtime())
                    .build()

            mediaSession?.setPlaybackState(state)
        } catch (e: Exception) {
            // Any exception replaces the shared builder, dropping every key gathered so far; the
            // error is logged and not rethrown.
            metadataBuilder = MediaMetadata.Builder()
            AndroidLogger.logDebug("BTMediaController", "setMediaSessionMetadata(): error: " + e.message)
        }
    }

    companion object

}
