/*
 * Maps an adapter view event to the FeedModel it carries, usable wherever a plain function of that
 * type is expected.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal class ShareFeedSelector : (BaseAdapter.ViewEvent<FeedModel>) -> FeedModel {
    override fun invoke(viewEvent: BaseAdapter.ViewEvent<FeedModel>): FeedModel = viewEvent.data
}
