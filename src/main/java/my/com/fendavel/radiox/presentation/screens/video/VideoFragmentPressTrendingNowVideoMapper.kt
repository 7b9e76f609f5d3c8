/*
 * A singleton function object that takes a FeedModel view event and returns its data field as it
 * is, without checking the event string.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal object VideoFragmentPressTrendingNowVideoMapper : (BaseAdapter.ViewEvent<FeedModel>) -> FeedModel {
    override fun invoke(viewEvent: BaseAdapter.ViewEvent<FeedModel>): FeedModel {
        return viewEvent.data
    }
}
