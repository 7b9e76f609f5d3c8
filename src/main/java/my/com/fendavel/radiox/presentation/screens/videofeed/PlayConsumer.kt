/*
 * Has the shape of a handler for adapter view events, but it ignores its event argument and has no
 * side effects.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal object PlayConsumer : (BaseAdapter.ViewEvent<FeedModel>) -> Unit {
  override fun invoke(p1: BaseAdapter.ViewEvent<FeedModel>) {
    // do nothing
  }
}
