/*
 * Maps an index to the matching item in the fragment adapter's list. When the adapter is empty or
 * the index is at or past its end, it falls back to FeedModel.EMPTY_MODEL.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel

internal class CloseButtonFeedModel(private val fragment: VideoFeedFragment) :
  (Int) -> FeedModel {
  override fun invoke(currentIndex: Int) =
    if (fragment.adapter.getSize() > 0 && currentIndex < fragment.adapter.getSize()) {
      fragment.adapter.getItems()[currentIndex]
    } else {
      FeedModel.EMPTY_MODEL
    }
}
