package my.com.fendavel.radiox.presentation.services.prayeralarmreceiver

import android.app.Notification
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PrayerTime
import my.com.fendavel.radiox.presentation.commons.utilities.JobSchedulerUtils
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import my.com.fendavel.radiox.presentation.services.prayernotification.PrayerTimeNotificationWorker
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** J4: a prayer's alarm reaches PrayerBroadcastReceiver, and PrayerTimeNotificationWorker runs on WorkManager; each posts the prayer notification. */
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

    @Ignore(
        "Blocked: work-rxjava2 2.11.2's RxWorker calls TaskExecutor.getSerialTaskExecutor, absent from work-runtime 2.7.1 " +
        "(NoSuchMethodError); and under Robolectric WorkManager takes the app for a secondary process and runs no work"
    )
    @Test
    fun thePrayerWorkerPostsTheNotificationThatOpensThePrayerLink() {
        // The worker, created by the app's worker factory from WorkManager's request.
        val request = OneTimeWorkRequest.Builder(PrayerTimeNotificationWorker::class.java)
            .setInputData(workDataOf("prayer" to "Isyak", "time" to "20:14")).build()
        WorkManager.getInstance(BackgroundJobs.app).enqueue(request)
        AppRunner.runUntil { BackgroundJobs.notifications.isNotEmpty() }
        val fromWorker = BackgroundJobs.notifications.single()
        assertEquals("Solat Isyak", fromWorker.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tiba masa untuk Solat Isyak - 20:14", fromWorker.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("syok://prayer", BackgroundJobs.opens(fromWorker).dataString)
    }
}
