/*
 * Predicate that keeps only view events whose event string is exactly "CLICK_LIKE"; all other
 * names yield false.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object LikeButtonFilter : (BaseAdapter.ViewEvent<FeedModel>) -> Boolean {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): Boolean {
        return it.event == "CLICK_LIKE"
    }
}
