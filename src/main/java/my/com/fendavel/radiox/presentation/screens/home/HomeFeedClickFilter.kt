/*
 * Passes only events named exactly "CLICK"; names such as "CLICK_LIKE" fail because equality is
 * used, not prefix matching.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object HomeFeedClickFilter : (BaseAdapter.ViewEvent<FeedModel>) -> Boolean {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): Boolean {
        return it.event == "CLICK"
    }
}
