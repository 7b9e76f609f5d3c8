/*
 * Stores a newly bound player view on the video feed fragment, reattaches the fragment's player to
 * it, and pairs the chosen feed with whether the radio player is playing or buffering.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import kotlin.Pair

import my.com.fendavel.player.view.PlayerView
import my.com.fendavel.radiox.core.models.FeedModel

internal class StartVideoPlayer(
    private val fragment: VideoFeedFragment
) : (Pair<PlayerView, FeedModel>) -> Pair<FeedModel, Boolean> {

    override fun invoke(pair: Pair<PlayerView, FeedModel>): Pair<FeedModel, Boolean> {
        val (playerView, selectedFeed) = pair
        fragment.playerView = playerView
        // Example: "BUFFERING" gives true, and any other value, such as "PAUSED", gives false.
        return when (fragment.radioPlayerState) {
            "PLAYING", "BUFFERING" -> true
            else -> false
        }.run {
            // Inside run, this is the Boolean just computed. The step runs after playerView is
            // stored so the player attaches to the new view. With no player, nothing is attached,
            // yet the pair is still returned.
            fragment.player?.setPlayerView(fragment.playerView, fragment.playerTag)
            Pair(selectedFeed, this)
        }
    }
}
