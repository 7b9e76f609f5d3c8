/*
 * Takes a snapshot of the fragment player's position, playing state and muted state as a triple,
 * and ignores the contents of the event.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel

internal class FullScreenTriple(private val fragment: VideoFeedFragment) :
  (Pair<Boolean, FeedModel>) -> Triple<Long, Boolean, Boolean> {
  override fun invoke(fullscreenEvent: Pair<Boolean, FeedModel>) =
    Triple(
      fragment.player?.getPosition() ?: 0L,
      fragment.player?.isPlaying() ?: true,
      fragment.player?.isMuted() ?: true
    )
}
