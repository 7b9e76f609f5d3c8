/*
 * Pairs a fixed prayer time with the incoming flag, forced to false while the view model's
 * notifications are disabled; input true with notifications off gives (prayerTime, false).
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Pair
import my.com.fendavel.radiox.core.models.PrayerTimeModel

internal class NotificationEnabledFilter(private val prayerTime: PrayerTimeModel, private val viewModel: DefaultPrayerTimesContainerViewModel) :
    Function1<Boolean, Pair<PrayerTimeModel, Boolean>> {
    override fun invoke(it: Boolean): Pair<PrayerTimeModel, Boolean> =
        Pair(prayerTime, if (viewModel.isNotificationEnabled) it else false)
}
