/*
 * Maps a highlight view event to its PodcastHighlight data; it does not look at the event string.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight

internal object PressHighlightPodcastMapper : (BaseAdapter.ViewEvent<PodcastHighlight>) -> PodcastHighlight {
    override fun invoke(it: BaseAdapter.ViewEvent<PodcastHighlight>) = it.data
}
