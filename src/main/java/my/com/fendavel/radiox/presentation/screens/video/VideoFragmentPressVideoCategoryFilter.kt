/*
 * A singleton predicate over VideoCategoryModel view events. It returns true only when the event
 * string exactly equals "CLICK", so longer names such as "LIST_ITEM_CLICK" give false.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.VideoCategoryModel

internal object VideoFragmentPressVideoCategoryFilter : (BaseAdapter.ViewEvent<VideoCategoryModel>) -> Boolean {
    override fun invoke(viewEvent: BaseAdapter.ViewEvent<VideoCategoryModel>): Boolean {
        return viewEvent.event == "CLICK"
    }
}
