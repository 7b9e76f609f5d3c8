/*
 * Pairs a prayer list with the last zone id, list first, so a two-input combiner yields a single
 * value.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Pair
import my.com.fendavel.radiox.core.models.PrayerListModel

internal object PrayerListWithZoneId : Function2<PrayerListModel, String, Pair<PrayerListModel, String>> {
    override fun invoke(
        result: PrayerListModel,
        lastZoneId: String
    ): Pair<PrayerListModel, String> = Pair(result, lastZoneId)
}
