package my.com.fendavel.radiox.podcast

import android.app.AlertDialog
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.services.storage.KeyValueStorageService
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastEpisodeDetailedAdapter
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsFragment
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.PodcastDetailsOptionsDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastshare.PodcastShareDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URL

/** E3: the highlighted show opens with its episodes; following it reaches the backend, unfollowing asks first; the options sort the episodes; share opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastDetailsTest {
    companion object {
        // Daily Brief (show 12) has ten more episodes than podcast-episodes.json gives it: eleven, two pages.
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWith("podcast-episodes") { all ->
                val first = all.map { it.asJsonObject }.single { it["id"].asInt == 1201 }
                (1..10).forEach { n -> all.add(first.deepCopy().apply { addProperty("id", 1210 + n); addProperty("publishedAt", "2026-10-%02dT00:00:00.000Z".format(n)) }) }
            }
        }
    }

    @Test
    fun aShowOpensWithItsEpisodesAndFollowingReachesTheBackend() {
        PodcastTab.open()
        // Daily Brief lists ten episodes, and its eleventh once the list is scrolled to the tenth.
        AppRunner.tapRow(list(await<PodcastFragment>(), "rv_trending_podcast_series"), 1)
        val brief = await<PodcastDetailsFragment>().binding
        rows(brief.rvPodcastDetailsEpisodes, 10)
        brief.rvPodcastDetailsEpisodes.scrollToPosition(9)
        AppRunner.awaitEquals(11) { AppRunner.layOut(brief.rvPodcastDetailsEpisodes); (brief.rvPodcastDetailsEpisodes.adapter as PodcastEpisodeDetailedAdapter).getItems().size }
        brief.ivPodcastDetailsBack.performClick()
        val home = await<PodcastFragment>()
        rows(list(home, "featured_list"), 1)
        PodcastTab.tap(home, "iv_featured_podcast")

        // Laugh Track (show 11) has two episodes in podcast-episodes.json.
        val details = await<PodcastDetailsFragment>()
        assertEquals(2, rows(details.binding.rvPodcastDetailsEpisodes, 2))
        assertEquals("Laugh Track", details.binding.podcast?.title)

        details.binding.btnPodcastDetailsFollow.performClick()
        val device = RadioXApplication.instance!!.daggerComponent!!.environmentService.getEnvironment().getDeviceId()
        val following = { URL("http://127.0.0.1:${backend.server.port()}/api/podcast/v1/following?deviceId=$device&puid=").readText() }
        AppRunner.runUntil { following().contains("\"id\":11") }
        assertTrue(following(), following().contains("\"id\":11"))
        // The followed show is kept on the device under its own title.
        val app = RadioXApplication.instance!!
        val store = KeyValueStorageService(app, app.loggerService)
        val kept = { store.getString("PREF_PODCAST_CACHE", "") }
        AppRunner.runUntil { kept().contains("\"id\":11") }
        assertTrue(kept(), kept().contains("\"name\":\"Laugh Track\""))
        // Pressed again, follow asks before unfollowing; its confirming button unfollows.
        AppRunner.runUntil { details.binding.podcast?.following == true }
        details.binding.btnPodcastDetailsFollow.performClick()
        AppRunner.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppRunner.runUntil { details.binding.podcast?.following == false }
        assertEquals(false, details.binding.podcast?.following)
        assertTrue(following(), !following().contains("\"id\":11"))

        // Options: "Oldest To Newest" (the sort section's second) lists Episode 1 first.
        details.binding.ivPodcastDetailsSortFilter.performClick()
        AppRunner.tapOption(await<PodcastDetailsOptionsDialogFragment>().requireView(), 0, 1)
        AppRunner.awaitEquals("Episode 1") { (details.binding.rvPodcastDetailsEpisodes.adapter as PodcastEpisodeDetailedAdapter).getItems().firstOrNull()?.displayTitle }
        details.binding.ivPodcastDetailsShare.performClick()
        await<PodcastShareDialogFragment>()
    }
}
