/*
 * Pauses the ad stream when the player is an AstroExoPlayer; the string argument is ignored.
 */
package my.com.fendavel.radiox.presentation.services.player

import my.com.fendavel.player.AstroExoPlayer

internal class AdPauseOnPlayingListener(private val service: AudioPlayerService) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (service.player is AstroExoPlayer) service.adStreamManager?.pause()
    }
}
