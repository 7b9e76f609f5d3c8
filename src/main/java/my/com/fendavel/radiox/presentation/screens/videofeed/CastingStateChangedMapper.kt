package my.com.fendavel.radiox.presentation.screens.videofeed

/**
 * The player position is read each time a value is mapped, not once up front.
 */
class CastingStateChangedMapper(
  private val fragment: VideoFeedFragment
) : Function1<Boolean, Pair<Boolean, Long>> {
  // Pairs the casting state with the current player position, or 0 without a player.
  override operator fun invoke(it: Boolean): Pair<Boolean, Long> =
      Pair(it, fragment.player?.getPosition() ?: 0L)
}
