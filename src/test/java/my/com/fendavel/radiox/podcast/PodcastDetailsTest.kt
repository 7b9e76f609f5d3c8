package my.com.fendavel.radiox.podcast

import android.view.View
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsFragment
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.PodcastDetailsOptionsDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastshare.PodcastShareDialogFragment
import java.net.URL
import backend.BackendServer
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E3: the highlighted show opens with its episodes; following it reaches the backend; options and share open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastDetailsTest {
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
    fun aShowOpensWithItsEpisodesAndFollowingReachesTheBackend() {
        PodcastTab.open()
        val home = await<PodcastFragment>()
        rows(list(home, "featured_list"), 1)
        home.requireView().findViewById<View>(PodcastTab.id("iv_featured_podcast")).performClick()

        // Laugh Track (show 11) has two episodes in podcast-episodes.json.
        val details = await<PodcastDetailsFragment>()
        assertEquals(2, rows(details.binding.rvPodcastDetailsEpisodes, 2))
        assertEquals("Laugh Track", details.binding.podcast?.title)

        details.binding.btnPodcastDetailsFollow.performClick()
        val device = (RadioXApplication.instance!!.daggerComponent!!).environmentService.getEnvironment().getDeviceId()
        val following = { URL("http://127.0.0.1:${server.port()}/api/podcast/v1/following?deviceId=$device&puid=").readText() }
        AppRunner.runUntil { following().contains("\"id\":11") }
        assertTrue(following(), following().contains("\"id\":11"))

        details.binding.ivPodcastDetailsSortFilter.performClick()
        await<PodcastDetailsOptionsDialogFragment>()
        details.binding.ivPodcastDetailsShare.performClick()
        await<PodcastShareDialogFragment>()
    }
}
