package my.com.fendavel.radiox.presentation.screens.videoplayer

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.VideoJobs
import my.com.fendavel.radiox.presentation.services.player.SharedAstroDynamicPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video player (F3): full screen from the swipe feed opens the player on the playing video, which plays on, its time moving; +10 s moves it; it mutes, pauses and resumes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class VideoPlayerTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun fullScreenOpensThePlayerThatMutesPausesAndResumes() {
        val app = VideoJobs.start()
        val player = app.fullScreenPlayer()
        // The landscape controls: back, play/pause, mute, 10 s forward, share, cast, full screen.
        val controls = { app.controlButtons(player.requireView()) }
        val playing = { SharedAstroDynamicPlayer.player.isPlaying() }
        // The video plays on from the swipe feed, and +10 s moves it on by 10 s.
        AppRunner.runUntil(done = playing)
        assertTrue("the full-screen player plays on", playing())
        // The bar's time ("0:12 / 3:40") moves on while the video plays.
        val time = { app.texts(player.requireView()).firstOrNull { it.contains(" / ") } }
        val shown = time()
        AppRunner.runUntil { time() != null && time() != shown }
        assertNotEquals("the time moves on while the video plays", shown, time())
        val at = SharedAstroDynamicPlayer.player.getPosition()
        controls()[3].performClick()
        AppRunner.awaitEquals(at + 10_000) { SharedAstroDynamicPlayer.player.getPosition() }

        controls()[2].performClick()
        AppRunner.runUntil { SharedAstroDynamicPlayer.player.isMuted() }
        assertTrue("mute mutes the player", SharedAstroDynamicPlayer.player.isMuted())

        // Play/pause switches the player, and switches it back.
        val before = playing()
        controls()[1].performClick()
        AppRunner.runUntil { playing() != before }
        assertEquals("play/pause switches the player", !before, playing())
        controls()[1].performClick()
        AppRunner.runUntil { playing() == before }
        assertEquals("play/pause switches it back", before, playing())
    }
}
