package my.com.fendavel.radiox.core.models

/**
 * List of prayers for the day
 */
interface PrayerModel {
    val hijri: String
    /**
     * Mutable list of one day's prayer times, next to the hijri date string.
     */
    val prayerTimes: List<PrayerTimeModel>
}
