/*
 * Handles a playback error by logging its message, setting the service's playback state to
 * STATE_ERROR and storing the message on the service.
 */
package my.com.fendavel.radiox.presentation.services.car

import android.support.v4.media.session.PlaybackStateCompat
import app.logging.AndroidLogger

@Suppress("UNCHECKED_CAST")
internal class PlaybackErrorHandler(private val mediaService: CarMediaBrowserService) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        AndroidLogger.logDebug("CarMediaBrowserService", "onError: ${error.message}")
        mediaService.playbackState = PlaybackStateCompat.STATE_ERROR
        // Falls back to localizedMessage when message is null.
        mediaService.errorMessage = (error.message ?: error.localizedMessage)
    }
}
