/*
 * Handler function object for podcast view events: invoke passes the event to consume and returns
 * Unit, so it produces no value.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastModel

internal object PressFollowingAddButtonHandler : (BaseAdapter.ViewEvent<PodcastModel>) -> Unit {
    private fun consume(it: BaseAdapter.ViewEvent<PodcastModel>) {}

    override fun invoke(it: BaseAdapter.ViewEvent<PodcastModel>) = consume(it)
}
