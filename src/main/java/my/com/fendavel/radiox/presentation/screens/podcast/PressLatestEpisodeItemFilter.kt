/*
 * Predicate over audio clip view events that passes only the exact event string CLICK_LIST_ITEM,
 * which is distinct from LIST_ITEM_CLICK.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

internal object PressLatestEpisodeItemFilter : (BaseAdapter.ViewEvent<AudioClipModel>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>): Boolean = it.event == "CLICK_LIST_ITEM"
}
