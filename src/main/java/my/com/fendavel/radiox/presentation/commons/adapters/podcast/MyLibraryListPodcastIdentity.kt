/*
 * Pass-through mapper for podcast view events from the library list, matching the
 * ViewEvent<PodcastModel> function type.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastModel

// Passes the event through unchanged
object MyLibraryListPodcastIdentity: (BaseAdapter.ViewEvent<PodcastModel>) -> BaseAdapter.ViewEvent<PodcastModel> {
  override fun invoke(it: BaseAdapter.ViewEvent<PodcastModel>): BaseAdapter.ViewEvent<PodcastModel> {
    // Hands back the input object itself rather than a copy.
    return it
  }
}
