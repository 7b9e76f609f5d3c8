/*
 * Represents one day's prayer schedule, with the hijri date read from the JSON key hijri and the
 * prayer times exposed through PrayerModel; the plain date stays private.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.PrayerModel
import my.com.fendavel.radiox.core.models.PrayerTimeModel

data class Prayer(
    private val date: String,
    @SerializedName("hijri") private val _hijri: String,
    private val prayerTime: List<PrayerTime>,
) : PrayerModel {
    override val hijri: String get() = this._hijri

    override val prayerTimes: List<PrayerTimeModel>
        get() {
            // Hands back the same list seen through the interface type.
            return this.prayerTime as List<PrayerTimeModel>
        }
}
