/*
 * Extends a stored prayer-time and flag pair with the incoming string as third element, giving
 * (time, flag, string) in that order.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Pair
import kotlin.Triple
import my.com.fendavel.radiox.core.models.PrayerTimeModel

internal class PairWithZone(private val pair: Pair<PrayerTimeModel, Boolean>) :
    Function1<String, Triple<PrayerTimeModel, Boolean, String>> {
    override fun invoke(it: String): Triple<PrayerTimeModel, Boolean, String> =
        Triple(pair.first, pair.second, it)
}
