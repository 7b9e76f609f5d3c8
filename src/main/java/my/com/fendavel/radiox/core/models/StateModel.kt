/*
 * Extends a prayer-times selection with its own nested list of zones.
 */
package my.com.fendavel.radiox.core.models

interface StateModel : PrayerTimesSelectionModel {
    val zones: List<PrayerTimesSelectionModel>
}
