package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal object PauseClickMatcher : (BaseAdapter.ViewEvent<FeedModel>) -> Boolean {
  /**
   * Exact, case-sensitive match on the event name "CLICK_PAUSE".
   */
  override fun invoke(p1: BaseAdapter.ViewEvent<FeedModel>) = p1.event == "CLICK_PAUSE"
}
