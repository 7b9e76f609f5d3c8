package my.com.fendavel.radiox.presentation.services.prayernotification

import android.content.Intent
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.services.prayeralarmreceiver.PrayerBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** J3: after a boot, PrayerTimeWorker runs on the app's WorkManager, fetches the zone's schedule and sets an alarm per prayer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PrayerTimeWorkerTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend { BackgroundJobs.startBackendWithComingPrayerDays() } }

    @Test
    fun afterABootTheWorkerSetsOneAlarmPerPrayerTime() {
        BackgroundJobs.inTheDefaultProcess()
        val prayers = BackgroundJobs.prayerTimes(backend.server, "WLY01")
        // The user's zone and reminders, as the prayer screens store them; exact alarms are allowed.
        val config = BackgroundJobs.component.configRepository
        config.setPrayerZoneId("WLY01")
        prayers.forEach { config.setPrayerReminderEnabled(it.first, true) }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        // The boot broadcast reaches PrayerBroadcastReceiver, which queues the worker on WorkManager.
        BackgroundJobs.broadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = { BackgroundJobs.alarmsFor(PrayerBroadcastReceiver::class.java) }
        AppRunner.runUntil { alarms().size > prayers.size }

        // One alarm at each prayer's time with its name, and one six days on that refreshes the schedule.
        val set = alarms().map { shadowOf(it.operation).savedIntent.getStringExtra("TITLE") to it.triggerAtTime }
        val expected = prayers.map { it.second to it.third * 1000 }
        assertEquals(expected.sortedBy { it.second }, set.filter { it.first != "" }.sortedBy { it.second })
        assertEquals(prayers.size + 1, set.size)
    }
}
