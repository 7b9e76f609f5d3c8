/*
 * Id and name for a prayer-times choice; the companion's EMPTY_OBJECT returns empty strings for
 * both through getters.
 */
package my.com.fendavel.radiox.core.models

interface PrayerTimesSelectionModel {
    val id: String
    val name: String

    companion object {
        val EMPTY_OBJECT = object: PrayerTimesSelectionModel {
            override val id: String
                get() = ""
            override val name: String
                get() = ""
        }
    }
}
