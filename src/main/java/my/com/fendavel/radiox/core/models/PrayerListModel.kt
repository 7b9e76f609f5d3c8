/*
 * Prayer schedule for a zone and state, with the server time.
 */
package my.com.fendavel.radiox.core.models

interface PrayerListModel {
    val servertime: Long
    val zoneId: String
    val stateId: String
    val prayers: List<PrayerModel>
}
