package my.com.fendavel.radiox.core.repositories.alarm

import my.com.fendavel.radiox.core.models.Alarm
import io.reactivex.Observable as o_2

/**
 * In DefaultAlarmRepository, rescheduling re-registers weekly system alarms for every enabled
 * stored alarm.
 */
interface AlarmRepository {
    fun removeAlarm(alarm: Alarm)
    fun updateAlarm(existingAlarmId: Int, alarm: Alarm)
    fun getAlarmsFromLocalStorage(): o_2<List<Alarm>>
    fun setAlarm(alarm: Alarm)
    fun rescheduleAllAlarms()
}
