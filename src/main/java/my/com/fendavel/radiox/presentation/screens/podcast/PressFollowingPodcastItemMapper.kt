/*
 * Maps a podcast view event to its PodcastModel data, ignoring the event string and doing no
 * filtering itself.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastModel

internal object PressFollowingPodcastItemMapper : (BaseAdapter.ViewEvent<PodcastModel>) -> PodcastModel {
    override fun invoke(it: BaseAdapter.ViewEvent<PodcastModel>) = it.data
}
