/*
 * Orders prayer times by their time field ascending, using compareValues, which ranks null below
 * any value.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import my.com.fendavel.radiox.core.models.PrayerTimeModel

class PrayerTimeComparator : Comparator<PrayerTimeModel> {
    override fun compare(a: PrayerTimeModel, b: PrayerTimeModel): Int {
        return compareValues(a.time, b.time)
    }
}
