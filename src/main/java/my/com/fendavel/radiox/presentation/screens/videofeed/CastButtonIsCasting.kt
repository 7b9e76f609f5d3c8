/*
 * Reports whether the fragment's player is casting, and answers false when the fragment has no
 * player.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal class CastButtonIsCasting : kotlin.Function1<kotlin.Unit, kotlin.Boolean> {

  /**
   * Must be assigned before invoke, because reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var fragment: VideoFeedFragment

  override fun invoke(p1: Unit): Boolean {
    return fragment.player?.isCasting() ?: false
  }
}
