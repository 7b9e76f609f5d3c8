/*
 * A singleton function object that takes a VideoCategoryModel view event and returns its data
 * field as it is. It does not check which event string came with it.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.VideoCategoryModel

internal object VideoFragmentPressVideoCategoryMapper : (BaseAdapter.ViewEvent<VideoCategoryModel>) -> VideoCategoryModel {
    override fun invoke(viewEvent: BaseAdapter.ViewEvent<VideoCategoryModel>): VideoCategoryModel {
        return viewEvent.data
    }
}
