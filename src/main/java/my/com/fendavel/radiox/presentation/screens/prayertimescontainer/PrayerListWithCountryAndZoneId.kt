/*
 * Combines a prayer list, a country and the last zone id into a Triple whose order differs from
 * the parameters: country first, then list, then zone id.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Triple
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Country
import my.com.fendavel.radiox.core.models.PrayerListModel

object PrayerListWithCountryAndZoneId : Function3<PrayerListModel, Country, String, Triple<Country, PrayerListModel, String>> {
    override fun invoke(
        result: PrayerListModel,
        country: Country,
        lastZoneId: String
    ): Triple<Country, PrayerListModel, String> = Triple(country, result, lastZoneId)
}
