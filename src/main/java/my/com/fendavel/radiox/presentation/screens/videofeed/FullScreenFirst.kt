/*
 * Picks the Boolean flag out of a fullscreen event pair and discards the paired feed item.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel

internal object FullScreenFirst : (Pair<Boolean, FeedModel>) -> Boolean {
  override fun invoke(fullscreenEvent: Pair<Boolean, FeedModel>) = fullscreenEvent.first
}
