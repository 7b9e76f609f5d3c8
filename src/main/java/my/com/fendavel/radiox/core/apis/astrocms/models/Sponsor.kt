/*
 * Wraps sponsor prayer-time data, built from a nested map or as an empty default.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

data class Sponsor(
    val prayerTimes: SponsorPrayerTimes
) {
    /**
     * A missing prayerTimes entry passes an empty map instead of null.
     */
    constructor(map: Map<String, Any?>) : this(
        SponsorPrayerTimes(
            map["prayerTimes"] as Map<String, Any?>? ?: hashMapOf()
        )
    )

    companion object {
        val EMPTY_MODEL = Sponsor(
            SponsorPrayerTimes.EMPTY_MODEL
        )
    }
}
