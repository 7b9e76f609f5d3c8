package my.com.fendavel.radiox.presentation.screens.searchcontainer

import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.VideoJobs
import my.com.fendavel.radiox.presentation.screens.articlesearch.ArticleSearchFragment
import my.com.fendavel.radiox.presentation.screens.podcastsearch.PodcastSearchFragment
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragment
import my.com.fendavel.radiox.presentation.screens.videosearch.VideoSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search (G1) from the Video tab's search button: a query shows each tab's results of its type
 * (articles, videos and podcast episodes with their names, contests, radio stations), a query that matches nothing shows
 * none, and a video result opens in the swipe feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class SearchTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun eachTabShowsItsResultsAndAVideoOpens() {
        val app = VideoJobs.start()
        app.videoTab().binding.layoutHeader.ivHomeSearchIcon.performClick()
        val search = app.await<SearchContainerFragment>()
        AppRunner.runUntil { search.view != null }
        val field = search.binding.iclSearchContainerEditTextLayout.etSearchText
        fun tab(i: Int) { search.binding.tlSearch.getTabAt(i)!!.select(); AppRunner.runUntil(1_000) { false }; app.layout() }
        fun results(list: () -> RecyclerView?): List<String> { app.layout(); return list()?.let(app::texts) ?: emptyList() }
        fun query(text: String, tab: Int, shown: () -> Boolean) {
            field.setText(text)
            AppRunner.runUntil(1_000) { false }
            tab(tab)
            AppRunner.runUntil { app.layout(); shown() }
            assertTrue("'$text' on tab $tab", shown())
        }
        val articles = { app.all().filterIsInstance<ArticleSearchFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(my.com.fendavel.radiox.R.id.recycler_view) }
        val videos = { app.find<VideoSearchFragment>()?.binding?.recyclerView }
        val podcasts = { app.find<PodcastSearchFragment>()?.view?.findViewById<RecyclerView>(my.com.fendavel.radiox.R.id.recycler_view_5) }
        val contests = { app.all().filterIsInstance<ArticleSearchFragment>().lastOrNull()?.view?.findViewById<RecyclerView>(my.com.fendavel.radiox.R.id.recycler_view) }

        // Each article and contest row shows its title.
        query("concert", 0) { results(articles).any { it == "Concert this weekend" } }
        query("concert", 3) { results(contests).any { it == "Win concert tickets" } }
        query("episode", 2) { (podcasts()?.adapter?.itemCount ?: 0) >= 2 }
        // Each podcast and video row shows its name.
        AppRunner.awaitEquals(true) { results(podcasts).any { it == "Episode 1" } }
        // A query cut to two letters while the last one still loads: none of its results come in.
        app.find<PodcastSearchFragment>()!!.viewModel!!.subjects.querySubject.run { onNext("episode 1"); onNext("ep") }
        AppRunner.runUntil(3_000) { false }
        assertEquals(0, podcasts()?.adapter?.itemCount)
        field.setText("radio")
        AppRunner.runUntil { (search.binding.rvAudioClips.adapter?.itemCount ?: 0) > 0 }
        assertTrue("radio stations", (search.binding.rvAudioClips.adapter?.itemCount ?: 0) > 0)
        field.setText("zzzz")
        AppRunner.runUntil(3_000) { false }
        tab(1)
        assertEquals(0, videos()?.adapter?.itemCount)
        assertEquals(0, search.binding.rvAudioClips.adapter?.itemCount)

        query("session", 1) { (videos()?.adapter?.itemCount ?: 0) >= 2 }
        AppRunner.awaitEquals(true) { results(videos).any { it == "Studio session" } }
        app.tapRow(videos()!!, 0)
        app.await<VideoFeedFragment>()
    }
}
