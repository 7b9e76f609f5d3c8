package my.com.fendavel.radiox.presentation.screens.videoplayer

import backend.BackendServer
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.VideoJobs
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragment
import my.com.fendavel.radiox.presentation.services.player.SharedAstroDynamicPlayer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video player (F3): full screen from the swipe feed opens the player on the playing video; its mute button mutes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class VideoPlayerTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() { server = AppRunner.startBackend() }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun fullScreenOpensThePlayerThatMutes() {
        val app = VideoJobs.start()
        val tab = app.videoTab()
        app.tapRow(tab.binding.videoRecyclerView, 4)
        val feed = app.await<VideoFeedFragment>()
        AppRunner.runUntil { SharedAstroDynamicPlayer.player.isPlaying() }
        app.layout()
        app.controlButtons(feed.requireView()).last().performClick()

        val player = app.await<VideoPlayerFragment>()
        AppRunner.runUntil { player.view != null }
        app.layout()
        // The landscape controls: back, play/pause, mute, comment, share, cast, full screen.
        app.controlButtons(player.requireView())[2].performClick()
        AppRunner.runUntil(3_000) { SharedAstroDynamicPlayer.player.isMuted() }
        assertTrue("mute mutes the player", SharedAstroDynamicPlayer.player.isMuted())
    }
}
