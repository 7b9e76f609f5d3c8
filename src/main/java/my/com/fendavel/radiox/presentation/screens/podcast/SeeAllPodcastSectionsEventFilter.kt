/*
 * Accepts an audio clip view event only when its tag exactly equals CLICK_SECTION_SEE_ALL. The
 * case-sensitive match rejects every other tag.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

object SeeAllPodcastSectionsEventFilter : (BaseAdapter.ViewEvent<AudioClipModel>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>) = it.event == "CLICK_SECTION_SEE_ALL"
}
