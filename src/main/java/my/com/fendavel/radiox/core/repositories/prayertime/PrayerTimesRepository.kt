/*
 * Contract for prayer times and country lookup. Every getPrayerTime parameter defaults to null, so
 * callers may omit location, zone, time and period.
 */
package my.com.fendavel.radiox.core.repositories.prayertime

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Country
import my.com.fendavel.radiox.core.models.PrayerListModel
import io.reactivex.Observable
interface PrayerTimesRepository {

    fun getPrayerTime(
        latitude: Double? = null,
        longitude: Double? = null,
        zoneId: String? = null,
        epoch: Long? = null,
        timePeriod: Int? = null
    ): Observable<PrayerListModel>

    fun getCountry(): Observable<Country>
}
