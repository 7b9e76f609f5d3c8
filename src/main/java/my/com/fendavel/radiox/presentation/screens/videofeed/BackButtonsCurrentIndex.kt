/*
 * Adapts the fragment's current index into a function from Long to Int, and the Long argument is
 * ignored.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal class BackButtonsCurrentIndex(private val fragment: VideoFeedFragment) :
  (Long) -> Int {
  override fun invoke(p1: Long) = fragment.getCurrentIndex()
}
