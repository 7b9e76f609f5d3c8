/*
 * Maps a category ViewEvent to a new one with the same event name and data, for use as a function
 * value.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastCategoryModel

// Copies the category event into a new view event
object CategoryBindMapper: (BaseAdapter.ViewEvent<PodcastCategoryModel>) -> BaseAdapter.ViewEvent<PodcastCategoryModel> {
  override fun invoke(it: BaseAdapter.ViewEvent<PodcastCategoryModel>): BaseAdapter.ViewEvent<PodcastCategoryModel> {
    // Each call creates a new wrapper, so the result is never the input instance even though its
    // fields match.
    return BaseAdapter.ViewEvent(it.event, it.data)
  }
}
