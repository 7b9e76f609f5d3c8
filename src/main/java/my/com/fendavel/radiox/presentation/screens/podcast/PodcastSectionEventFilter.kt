/*
 * Accepts a podcast view event only when its tag exactly equals PODCAST_SECTION_CLICK. The
 * case-sensitive match rejects every other tag.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastModel

object PodcastSectionEventFilter : (BaseAdapter.ViewEvent<PodcastModel>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<PodcastModel>) = it.event == "PODCAST_SECTION_CLICK"
}
