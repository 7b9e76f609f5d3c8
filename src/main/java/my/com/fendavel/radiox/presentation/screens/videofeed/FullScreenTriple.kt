package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel

internal class FullScreenTriple(private val fragment: VideoFeedFragment) :
  (Pair<Boolean, FeedModel>) -> Triple<Long, Boolean, Boolean> {
  /**
   * The pair is ignored; with no player this gives position 0, playing and muted.
   */
  override fun invoke(p1: Pair<Boolean, FeedModel>) =
    Triple(
      fragment.getPlayer()?.position ?: 0L,
      fragment.getPlayer()?.isPlaying ?: true,
      fragment.getPlayer()?.isMuted ?: true
    )
}
