/*
 * Stores the PlayerView on the fragment before returning the feed, so fragment.playerView is
 * already set when the feed moves downstream.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.player.view.PlayerView
import my.com.fendavel.radiox.core.models.FeedModel

internal class StartVideoPlayerMapper(private val fragment: HomeFragment) : (Pair<PlayerView, FeedModel>) -> FeedModel {
    override fun invoke(event: Pair<PlayerView, FeedModel>): FeedModel {
        fragment.playerView = event.first
        return event.second
    }
}
