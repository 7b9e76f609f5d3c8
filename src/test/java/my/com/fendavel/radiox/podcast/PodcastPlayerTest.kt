package my.com.fendavel.radiox.podcast

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.config.AppConfig
import app.databinding.AudioClipPlayerBinding
import app.databinding.ListItemPodcastContinueListenBinding
import app.databinding.ListItemPodcastTrendingBinding
import app.databinding.PlayerBinding
import app.databinding.RecyclerListBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BgScreens
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.row
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastcomments.PodcastCommentsDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayeroptions.PodcastPlayerOptionsDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastplaylist.PodcastPlaylistDialogFragment
import my.com.fendavel.radiox.presentation.screens.timer.TimerFragment
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** E4: an episode plays through the playback service and shows in the player with its times, whose playlist lists the queue, whose comments take a post (and warn once it is blacklisted) and whose options' timer sets the service's sleep timer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastPlayerTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun anEpisodePlaysAndThePlayerOpensItsOptionsAndComments() {
        // A user who signed in earlier (comments are posted under the user's name).
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("PREF_ULM_PROFILE", """{"sub":"sub-1","name":"Test User","epuid":"epuid-1","puid":"puid-1"}""").commit()
        // The three English episodes begun earlier on this device: the home's continue-listening row (the player's way in).
        AppRunner.englishEpisodes().forEach { AppRunner.component.podcastRepository.updatePlaybackProgress(it.mediaId, 60).blockingFirst() }
        PodcastTab.open()
        val home = await<PodcastFragment>()
        val service = PodcastTab.root.get().audioPlayer!!
        var queue: List<PlayableMedia>? = null
        var playing: PlayableMedia? = null
        service.playlist.subscribe { queue = it }
        service.mediaItem.subscribe { playing = it }
        // The most played English episode (podcast-episodes.json) heads the trending row; the service takes the row as its queue.
        row<ListItemPodcastTrendingBinding>(home, list(home, "rv_trending_podcast_episodes")).llPodcastTrendingRoot.performClick()
        AppRunner.runUntil { queue?.size == 3 && playing != null }
        assertEquals(3, queue?.size)
        assertEquals(queue?.first()?.mediaId, playing?.mediaId)

        row<ListItemPodcastContinueListenBinding>(home, list(home, "rv_continue_listen_podcast")).llPodcastContinueListenRoot.performClick()
        val player = await<PodcastPlayerFragment>()
        // The player shows what the service plays.
        AppRunner.runUntil { player.binding.songNameText.text.isNotEmpty() && player.binding.songNameText.text.toString() == playing?.displaySongName }
        assertEquals(playing?.displaySongName, player.binding.songNameText.text.toString())
        // The episode's audio (the stand-in's silent half hour) plays: its time runs on against its length.
        val times = { "${player.binding.currentTimeText.text} / ${player.binding.durationText.text}" }
        val played = { times().endsWith(" / 30:00") && !times().startsWith("00:00") }
        AppRunner.runUntil(done = played)
        assertTrue(times(), played())
        // Its button shows Pause while the episode plays; a pause holds the episode where it is, and Play goes on from there.
        val pauseShown = { player.binding.ibPauseButton.isShown && !player.binding.playButton.isShown }
        AppRunner.runUntil(done = pauseShown)
        assertTrue(pauseShown())
        player.binding.ibPauseButton.performClick()
        AppRunner.runUntil { player.binding.playButton.isShown }
        val position = { (service as AudioPlayerService).player.getPosition() }
        val pausedAt = position()
        player.binding.playButton.performClick()
        var lowest = Long.MAX_VALUE
        AppRunner.runUntil { position().also { lowest = minOf(lowest, it) } > pausedAt + 1_000 && pauseShown() }
        assertTrue("paused at $pausedAt, then $lowest", pauseShown() && lowest >= pausedAt)

        // The playlist lists the service's queue, each row with its episode's title.
        player.binding.ivPodcastPlayerPlaylistButton.performClick()
        val playlist = RecyclerListBinding.bind(await<PodcastPlaylistDialogFragment>().requireView()).recyclerView
        assertEquals(3, rows(playlist, 3))
        assertEquals(playing?.displaySongName, DataBindingUtil.getBinding<AudioClipPlayerBinding>(AppRunner.row(playlist, 0))!!.durationText.text.toString())

        player.binding.ivPodcastPlayerCommentsButton.performClick()
        val comments = DataBindingUtil.findBinding<PlayerBinding>(await<PodcastCommentsDialogFragment>().requireView())!!
        comments.searchInput.setText("Great episode")
        comments.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(1, rows(comments.recyclerView, 1))
        // A comment that passes shows no warning; once moderation marks it blacklisted (in the Firestore stand-in), the warning shows.
        val warning = app.getString(my.com.fendavel.radiox.R.string.offensive_words_detected)
        val warned = { ShadowDialog.getShownDialogs().any { it.isShowing && BgScreens.texts(it.window!!.decorView).contains(warning) } }
        AppRunner.runUntil(3_000) { warned() }
        assertFalse(warned())
        val sent = FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary"))
            .collection(if (AppConfig.flavor.isProd()) "comment-podcasts" else "nonprod-comment-podcasts")
            .document("EPISODE" + playing?.mediaId).collection("comments")
        val doc = sent.get().result.documents.single()
        sent.document(doc.id).set(doc.data!! + ("blacklistedFlag" to true))
        AppRunner.runUntil { warned() }
        assertTrue(warned())

        // The options' timer section opens the sleep timer, whose 15 minutes the playback service counts down.
        var timerSet: SleepTimerDuration? = null
        service.sleepTimer.subscribe { timerSet = it.first }
        player.binding.ivPodcastPlayerOverflowButton.performClick()
        val sheet = await<PodcastPlayerOptionsDialogFragment>().requireView()
        // Neither the sheet nor the player carries the app's top header; the sheet's items show their words.
        assertTrue(listOf(sheet, player.requireView()).none { it.findViewById<View>(my.com.fendavel.radiox.R.id.iv_home_logo) != null })
        BgScreens.tap(sheet, app.getString(my.com.fendavel.radiox.R.string.services_label_sleep_timer))
        val timer = await<TimerFragment>().requireView()
        AppRunner.runUntil { BgScreens.texts(timer).contains("15 minutes") }
        BgScreens.tap(timer, "15 minutes")
        AppRunner.awaitEquals(SleepTimerDuration.FIFTEEN_MINUTES) { timerSet }
    }
}
