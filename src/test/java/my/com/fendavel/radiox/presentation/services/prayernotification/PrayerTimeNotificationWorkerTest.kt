package my.com.fendavel.radiox.presentation.services.prayernotification

import android.app.Notification
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J4, the worker half: PrayerTimeNotificationWorker, queued on the app's WorkManager, posts the notification that opens the prayer link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PrayerTimeNotificationWorkerTest {
    @Test
    fun theWorkerPostsTheNotificationThatOpensThePrayerLink() {
        BackgroundJobs.inTheDefaultProcess()
        // WorkManager creates the worker through the factory that the Application handed it.
        val request = OneTimeWorkRequest.Builder(PrayerTimeNotificationWorker::class.java)
            .setInputData(workDataOf("prayer" to "Isyak", "time" to "20:14")).build()
        WorkManager.getInstance(BackgroundJobs.app).enqueue(request)
        AppRunner.runUntil { BackgroundJobs.notifications.isNotEmpty() }

        val posted = BackgroundJobs.notifications.single()
        assertEquals("Solat Isyak", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tiba masa untuk Solat Isyak - 20:14", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("syok://prayer", BackgroundJobs.opens(posted).dataString)
        assertEquals(LaunchActivity::class.java.name, BackgroundJobs.opens(posted).component?.className)
    }
}
