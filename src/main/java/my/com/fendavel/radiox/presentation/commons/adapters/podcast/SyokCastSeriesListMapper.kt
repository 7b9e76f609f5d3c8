/*
 * Function object that rebuilds a podcast-series ViewEvent from its event name and data.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastModel

// Copies the series event into a new view event
object SyokCastSeriesListMapper:
  (BaseAdapter.ViewEvent<PodcastModel>)
  -> BaseAdapter.ViewEvent<PodcastModel> {
  override fun invoke(it: BaseAdapter.ViewEvent<PodcastModel>):
      BaseAdapter.ViewEvent<PodcastModel> {
      // A new wrapper is created on every call, never the input instance.
      return BaseAdapter.ViewEvent(it.event, it.data)
    }
}
