package my.com.fendavel.radiox

import android.view.View
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerFragment
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerFragment
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * D4: the mini player in the main container shows the station chosen and its song; its play/pause
 * button pauses the service's player and plays it again; playing, the station goes on through another tab and
 * back to Home; a tap on it opens the radio player.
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
        val service = root.get().audioPlayer as AudioPlayerService
        val exo = { service.player.getCurrentPlayer().getPlayer()!! }
        AppRunner.runUntil { exo().currentMediaItem?.playbackProperties?.uri.toString().contains("/streams/rx1.aac") }
        assertTrue(exo().currentMediaItem!!.playbackProperties!!.uri.toString().contains("/streams/rx1.aac"))
        fun settled() = (mini.backgroundImage.visibility == View.VISIBLE) == exo().playWhenReady &&
            (mini.overlayImage.visibility == View.VISIBLE) != exo().playWhenReady
        fun tapTo(playing: Boolean) {
            AppRunner.runUntil { settled() }
            mini.flPlayPauseButtonswithPb.performClick()
            AppRunner.awaitEquals(playing) { exo().playWhenReady }
        }
        val chosenPlays = exo().playWhenReady
        tapTo(!chosenPlays)
        tapTo(chosenPlays)

        // A playing station goes on playing through the Podcast tab and Home again, and a screen over the app
        // and back (the home resumes).
        if (!chosenPlays) tapTo(true)
        AppRunner.openTab<PodcastContainerFragment>(root, R.id.tvFragment)
        AppRunner.openTab<HomeFragment>(root, R.id.homeFragment)
        root.pause().resume()
        AppRunner.runUntil(1_500) { root.get().mediaWithStateSubject.value?.second != "PLAYING" }
        assertEquals("PLAYING", root.get().mediaWithStateSubject.value?.second)

        mini.flMiniPlayer.performClick()
        val player = AppRunner.await<RadioPlayerFragment>(root).binding
        AppRunner.runUntil { player.tvRadioPlayerStationTitle.text.isNotEmpty() }
        assertEquals("RADIO ONE", player.tvRadioPlayerStationTitle.text.toString())
    }
}
