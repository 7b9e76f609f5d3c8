package my.com.fendavel.radiox.podcast

import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.databinding.DownloadItemBinding
import app.databinding.ListItemPodcastContinueListenBinding
import app.databinding.ListItemPodcastTrendingBinding
import app.databinding.PlayerBinding
import backend.BackendServer
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastcomments.PodcastCommentsDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayeroptions.PodcastPlayerOptionsDialogFragment
import my.com.fendavel.radiox.presentation.screens.timer.TimerFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E4: an episode plays through the playback service; the player offers its options (timer) and the comments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastPlayerTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() { server = AppRunner.startBackend() }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Ignore("The Podcast tab cannot be opened yet: selecting a tab recurses (HomeContainerFragment.bindViewData sets the bar's selectedItemId inside its own selection callback: StackOverflowError); and the Play tab's container.xml (mended on r4-play) must be in")
    @Test
    fun anEpisodePlaysAndThePlayerOpensItsOptionsAndComments() {
        PodcastTab.open()
        val home = await<PodcastFragment>()
        val trending = list(home, "rv_trending_podcast_episodes")
        rows(trending, 3)
        DataBindingUtil.getBinding<ListItemPodcastTrendingBinding>(trending.getChildAt(0))!!.llPodcastTrendingRoot.performClick()
        // The playback service takes the three trending episodes as its queue.
        val queue = PodcastTab.root.get().audioPlayer!!.playlist.test()
        AppRunner.runUntil { queue.values().lastOrNull()?.size == 3 }
        assertEquals(3, queue.values().lastOrNull()?.size)

        val latest = list(home, "rv_continue_listen_podcast")
        DataBindingUtil.getBinding<ListItemPodcastContinueListenBinding>(latest.getChildAt(0))!!.llPodcastContinueListenRoot.performClick()
        val player = await<PodcastPlayerFragment>()

        player.binding.ivPodcastPlayerOverflowButton.performClick()
        val options = await<PodcastPlayerOptionsDialogFragment>()
        DataBindingUtil.findBinding<DownloadItemBinding>(options.requireView())!!.playLayout.performClick()
        await<TimerFragment>()

        player.binding.ivPodcastPlayerCommentsButton.performClick()
        val comments = DataBindingUtil.findBinding<PlayerBinding>(await<PodcastCommentsDialogFragment>().requireView())!!
        comments.searchInput.setText("Great episode")
        comments.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(1, rows(comments.recyclerView, 1))
    }
}
