package my.com.fendavel.radiox

import android.view.View
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerFragment
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import my.com.fendavel.radiox.presentation.services.player.SharedAstroDynamicPlayer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * D4: the mini player in the main container shows the station chosen and its song; its play/pause
 * button pauses the service's player and plays it again; a tap on it opens the radio player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class MiniPlayerTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theMiniPlayerShowsTheStationPausesPlaysAndOpensThePlayer() {
        val root = HomeTestKit.launchReturningUser()
        val mini = RadioRunner.chooseFirstStation(root).binding
        assertEquals("Radio One live", mini.nameView.text.toString())
        assertEquals("Morning Light, The Examples", mini.emailView.text.toString())

        // The station's stream is in the service's player; the button shows play or pause as the
        // player's state says, and each tap turns the player the other way.
        val exo = { SharedAstroDynamicPlayer.player.getCurrentPlayer().getPlayer()!! }
        AppRunner.runUntil { exo().currentMediaItem?.playbackProperties?.uri.toString().endsWith("rx1.aac") }
        fun settled() = exo().playbackState == com.google.android.exoplayer2.Player.STATE_READY &&
            (mini.backgroundImage.visibility == View.VISIBLE) == exo().playWhenReady &&
            (mini.overlayImage.visibility == View.VISIBLE) != exo().playWhenReady
        AppRunner.runUntil { settled() }
        val service = root.get().audioPlayer as AudioPlayerService
        fun tapTo(playing: Boolean) {
            mini.flPlayPauseButtonswithPb.performClick()
            AppRunner.runUntil { exo().playWhenReady == playing && settled() }
            assertEquals(playing, exo().playWhenReady)
            assertEquals(playing, service.player.isPlaying())
        }
        val chosenPlays = exo().playWhenReady
        tapTo(!chosenPlays)
        tapTo(chosenPlays)

        mini.flMiniPlayer.performClick()
        val player = AppRunner.await<RadioPlayerFragment>(root).binding
        AppRunner.runUntil { player.tvRadioPlayerStationTitle.text.isNotEmpty() }
        assertEquals("RADIO ONE", player.tvRadioPlayerStationTitle.text.toString())
    }
}
