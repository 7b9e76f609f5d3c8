package my.com.fendavel.radiox.podcast

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.JsonParser
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E1: the Podcast tab's home lists what the backend stand-in holds for the user's language (English); O1: its trending row asks for the config's banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastHomeTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWithConfig("advertisement") { it.add("leaderboard", JsonParser.parseString("""{"enable": true, "adUnitId": "/radiox/leaderboard", "type": 4}""")) }
        }
    }

    @Test
    fun theHomeListsLatestTrendingHighlightsAndCategories() {
        PodcastTab.open()
        val home = await<PodcastFragment>()
        // podcast-episodes.json: three English episodes, the latest and the trending ones (by plays).
        assertEquals(3, rows(list(home, "rv_continue_listen_podcast"), 3))
        assertEquals(3, rows(list(home, "rv_trending_podcast_episodes"), 3))
        assertTrue("the trending row asks for its banner", "/radiox/leaderboard" in AdManagerAdView.requested)
        // podcast-shows.json: two English shows, one of them a highlight; podcast-categories.json: two.
        assertEquals(2, rows(list(home, "rv_trending_podcast_series"), 2))
        assertEquals(1, rows(list(home, "featured_list"), 1))
        assertEquals(2, rows(list(home, "rv_categories_podcast"), 2))
    }
}
