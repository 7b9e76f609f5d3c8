/*
 * Unwraps an adapter view event into the podcast it carries by returning its data and ignoring the
 * event tag.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastModel

object MyLibraryPodcastDataMapper : (BaseAdapter.ViewEvent<PodcastModel>) -> PodcastModel {
    override fun invoke(it: BaseAdapter.ViewEvent<PodcastModel>) = it.data
}
