/*
 * Handler function object for audio clip view events: invoke hands the event to consume and
 * returns Unit, so it yields no result.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

internal object PressMyDownloadedSeeAllButtonHandler : (BaseAdapter.ViewEvent<AudioClipModel>) -> Unit {
    private fun consume(it: BaseAdapter.ViewEvent<AudioClipModel>) {}

    override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>) = consume(it)
}
