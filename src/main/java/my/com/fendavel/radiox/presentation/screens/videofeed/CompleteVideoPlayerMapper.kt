/*
 * Maps any FeedModel to the fragment adapter's currently selected index; the model passed in is
 * ignored.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel

class CompleteVideoPlayerMapper(
  private val fragment: VideoFeedFragment
) : Function1<FeedModel, Int> {
  override operator fun invoke(it: FeedModel): Int = fragment.adapter.selectedIndex
}
