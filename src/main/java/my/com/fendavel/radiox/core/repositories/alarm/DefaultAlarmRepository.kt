/*
 * Keeps all alarms as one JSON array under the "ALARMS" storage key and mirrors the enabled ones
 * into AlarmManager. Each change reads the list through getAlarmsFromLocalStorage, edits a copy
 * and writes it with saveAlarmList. Only in that write's subscriber does it cancel or reschedule
 * system alarms, so scheduling reads the saved list. No scheduler is applied, so the work runs on
 * the subscribing thread.
 */
package my.com.fendavel.radiox.core.repositories.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.core.models.AlarmRepeat
import my.com.fendavel.radiox.presentation.services.alarm.AlarmBroadcastReceiver
import io.reactivex.Observable
import app.prefs.StorageService
import app.util.GsonHolder
import app.util.addWeeks
import java.util.Calendar
import java.util.Date

class DefaultAlarmRepository(dbStorageService: StorageService) : AlarmRepository {
    override fun removeAlarm(alarm: Alarm) {
        // Removal matches by data class equality over every property; with no equal entry the list
        // is rewritten unchanged, yet the alarm's intents are still cancelled.
        val alarms = getAlarmsFromLocalStorage()
        disposables.add(
            alarms.subscribe {
                val newAlarms = it.toMutableList()
                newAlarms.remove(alarm)
                disposables.add(
                    saveAlarmList(newAlarms).subscribe {
                        cancelAlarmIntents(alarm)
                    }
                )
            }
        )
    }

    override fun updateAlarm(existingAlarmId: Int, alarm: Alarm) {
        val alarms = getAlarmsFromLocalStorage()
        disposables.add(
            alarms.subscribe {
                // Cancelling first leaves a disabled alarm off; the entry is replaced by matching
                // alarm.id, and a missing id leaves the list unchanged.
                cancelAlarmIntents(alarm)
                val newAlarm = it.toMutableList()
                val toBeUpdated = it.find { existingAlarm ->
                    existingAlarm.id == alarm.id
                }
                val alarmIndex = it.indexOf(toBeUpdated)
                if (alarmIndex != -1) {
                    newAlarm[alarmIndex] = alarm
                }
                disposables.add(
                    saveAlarmList(newAlarm).subscribe {
                        // Rescheduling covers every enabled alarm.
                        if (alarm.isEnabled) {
                            rescheduleSystemNotificationsForAllAlarms()
                        }
                    }
                )
            }
        )
    }

    override fun getAlarmsFromLocalStorage(): Observable<List<Alarm>> {
        return Observable.fromCallable { storageService.getString("ALARMS") }
            .map {
                // Reading waits for subscription; a blank value gives an empty list instead of a
                // parse.
                if (it.isBlank()) {
                    emptyList()
                } else {
                    GsonHolder.gson.fromJson(it, Array<Alarm>::class.java).toList()
                }
            }
    }

    override fun setAlarm(alarm: Alarm) {
        val alarms = getAlarmsFromLocalStorage()
        disposables.add(
            alarms.subscribe {
                // New id is one above the largest stored id, or 0 when the list is empty: stored
                // ids 0, 3, 5 give 6, replacing any id on the argument.
                val newId = it.maxByOrNull { existingAlarm ->
                    existingAlarm.id
                }?.id?.plus(1) ?: 0
                val newAlarmList = it.toMutableList()
                newAlarmList.add(alarm.copy(id = newId))
                disposables.add(
                    saveAlarmList(newAlarmList).subscribe {
                        rescheduleSystemNotificationsForAllAlarms()
                    }
                )
            }
        )
    }

    /**
     * The JSON overwrites the whole stored list only once the returned Observable is subscribed.
     */
    fun saveAlarmList(alarms: List<Alarm>): Observable<Unit> =
        Observable.fromCallable {
            val json = GsonHolder.gson.toJson(alarms)
            storageService.putString("ALARMS", json)
        }

    override fun rescheduleAllAlarms() {
        rescheduleSystemNotificationsForAllAlarms()
    }

    private fun rescheduleSystemNotificationsForAllAlarms() {
        val alarms = getAlarmsFromLocalStorage()
        disposables.add(
            alarms.subscribe { list ->
                val enabledAlarms = list
                    .filter { alarm -> alarm.isEnabled }

                // Old intents are cancelled before the alarm's current recurringDays are
                // scheduled.
                enabledAlarms.forEach { alarm ->
                    cancelAlarmIntents(alarm)
                    val currentTime = Date()

                    alarm.recurringDays.sorted().forEach { day ->
                        val intent = createAlarmIntent(alarm, day)
                        val calendar = Calendar.getInstance()
                        calendar.time = alarm.date
                        // Moves to that weekday in the week of alarm.date and keeps the time: a
                        // Monday 07:00 date with Calendar.FRIDAY becomes that week's Friday 07:00.
                        calendar[Calendar.DAY_OF_WEEK] = day
                        // A weekday already past this week starts next week
                        if (calendar.time.before(currentTime)) {
                            calendar.time = calendar.time.addWeeks(1)
                        }
                        // Each weekday gets its own device-waking alarm that repeats every seven
                        // days.
                        getAlarmManager().setRepeating(
                            AlarmManager.RTC_WAKEUP,
                            calendar.timeInMillis,
                            AlarmManager.INTERVAL_DAY * 7,
                            intent
                        )
                    }
                }
            }
        )
    }

    /**
     * Collects every subscription this repository starts.
     */
    @Suppress("HasPlatformType")
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val storageService: StorageService = dbStorageService

    private fun cancelAlarmIntents(alarm: Alarm) {
        // Each day in AlarmRepeat.allRepeatingDays has its AlarmManager entry and its
        // PendingIntent cancelled, whether or not the alarm recurs on that day.
        AlarmRepeat.allRepeatingDays.forEach {
            val pendingIntent = createAlarmIntent(alarm, it)
            getAlarmManager().cancel(pendingIntent)
            pendingIntent.cancel()
        }
    }

    private fun createAlarmIntent(alarm: Alarm, recurringDay: Int): PendingIntent {
        val json = GsonHolder.gson.toJson(alarm)
        // The alarm's JSON rides in the extra; for id 12 and day 3 the request code is 123.
        return Intent(getAppContext(), AlarmBroadcastReceiver::class.java).let {
            it.putExtras(bundleOf("EXTRA_ALARM" to json))
            // Request code joins the alarm id and the day, one intent per weekday
            PendingIntent.getBroadcast(getAppContext(), "${alarm.id}$recurringDay".toInt(), it, if (Build.VERSION.SDK_INT >= 31) {
                // Android 12 and later require a mutability flag; FLAG_CANCEL_CURRENT replaces any
                // earlier intent with the same request code.
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            })
        }
    }

    private fun getAlarmManager(): AlarmManager =
        getAppContext()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun getAppContext(): Context? = RadioXApplication.context?.applicationContext
}
