/*
 * Routes an alarm to update or insert by checking whether the given list holds an equal alarm;
 * alarm and repository must be set before invoking.
 */
package my.com.fendavel.radiox.core.repositories.alarm

import my.com.fendavel.radiox.core.models.Alarm

internal class SetOrUpdateAlarm() : (List<Alarm>) -> Unit {
    lateinit var alarm: Alarm
    lateinit var repository: DefaultAlarmRepository
    override operator fun invoke(list: List<Alarm>) {
        if (list.contains(alarm)) {
            repository.updateAlarm(alarm.id, alarm)
        } else {
            repository.setAlarm(alarm)
        }
    }
}
