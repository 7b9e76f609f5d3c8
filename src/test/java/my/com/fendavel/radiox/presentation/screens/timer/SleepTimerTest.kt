package my.com.fendavel.radiox.presentation.screens.timer

import android.app.NotificationManager
import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.BgScreens
import my.com.fendavel.radiox.SettingsRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** K4: while an episode plays, the sleep timer chosen in Settings starts in the player service and stops playback at its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class SleepTimerTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theTimerSetInSettingsStopsPlaybackAtItsEnd() {
        val (root, setting) = SettingsRunner.openSettings()
        AppRunner.runUntil { root.get().audioPlayer != null }
        val service = root.get().audioPlayer as AudioPlayerService
        var timerSet: Pair<SleepTimerDuration, Int>? = null
        service.sleepTimer.subscribe { timerSet = it }
        setting.binding.rlTimer.performClick()
        val timer = AppRunner.await<TimerFragment>(root)
        AppRunner.runUntil { BgScreens.texts(timer.requireView()).contains("15 minutes") }
        // The timer counts on Rx's computation clock, here one that the test moves on.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        BgScreens.tap(timer.requireView(), "15 minutes")
        RxJavaPlugins.setComputationSchedulerHandler(null)
        assertEquals(SleepTimerDuration.FIFTEEN_MINUTES to 15 * 60, timerSet)

        // An episode plays until the timer ends.
        service.play(BackgroundJobs.component.podcastRepository.getAudioClipsByLanguage("en", 1, 10).blockingFirst(), 0)
        AppRunner.runUntil { service.player.isPlaying() }
        clock.advanceTimeBy(14, TimeUnit.MINUTES)
        assertTrue(service.player.isPlaying())
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        assertFalse(service.player.isPlaying())
        // Play on the notification after the timer's stop plays the episode again: its position moves on.
        val app = AppRunner.app
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .flatMap { it.actions.orEmpty().toList() }.single { it.title == "Play" }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        service.onStartCommand(generateSequence { shadowOf(app).nextStartedService }.last(), 0, 1)
        val stoppedAt = service.player.getPosition()
        AppRunner.runUntil(20_000) { service.player.getPosition() > stoppedAt + 2_000 }
        assertTrue("${service.player.getPosition()}", service.player.getPosition() > stoppedAt + 2_000)
    }
}
