/*
 * Maps a view event to the FeedModel it carries by returning the event's data unchanged, dropping
 * its event string.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object LikeButtonDataMapper : (BaseAdapter.ViewEvent<FeedModel>) -> FeedModel {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): FeedModel {
        return it.data
    }
}
