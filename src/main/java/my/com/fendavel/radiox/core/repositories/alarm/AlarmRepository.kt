/*
 * Contract for storing alarms and keeping the system's alarm schedule in step with the stored
 * list, which is read as an Observable.
 */
package my.com.fendavel.radiox.core.repositories.alarm

import my.com.fendavel.radiox.core.models.Alarm
import io.reactivex.Observable
interface AlarmRepository {
    fun removeAlarm(alarm: Alarm)
    fun updateAlarm(existingAlarmId: Int, alarm: Alarm)
    fun getAlarmsFromLocalStorage(): Observable<List<Alarm>>
    fun setAlarm(alarm: Alarm)
    fun rescheduleAllAlarms()
}
