package my.com.fendavel.radiox

import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.miniplayer.MiniPlayerFragment
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A later run (A4, A6): the session starts and the main container shows, with no onboarding; the
 * station played last stays the one the container starts from. A guest's first play request of a run
 * loads it paused (its play flag is the premium state); the mini player's play plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LaterRunTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun laterRunGoesStraightToTheMainContainer() {
        // The station played last, saved as the home tab's station selector saves it (on the device and the backend).
        val config = AppRunner.component.configRepository
        config.updateSelectedStation("RX2", true).blockingFirst()

        val root = AppRunner.launchReturningUser()
        AppRunner.runUntil { root.get().supportFragmentManager.fragments.any { it is HomeContainerFragment } }
        assertEquals(listOf("HomeContainerFragment"), root.get().supportFragmentManager.fragments.map { it.javaClass.simpleName })
        // The loading's sync of the user config keeps it, and the container's initial play plays it.
        assertEquals("RX2", config.getSelectedStationId())
        val service = root.get().audioPlayer as AudioPlayerService
        val stream = { service.player.getCurrentPlayer().getPlayer()?.currentMediaItem?.playbackProperties?.uri?.toString() }
        AppRunner.runUntil { stream()?.contains("/streams/rx2.aac") == true }
        assertTrue(stream()!!.contains("/streams/rx2.aac"))
        AppRunner.await<MiniPlayerFragment>(root).binding.flPlayPauseButtonswithPb.performClick()
        AppRunner.runUntil { service.player.isPlaying() }
        assertTrue(service.player.isPlaying())
    }
}
