package my.com.fendavel.radiox.presentation.screens.video

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.VideoJobs
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Video tab (F1), the main container's second tab: its rows show the backend stand-in's videos; a category opens its feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class VideoTabTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun eachRowShowsTheStandInsVideos() {
        val app = VideoJobs.start()
        val tab = app.videoTab()
        // Rows that come in later are laid out on the test window's own small size: lay the screen out again while waiting.
        AppRunner.runUntil { app.layout(); app.texts(tab.binding.videoRecyclerView).containsAll(listOf("Music", "Live from the studio", "Late night session")) }
        val rows = app.texts(tab.binding.videoRecyclerView)
        // Categories, trending and live (horizontal rows: their first items show), then the latest videos.
        for (shown in listOf("Music", "Studio session", "Live from the studio", "Morning news", "Behind the scenes", "Late night session")) {
            assertTrue("$shown in $rows", shown in rows)
        }
        // The featured row above the list shows the featured feed (the live video).
        val featured = app.texts(tab.binding.layoutVideoFeature.videoFeaturedList)
        assertTrue("featured: $featured", "Live from the studio" in featured)

        // The categories row's first category, Music, opens the feed of its videos (a page at a time, the first first).
        val categories = (tab.binding.videoRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(2) as RecyclerView
        app.tapRow(categories, 0)
        val feed = app.await<VideoFeedFragment>()
        AppRunner.runUntil { feed.adapter.itemCount > 0 }
        val listed = feed.adapter.getItems().map { (it as FeedModel).videoName }
        assertEquals("Studio session", listed.firstOrNull())
        assertTrue("only Music videos: $listed", listed.all { it in listOf("Studio session", "Behind the scenes", "Late night session") })
    }
}
