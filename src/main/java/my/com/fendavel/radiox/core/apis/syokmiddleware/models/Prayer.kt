package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.PrayerModel
import my.com.fendavel.radiox.core.models.PrayerTimeModel

data class Prayer(
    private val date: String,
    private val hijri: String,
    private val prayerTime: List<PrayerTime>,
) : PrayerModel {
    override fun getHijri(): String = this.hijri

    /**
     * This is an unchecked cast to the interface type. The elements are not checked and the same
     * list is exposed.
     */
    override val prayerTimes: List<PrayerTimeModel>
        get() {
            return this.prayerTime as List<PrayerTimeModel>
        }
}
