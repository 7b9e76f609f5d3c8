/*
 * Adapts the fragment's current index into a function taking Unit, so callers pass no input.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal class CloseButtonCurrentIndex(private val fragment: VideoFeedFragment) :
  (Unit) -> Int {
  override fun invoke(p1: Unit) = fragment.getCurrentIndex()
}
