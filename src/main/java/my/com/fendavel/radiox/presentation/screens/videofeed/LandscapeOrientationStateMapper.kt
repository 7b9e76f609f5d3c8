package my.com.fendavel.radiox.presentation.screens.videofeed

/**
 * The Boolean argument is ignored, and without a player the result is (0, true, true).
 */
class LandscapeOrientationStateMapper(
  private val fragment: VideoFeedFragment
) : Function1<Boolean, Triple<Long, Boolean, Boolean>> {
  // Position, playing and muted state of the player; defaults apply without a player.
  override operator fun invoke(it: Boolean): Triple<Long, Boolean, Boolean> =
      Triple(
          fragment.player?.getPosition() ?: 0L,
          fragment.player?.isPlaying() ?: true,
          fragment.player?.isMuted() ?: true
      )
}
