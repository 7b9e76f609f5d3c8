package my.com.fendavel.radiox.presentation.services.firebasemessaging

import android.app.Notification
import com.google.firebase.messaging.RemoteMessage
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** L1: a push message with title, body and link posts the notification that opens the link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PushMessageTest {
    @Test
    fun aPushMessagePostsTheNotificationThatOpensItsLink() {
        val service = Robolectric.buildService(DefaultFirebaseNotificationService::class.java).create().get()
        service.onNewToken("token-1")
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("title" to "New episode", "body" to "Listen now", "deeplink" to "syok://podcast/12")).build()
        service.onMessageReceived(message)

        val notification = BackgroundJobs.notifications.single()
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Listen now", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("syok://podcast/12", BackgroundJobs.opens(notification).dataString)
        assertEquals(LaunchActivity::class.java.name, BackgroundJobs.opens(notification).component?.className)
    }
}
