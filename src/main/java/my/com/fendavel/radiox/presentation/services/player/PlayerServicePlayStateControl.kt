package my.com.fendavel.radiox.presentation.services.player

/**
 * Flags the view emits through observePlayRequests to describe the current playback mode.
 */
data class PlayerServicePlayStateControl(
  val isCasting: Boolean,
  val isVideo: Boolean,
  val isVideoPause: Boolean
)
