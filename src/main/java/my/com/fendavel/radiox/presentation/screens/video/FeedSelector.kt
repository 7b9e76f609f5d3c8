/*
 * Maps an adapter view event to the feed it carries, or null when the event holds no feed.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object FeedSelector : (BaseAdapter.ViewEvent<FeedModel>) -> FeedModel? {
    override fun invoke(viewItem: BaseAdapter.ViewEvent<FeedModel>): FeedModel? {
        return viewItem.data
    }
}
