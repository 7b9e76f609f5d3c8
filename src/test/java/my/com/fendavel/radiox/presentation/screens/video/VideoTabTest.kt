package my.com.fendavel.radiox.presentation.screens.video

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.JsonParser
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

/**
 * The Video tab (F1), the main container's second tab: its rows show the backend stand-in's videos; a category opens its feed.
 * O1: with the config's leaderboard and mrec ads on, its trending row and its ad rows among the latest videos ask the ad SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class VideoTabTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWithConfig("advertisement") {
                it.add("leaderboard", JsonParser.parseString("""{"enable": true, "adUnitId": "/radiox/leaderboard", "type": 4}"""))
                it.add("mrec", JsonParser.parseString("""{"enable": true, "adUnitId": "/radiox/mrec", "interval": 2, "type": 2}"""))
            }
        }
    }

    @Test
    fun eachRowShowsTheStandInsVideos() {
        val app = VideoJobs.start()
        // What the home tab asked before is not the Video tab's.
        AdManagerAdView.requested.clear()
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
        // The trending row asks for its banner, the ad rows among the latest videos for the mrec (the stand-in answers no fill).
        AppRunner.runUntil { app.layout(); AdManagerAdView.requested.containsAll(listOf("/radiox/leaderboard", "/radiox/mrec")) }
        assertTrue("the trending row asks for its banner: ${AdManagerAdView.requested}", "/radiox/leaderboard" in AdManagerAdView.requested)
        assertTrue("the latest list's ad rows ask for the mrec: ${AdManagerAdView.requested}", "/radiox/mrec" in AdManagerAdView.requested)

        // The categories row's first category, Music, opens the feed of its videos (a page at a time, the first first).
        val categories = (tab.binding.videoRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(2) as RecyclerView
        app.tapRow(categories, 0)
        val feed = app.await<VideoFeedFragment>()
        AppRunner.runUntil { feed.adapter.itemCount > 0 }
        val listed = feed.adapter.getItems().map { (it as FeedModel).videoName }
        assertEquals("Studio session", listed.firstOrNull())
        assertTrue("only Music videos: $listed", listed.all { it in listOf("Studio session", "Behind the scenes", "Late night session") })

        // A trending list row shows its progress bar while loading and its empty frame once nothing came.
        val row = androidx.databinding.DataBindingUtil.inflate<app.databinding.ToggleListBinding>(
            android.view.LayoutInflater.from(feed.requireContext()), my.com.fendavel.radiox.R.layout.list_item_video_trending_list, null, false)
        row.setLoading(true); row.setEmpty(false); row.executePendingBindings()
        assertEquals(android.view.View.VISIBLE, row.progress.visibility)
        assertEquals(android.view.View.GONE, row.frame.visibility)
        row.setLoading(false); row.setEmpty(true); row.executePendingBindings()
        assertEquals(android.view.View.GONE, row.progress.visibility)
        assertEquals(android.view.View.VISIBLE, row.frame.visibility)
    }
}
