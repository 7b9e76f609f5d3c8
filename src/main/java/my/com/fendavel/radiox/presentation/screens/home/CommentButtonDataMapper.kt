/*
 * Maps a view event to the FeedModel it carries by returning its data unchanged and dropping the
 * event string.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object CommentButtonDataMapper : (BaseAdapter.ViewEvent<FeedModel>) -> FeedModel {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): FeedModel {
        return it.data
    }
}
