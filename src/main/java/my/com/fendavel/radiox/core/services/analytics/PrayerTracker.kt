/*
 * Declares events for the prayer times screen: opening, closing, refreshing, resetting,
 * selections, alert toggles and time settings.
 */
package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.PrayerTimeModel

interface PrayerTracker : BaseTracker {
    fun trackPrayerOpen()
    fun trackPrayerClose()
    fun trackPrayerRefresh()
    fun trackPrayerReset()
    fun trackPrayerSelect(name: String)
    fun trackPrayerAlert(it: PrayerTimeModel, onOff: Boolean)
    fun trackPrayerTimeSet(name: String)
}
