/*
 * Predicate over podcast view events that accepts only the exact event string CLICK_ADD and
 * rejects every other string.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastModel

internal object PressFollowingAddButtonFilter : (BaseAdapter.ViewEvent<PodcastModel>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<PodcastModel>): Boolean = it.event == "CLICK_ADD"
}
