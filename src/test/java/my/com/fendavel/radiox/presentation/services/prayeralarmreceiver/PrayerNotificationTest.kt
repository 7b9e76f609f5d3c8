package my.com.fendavel.radiox.presentation.services.prayeralarmreceiver

import android.app.Notification
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PrayerTime
import my.com.fendavel.radiox.presentation.commons.utilities.JobSchedulerUtils
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** J4: a prayer's alarm reaches PrayerBroadcastReceiver, which posts the prayer notification (the worker's is in PrayerTimeNotificationWorkerTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PrayerNotificationTest {
    @Test
    fun thePrayerAlarmPostsTheNotificationThatOpensThePrayerLink() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val time = System.currentTimeMillis() / 1000 + 3600
        JobSchedulerUtils.schedulePrayer(BackgroundJobs.app, PrayerTime("maghrib", "Maghrib", time), 1)
        BackgroundJobs.fire(BackgroundJobs.alarmsFor(PrayerBroadcastReceiver::class.java).single())

        val fromAlarm = BackgroundJobs.notifications.single()
        assertEquals("Waktu Maghrib", fromAlarm.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Sekarang telah masuk waktu Maghrib - " + PrayerTime("maghrib", "Maghrib", time).displayTime,
            fromAlarm.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("syok://prayer", BackgroundJobs.opens(fromAlarm).dataString)
        assertEquals(LaunchActivity::class.java.name, BackgroundJobs.opens(fromAlarm).component?.className)
    }
}
