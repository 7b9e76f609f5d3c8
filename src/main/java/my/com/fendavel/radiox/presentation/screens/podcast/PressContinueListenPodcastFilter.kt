/*
 * Predicate over audio clip view events, true only for the exact event string LIST_ITEM_CLICK;
 * every other event string yields false.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

internal object PressContinueListenPodcastFilter : (BaseAdapter.ViewEvent<AudioClipModel>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>): Boolean = it.event == "LIST_ITEM_CLICK"
}
