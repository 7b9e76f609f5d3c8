/*
 * Contract for a country that exposes its states as PrayerTimesSelectionModel entries.
 */
package my.com.fendavel.radiox.core.models

interface CountryModel {
    val states: List<PrayerTimesSelectionModel>
}
