/*
 * A singleton predicate over FeedModel view events. It returns true only when the event string
 * exactly equals "LIST_ITEM_CLICK", so plain "LIST_ITEM" gives false.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal object VideoFragmentPressVideoLatestItemFilter : (BaseAdapter.ViewEvent<FeedModel>) -> Boolean {
    override fun invoke(viewEvent:BaseAdapter.ViewEvent<FeedModel>):Boolean{
        return viewEvent.event == "LIST_ITEM_CLICK"
    }
}
