package my.com.fendavel.radiox.podcast

import app.databinding.ListItemPodcastCategoryBinding
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.row
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastcategoryshow.PodcastCategoryShowFragment
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E2: a category of the podcast home lists its shows, and back on the home "see all" lists the shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastShowListTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aCategoryAndSeeAllListTheShows() {
        PodcastTab.open()
        val home = await<PodcastFragment>()
        row<ListItemPodcastCategoryBinding>(home, list(home, "rv_categories_podcast")).ivPodcastCategory.performClick()

        // Comedy (the first category) holds two shows in podcast-shows.json, one English and one Malay.
        val category = await<PodcastCategoryShowFragment>()
        assertEquals(2, rows(list(category, "rv_podcast_category_show"), 2))

        category.binding.includePodcastShow.ivIncludedNavbarBack.performClick()
        PodcastTab.tap(await<PodcastFragment>(), "tv_podcast_podcast_sections_see_all")
        // The English shows.
        val shows = await<PodcastListFragment>()
        assertEquals(2, rows(shows.binding.recyclerList, 2))
    }
}
