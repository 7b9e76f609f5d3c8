/*
 * Keeps only adapter events tagged CLICK_REMIND_ME, by an exact string match on the event name.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal object PressRemindMeFilter : (BaseAdapter.ViewEvent<FeedModel>) -> Boolean {
    override fun invoke(event : BaseAdapter.ViewEvent<FeedModel>): Boolean {
        return event.event == "CLICK_REMIND_ME"
    }
}
