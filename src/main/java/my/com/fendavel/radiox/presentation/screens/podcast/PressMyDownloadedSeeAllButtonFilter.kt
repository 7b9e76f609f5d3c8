/*
 * Predicate over audio clip view events, true only for the exact event string
 * CLICK_MY_DOWNLOADED_SEE_ALL; any other string gives false.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

internal object PressMyDownloadedSeeAllButtonFilter : (BaseAdapter.ViewEvent<AudioClipModel>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>): Boolean = it.event == "CLICK_MY_DOWNLOADED_SEE_ALL"
}
