/*
 * Holds the string-to-string header background map built by PrayerTimes.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

data class PrayerTimesHeaderBgs(
    val bgs: Map<String, String>
)
