package my.com.fendavel.radiox.presentation.services.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * D2: the playback notification's buttons broadcast to the manifest's PlayerControlBroadcastReceiver,
 * which starts the running player service with the button's command: pause, play, then next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PlayerControlReceiverTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theNotificationsPausePlayAndNextReachThePlayer() {
        val app = AppRunner.app
        val serviceController = Robolectric.buildService(AudioPlayerService::class.java).create()
        val service = serviceController.get()
        val episodes = AppRunner.englishEpisodes()
        service.play(episodes, 0)
        val exo = { service.player.getCurrentPlayer().getPlayer()!! }
        AppRunner.runUntil { exo().currentMediaItem != null }
        assertTrue(service.player.isPlaying())

        // A button press sends its broadcast; the receiver starts the service with the command,
        // and Android hands that intent to the running service.
        fun press(title: String) {
            val notification: Notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            notification.actions.single { it.title == title }.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            val started: Intent = shadowOf(app).nextStartedService
            assertEquals(AudioPlayerService::class.java.name, started.component?.className)
            serviceController.withIntent(started).startCommand(0, 1)
            shadowOf(Looper.getMainLooper()).idle()
        }

        press("Pause")
        assertFalse(service.player.isPlaying())
        assertFalse(exo().playWhenReady)
        press("Play")
        assertTrue(service.player.isPlaying())
        assertTrue(exo().playWhenReady)
        assertEquals(0, exo().currentWindowIndex)
        press("Next")
        AppRunner.runUntil { exo().currentWindowIndex == 1 }
        assertEquals(episodes[1].mediaURL, exo().currentMediaItem?.playbackProperties?.uri.toString())
        assertTrue(exo().playWhenReady)
    }
}
