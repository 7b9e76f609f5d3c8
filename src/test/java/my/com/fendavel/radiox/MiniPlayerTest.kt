package my.com.fendavel.radiox

import backend.BackendServer
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** D4: the mini player in the main container shows the station chosen and its song, and a tap on it opens the radio player. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class MiniPlayerTest {
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun startBackend() { server = AppRunner.startBackend() }
        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @Test
    fun theMiniPlayerShowsTheStationAndOpensThePlayer() {
        val root = HomeTestKit.launchReturningUser()
        val mini = RadioRunner.chooseFirstStation(root).binding
        assertEquals("Radio One live", mini.nameView.text.toString())
        assertEquals("Morning Light, The Examples", mini.emailView.text.toString())

        mini.flMiniPlayer.performClick()
        val player = AppRunner.await<RadioPlayerFragment>(root).binding
        AppRunner.runUntil { player.tvRadioPlayerStationTitle.text.isNotEmpty() }
        assertEquals("RADIO ONE", player.tvRadioPlayerStationTitle.text.toString())
    }
}
