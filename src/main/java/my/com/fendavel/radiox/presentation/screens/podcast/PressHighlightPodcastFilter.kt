/*
 * Predicate over highlight view events, true only when the event string is exactly CLICK_ITEM, the
 * same string the following-podcast filter checks.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight

internal object PressHighlightPodcastFilter : (BaseAdapter.ViewEvent<PodcastHighlight>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<PodcastHighlight>): Boolean = it.event == "CLICK_ITEM"
}
