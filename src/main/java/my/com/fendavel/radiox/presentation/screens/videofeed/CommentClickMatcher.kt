/*
 * Matches adapter view events whose event string equals "CLICK_COMMENT" exactly, so a value that
 * differs only in letter case does not match.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal object CommentClickMatcher : (BaseAdapter.ViewEvent<FeedModel>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<FeedModel>) = viewEvent.event == "CLICK_COMMENT"
}
