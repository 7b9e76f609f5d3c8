package my.com.fendavel.radiox

import android.app.AlarmManager
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerFragment
import my.com.fendavel.radiox.presentation.screens.radioplaylist.RadioPlaylistDialogFragment
import my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFragment
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightDialogFragment
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** D3: the radio player, opened from the mini player, shows the station's song and lyrics, its song history, profile and highlights. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class RadioPlayerTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun thePlayerShowsTheStationsSongLyricsHistoryProfileAndHighlights() {
        val root = HomeTestKit.launchReturningUser()
        val mini = RadioRunner.chooseFirstStation(root)
        AppRunner.runUntil { root.get().mediaWithStateSubject.value?.second == "PLAYING" }
        mini.binding.flMiniPlayer.performClick()
        var player = AppRunner.await<RadioPlayerFragment>(root).binding
        // Opened while the station plays, the player shows its pause button.
        AppRunner.awaitEquals(android.view.View.VISIBLE) { player.ivRadioPlayerPauseButton.visibility }
        AppRunner.runUntil { player.tvLyrics.text.isNotEmpty() }
        assertEquals("RADIO ONE", player.tvRadioPlayerStationTitle.text.toString())
        assertEquals("Morning Light", player.tvRadioPlayerMediaTitleFullscreen.text.toString())
        assertEquals("The Examples", player.tvRadioPlayerMediaSubtitleFullscreen.text.toString())
        assertEquals("Morning light, open the day\nSing along the way", player.tvLyrics.text.toString())

        // The song history lists the station's two playouts; its close button dismisses it.
        player.ivRadioPlayerPlaylistButton.performClick()
        val history = AppRunner.await<RadioPlaylistDialogFragment>(root)
        val songs = history.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        AppRunner.runUntil { (songs.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, songs.adapter!!.itemCount)
        history.requireView().findViewById<android.view.View>(R.id.iv_song_playlist_close).performClick()
        AppRunner.runUntil { !history.isAdded }

        // The profile shows the station's description; going back from it closes the player.
        player.ivRadioPlayerInfoButton.performClick()
        val profile = AppRunner.await<RadioProfileDialogFragment>(root)
        AppRunner.runUntil { profile.binding.description != null }
        assertEquals("Radio One live", profile.binding.description)
        root.get().onBackPressed()
        AppRunner.runUntil { AppRunner.fragments(root).filterIsInstance<RadioPlayerFragment>().firstOrNull() == null }

        // Opened again from the mini player: the station's upcoming highlight.
        mini.binding.flMiniPlayer.performClick()
        player = AppRunner.await<RadioPlayerFragment>(root).binding
        player.rlRadioPlayerUpcomingHighlightsButton.performClick()
        val highlights = AppRunner.await<UpcomingHighlightDialogFragment>(root).binding.itemList
        AppRunner.runUntil { (highlights.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, highlights.adapter!!.itemCount)

        // Its "Remind me" stores the reminder and sets its alarms (10 minutes before, and on air).
        AppRunner.row(highlights, 0).findViewById<android.view.View>(R.id.remind_me_button).performClick()
        AppRunner.awaitEquals(listOf(501)) { AppRunner.component.configRepository.getNotifications().blockingFirst().map { it.feedId } }
        val alarms = shadowOf(AppRunner.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(2, alarms.size)

        // A tap on pause pauses the station, and it stays paused.
        val states = mutableListOf<String>()
        root.get().playerStateSubject.subscribe { states += it }
        player.ivRadioPlayerPauseButton.performClick()
        AppRunner.runUntil(5_000) { "PLAYING" in states }
        assertEquals("PAUSED", root.get().mediaWithStateSubject.value?.second)

        // Then the user leaves the app (its activity goes): the station stays paused.
        val exo = (root.get().audioPlayer as AudioPlayerService).player.getCurrentPlayer().getPlayer()!!
        root.pause().stop().destroy()
        AppRunner.runUntil(5_000) { exo.playWhenReady }
        assertFalse(exo.playWhenReady)
    }
}
