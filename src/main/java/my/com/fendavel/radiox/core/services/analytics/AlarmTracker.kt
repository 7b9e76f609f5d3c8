/*
 * Declares analytics events for scheduling an alarm and for cancelling it.
 */
package my.com.fendavel.radiox.core.services.analytics

interface AlarmTracker {
    fun scheduleAlarm(time: Long, repeatDays: String, station: String)
    fun cancelAlarm()
}
