package my.com.fendavel.radiox.presentation.services.boot

import android.content.Intent
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.core.models.LocalNotificationModel
import my.com.fendavel.radiox.presentation.services.alarm.AlarmBroadcastReceiver
import my.com.fendavel.radiox.presentation.services.reminder.ReminderBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar
import java.util.Date

/** K3 (and K5's re-arming): the boot broadcast sets again the stored alarms (BootReceiver) and reminders (ReminderSchedulingBroadcastReceiver). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class BootReceiverTest {
    @Test
    fun theBootBroadcastReArmsTheStoredAlarmsAndReminders() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val date = Date(System.currentTimeMillis() + 3_600_000)
        val day = Calendar.getInstance().apply { time = date }[Calendar.DAY_OF_WEEK]
        BackgroundJobs.component.alarmRepository.setAlarm(Alarm(0, "RX1", "", date, listOf(day), true))
        val start = System.currentTimeMillis() + 7_200_000
        BackgroundJobs.component.configRepository.addNotification(
            LocalNotificationModel(feedId = 42, caption = "Breakfast", captionWebTitle = "Morning show", reminderTime = start))

        // A restart leaves AlarmManager empty; the stored alarm and reminder stay.
        val manager = BackgroundJobs.app.getSystemService(android.app.AlarmManager::class.java)
        BackgroundJobs.alarmManager.scheduledAlarms.forEach { manager.cancel(it.operation) }
        assertEquals(0, BackgroundJobs.alarmManager.scheduledAlarms.size)

        BackgroundJobs.broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val reminders = { BackgroundJobs.alarmsFor(ReminderBroadcastReceiver::class.java) }
        AppRunner.runUntil { reminders().size == 2 }
        assertEquals(date.time / 1000, BackgroundJobs.alarmsFor(AlarmBroadcastReceiver::class.java).single().triggerAtTime / 1000)
        // Ten minutes before the start, and at the start.
        assertEquals(listOf(start - 600_000, start), reminders().map { it.triggerAtTime }.sorted())
    }
}
