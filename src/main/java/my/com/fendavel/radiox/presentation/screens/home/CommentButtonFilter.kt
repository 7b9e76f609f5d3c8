/*
 * Predicate that keeps only view events whose event string equals "CLICK_COMMENT"; the match is
 * exact, so any other string yields false.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object CommentButtonFilter : (BaseAdapter.ViewEvent<FeedModel>) -> Boolean {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): Boolean {
        return it.event == "CLICK_COMMENT"
    }
}
