/*
 * Maps a feed view event to its FeedModel by returning the event's data unchanged and dropping the
 * event string.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object HomeFeedDataMapper : (BaseAdapter.ViewEvent<FeedModel>) -> FeedModel {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): FeedModel {
        return it.data
    }
}
