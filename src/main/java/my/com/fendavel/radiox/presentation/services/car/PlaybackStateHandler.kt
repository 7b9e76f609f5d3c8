/*
 * Maps a player state string onto the matching PlaybackStateCompat constant on the service, then
 * asks the service to publish the playback state.
 */
package my.com.fendavel.radiox.presentation.services.car

import android.support.v4.media.session.PlaybackStateCompat

@Suppress("UNCHECKED_CAST")
internal class PlaybackStateHandler(private val mediaService: CarMediaBrowserService) :
    Function1<String?, Unit> {
    override fun invoke(state: String?) {
        // Any other string, or null, leaves playbackState unchanged, but updatePlaybackState below
        // still runs.
        when (state) {
            "PLAYING" -> mediaService.playbackState = PlaybackStateCompat.STATE_PLAYING
            "PAUSED" -> mediaService.playbackState = PlaybackStateCompat.STATE_PAUSED
            "BUFFERING" -> mediaService.playbackState = PlaybackStateCompat.STATE_BUFFERING
        }

        mediaService.updatePlaybackState()
    }
}
