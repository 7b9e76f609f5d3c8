package my.com.fendavel.radiox.podcast

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.JsonParser
import app.databinding.ListItemPodcastContinueListenBinding
import app.databinding.ListItemPodcastListBinding
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastContinueListenAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastLatestAdapter
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerFragment
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.row
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * E1: the Podcast tab's home lists what the backend stand-in holds for the user's language (English), under
 * "continue listening" the device's unfinished plays, and (E5) in My library what was followed and filed since it
 * first showed; O1: its trending row asks for the config's banner and its latest list's ad rows for the mrec.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastHomeTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWithConfig("advertisement") {
                it.add("leaderboard", JsonParser.parseString("""{"enable": true, "adUnitId": "/radiox/leaderboard", "type": 4}"""))
                it.add("mrec", JsonParser.parseString("""{"enable": true, "adUnitId": "/radiox/mrec", "interval": 2, "type": 2}"""))
            }
        }
    }

    @Test
    fun theHomeListsLatestTrendingHighlightsAndCategories() {
        // Two episodes played on this device (1800 s each): Episode 1 half-way, Episode 2 to the end.
        AppRunner.component.podcastRepository.updatePlaybackProgress("1101", 900).blockingFirst()
        AppRunner.component.podcastRepository.updatePlaybackProgress("1102", 1800).blockingFirst()
        PodcastTab.open()
        val home = await<PodcastFragment>()
        // Continue listening is the play history less what was played to the end.
        val continueListen = list(home, "rv_continue_listen_podcast")
        assertEquals(1, rows(continueListen, 1))
        assertEquals("Episode 1", (continueListen.adapter as PodcastContinueListenAdapter).getItems().single().displayTitle)
        // A tap on its row plays that episode through the playback service (nothing played before).
        var playing: PlayableMedia? = null
        PodcastTab.root.get().audioPlayer!!.mediaItem.subscribe { playing = it }
        row<ListItemPodcastContinueListenBinding>(home, continueListen).llPodcastContinueListenRoot.performClick()
        AppRunner.awaitEquals("1101") { playing?.mediaId }
        // The player opened over the home is closed.
        await<PodcastPlayerFragment>().binding.ibCloseButton.performClick()
        AppRunner.runUntil { PodcastTab.fragments().none { it is PodcastPlayerFragment } }
        assertTrue("the player is closed", PodcastTab.fragments().none { it is PodcastPlayerFragment })
        // podcast-episodes.json: three English episodes, the latest (with an mrec row after every second) and the trending ones (by plays).
        val latest = home.binding.recyclerView.adapter as PodcastLatestAdapter
        AppRunner.runUntil { latest.getItems().isNotEmpty() }
        assertEquals(AppRunner.englishEpisodes().map { it.mediaId }, latest.getItems().filter { it != AudioClipModel.AD_OBJECT }.map { it.mediaId })
        assertEquals(2, latest.getItems().indexOf(AudioClipModel.AD_OBJECT))
        AppRunner.runUntil { PodcastTab.layOut(home); "/radiox/mrec" in AdManagerAdView.requested }
        assertTrue("the latest list's ad row asks for the mrec ad", "/radiox/mrec" in AdManagerAdView.requested)
        assertEquals(3, rows(list(home, "rv_trending_podcast_episodes"), 3))
        assertTrue("the trending row asks for its banner", "/radiox/leaderboard" in AdManagerAdView.requested)
        // podcast-shows.json: two English shows, one of them a highlight; podcast-categories.json: two.
        assertEquals(2, rows(list(home, "rv_trending_podcast_series"), 2))
        assertEquals(1, rows(list(home, "featured_list"), 1))
        assertEquals(2, rows(list(home, "rv_categories_podcast"), 2))

        // My library, after two shows are followed on the show list and one of them put in a folder: the
        // folder and the other show.
        PodcastTab.tap(home, "tv_podcast_podcast_sections_see_all")
        val shows = await<PodcastListFragment>()
        for (i in 0..1) {
            row<ListItemPodcastListBinding>(shows, shows.binding.recyclerList, i).ivPodcastListItemFollow.performClick()
            AppRunner.runUntil { AppRunner.component.configRepository.getPodcastFollow().podcasts.size > i }
        }
        val show = AppRunner.component.podcastRepository.getPodcastsByLanguage("en", 1, 10).blockingFirst().first()
        AppRunner.component.podcastRepository.createMyLibraryFolder(MyLibraryFolder("Road trip", listOf(show))).blockingFirst()
        // Meanwhile a third episode was played part-way: continue listening lists it once the home appears again.
        AppRunner.component.podcastRepository.updatePlaybackProgress("1201", 600).blockingFirst()
        shows.binding.layoutNavbar.ivIncludedNavbarBack.performClick()
        val again = await<PodcastFragment>()
        assertEquals(2, rows(list(again, "rv_list_item_my_library_folder"), 2))
        val continued = list(again, "rv_continue_listen_podcast")
        assertEquals(2, rows(continued, 2))
        assertTrue((continued.adapter as PodcastContinueListenAdapter).getItems().any { it.mediaId == "1201" })
    }
}
