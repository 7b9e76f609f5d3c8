/*
 * Pairs the feed item whose remind-me button was pressed with whether the reminder notification
 * channel is enabled.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel
import app.adapters.NotificationChannels

internal class PressRemindMeMapper(private val fragment: HomeFragment) : (BaseAdapter.ViewEvent<FeedModel>) -> Pair<FeedModel, Boolean> {
    override fun invoke(event : BaseAdapter.ViewEvent<FeedModel>): Pair<FeedModel, Boolean> {
        // Needs the fragment attached, because context!! and requireContext() both throw when it
        // has no context.
        val isReminderChannelEnabled = NotificationChannels.isChannelEnabled(fragment.context!!, NotificationChannels.createReminderChannel(fragment.requireContext()))
        // An unknown channel state counts as enabled
        return Pair(event.data, isReminderChannelEnabled ?: true)
    }
}
