package my.com.fendavel.radiox.core.models

/**
 * Model data for a single prayer time.
 */
interface PrayerTimeModel {
    val id: String
    val title:String
    val displayTime:String
    val time: Long
    val upcomingEpoch:Boolean
    /**
     * The only writable field, so the notification toggle can be changed in place.
     */
    var notificationStatus: Boolean
}
