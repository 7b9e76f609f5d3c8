/*
 * Models a single prayer time, built either by Gson or from a loosely typed map, and exposes it as
 * a PrayerTimeModel. The raw time is in epoch seconds. Nullable flags turn into plain booleans
 * when read, and notificationStatus is the only writable property.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import app.time.DateTimeUtils
import my.com.fendavel.radiox.core.models.PrayerTimeModel

data class PrayerTime(
    @SerializedName("id") private val _id: String,
    val prayerName: String?,
    @SerializedName("time") private val _time: Long,
    val upcoming: Boolean? = false,
    private var notificationEnabled: Boolean? = true): PrayerTimeModel{

    companion object {
        /**
         * Placeholder with a blank id and name, time 0, upcoming false and notifications
         * defaulting to on.
         */
        val EMPTY_OBJECT = PrayerTime("","",0)
    }

    // Builds a prayer time from a loosely typed map; "prayer" is the fallback key for the name
    constructor(map: Map<String, Any?>) : this(
        _id = map["id"] as String? ?: "",
        prayerName = map["prayerName"] as String? ?: map["prayer"] as String? ?: "",
        _time = (map["time"] as Double?)?.toLong() ?: 0L,
        upcoming = map["upcoming"] as Boolean? ?: false,
        notificationEnabled = map["notificationEnabled"] as Boolean? ?: false)

    override val id: String get() = this._id

    override val time: Long get() = this._time

    /**
     * A null flag reads as enabled, but the map constructor stores false when the key is missing,
     * so objects built that way read as disabled.
     */
    override var notificationStatus: Boolean
        get() = this.notificationEnabled ?: true
        set(value) {
            this.notificationEnabled = value
        }

    // time is in seconds, the formatter expects milliseconds
    override val displayTime: String
        get() = DateTimeUtils.formatTimeGmt8(this.time * 1000)

    /**
     * A null upcoming value reads as false.
     */
    override val upcomingEpoch: Boolean
        get() = this.upcoming ?: false

    /**
     * A missing name reads as an empty title.
     */
    override val title: String
        get() = this.prayerName ?: ""

}
