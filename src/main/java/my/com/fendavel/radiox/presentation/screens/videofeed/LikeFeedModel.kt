/*
 * Extracts the feed item carried by an adapter view event and returns it directly, without any
 * lookup in the adapter.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal object LikeFeedModel : (BaseAdapter.ViewEvent<FeedModel>) -> FeedModel {
  override fun invoke(p1: BaseAdapter.ViewEvent<FeedModel>) = p1.data
}
