/*
 * Unwraps the FeedModel carried by an adapter event and does nothing else.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal object PressShareMapper : (BaseAdapter.ViewEvent<FeedModel>) -> FeedModel {
    override fun invoke(e: BaseAdapter.ViewEvent<FeedModel>): FeedModel {
        return e.data
    }
}
