/*
 * Wraps the header backgrounds map; a missing headerBgs entry yields an empty map.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

data class PrayerTimes(
    val headerBgs: PrayerTimesHeaderBgs
) {
    constructor(hashItems: Map<String, Any>) : this(
        headerBgs = PrayerTimesHeaderBgs(hashItems["headerBgs"] as Map<String, String>? ?: emptyMap())
    )
}
