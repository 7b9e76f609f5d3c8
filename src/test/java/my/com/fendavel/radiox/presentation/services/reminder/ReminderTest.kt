package my.com.fendavel.radiox.presentation.services.reminder

import android.app.Notification
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.LocalNotificationModel
import my.com.fendavel.radiox.presentation.commons.utilities.JobSchedulerUtils
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** K5: a reminder set through JobSchedulerUtils fires ReminderBroadcastReceiver, which posts the notification that opens the item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class ReminderTest {
    @Test
    fun theRemindersAlarmPostsTheNotificationThatOpensTheItem() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val start = System.currentTimeMillis() + 3_600_000
        JobSchedulerUtils.scheduleReminder(BackgroundJobs.app,
            LocalNotificationModel(feedId = 42, caption = "Breakfast", captionWebTitle = "Morning show", reminderTime = start))
        val alarms = BackgroundJobs.alarmsFor(ReminderBroadcastReceiver::class.java).sortedBy { it.triggerAtTime }
        assertEquals(listOf(start - 600_000, start), alarms.map { it.triggerAtTime })

        // Ten minutes before: the item's title and caption.
        BackgroundJobs.fire(alarms[0])
        val before = BackgroundJobs.notifications.single()
        assertEquals("Morning show", before.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Breakfast", before.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("syok://article/42", BackgroundJobs.opens(before).dataString)
        assertEquals(LaunchActivity::class.java.name, BackgroundJobs.opens(before).component?.className)

        // At the start: "On air now", under the same id, so it takes the earlier one's place.
        BackgroundJobs.fire(alarms[1])
        val onAir = BackgroundJobs.notifications.single()
        assertEquals("On air now", onAir.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Morning show", onAir.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(42, shadowOf(BackgroundJobs.app.getSystemService(android.app.NotificationManager::class.java)).activeNotifications.single().id)
    }
}
