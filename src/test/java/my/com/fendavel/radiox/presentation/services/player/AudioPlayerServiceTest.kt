package my.com.fendavel.radiox.presentation.services.player

import android.app.NotificationManager
import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.HomeTestKit
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/**
 * D1: the station chosen in the main container plays on the service's player and keeps playing when a screen
 * opens over home and when the activity stops; the service then plays a queue of podcast episodes from the
 * backend stand-in, shows the current one in its notification, and its sleep timer stops playback.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class AudioPlayerServiceTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun playsOverOtherScreensAndAnEpisodeQueueUntilTheSleepTimerEnds() {
        val app = AppRunner.app
        val root = HomeTestKit.launchReturningUser()
        RadioRunner.chooseFirstStation(root)
        val service = root.get().audioPlayer as AudioPlayerService
        val controller: AudioPlayerController = service
        var media: PlayableMedia? = null
        var queue: List<PlayableMedia> = emptyList()
        controller.mediaItem.subscribe { media = it }
        controller.playlist.subscribe { queue = it }
        // The service's player plays on ExoPlayer: the media item it was handed.
        val exo = { service.player.getCurrentPlayer().getPlayer() }
        val playingUri = { exo()?.currentMediaItem?.playbackProperties?.uri?.toString() }

        // The station's stream plays, and goes on playing under Settings and with the activity stopped.
        AppRunner.runUntil { service.player.isPlaying() }
        assertTrue(playingUri()!!.contains("/streams/rx1.aac"))
        AppRunner.openTab<SettingFragment>(root, R.id.moreFragment)
        root.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(exo()!!.playWhenReady)
        assertTrue(service.player.isPlaying())

        // A queue of the backend's English episodes, started at the second: the player gets its
        // stream and the notification shows it.
        val episodes = AppRunner.englishEpisodes()
        controller.play(episodes, 1)
        AppRunner.runUntil { media?.mediaId == episodes[1].mediaId && playingUri() == episodes[1].mediaURL && service.player.isPlaying() }
        assertEquals(episodes.map { it.mediaId }, queue.map { it.mediaId })
        assertEquals(episodes[1].mediaURL, playingUri())
        assertTrue(playingUri()!!.contains("/media/ep"))
        assertTrue(service.player.isPlaying())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(episodes[1].displaySongName, shadowOf(notification).contentTitle.toString())

        // The sleep timer counts down and stops playback when it ends.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        var remaining = -1
        controller.sleepTimer.subscribe { remaining = it.second }
        controller.setSleepTimer(SleepTimerDuration.FIFTEEN_MINUTES)
        RxJavaPlugins.setComputationSchedulerHandler(null)
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        assertEquals(14 * 60, remaining)
        clock.advanceTimeBy(14, TimeUnit.MINUTES)
        assertEquals(0, remaining)
        assertFalse(service.player.isPlaying())
        assertFalse(controller.isPlaying.blockingFirst())
    }
}
