package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.VideoJobs
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Video tab (F1), the main container's second tab: its rows show the backend stand-in's videos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class VideoTabTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun eachRowShowsTheStandInsVideos() {
        val app = VideoJobs.start()
        val tab = app.videoTab()
        AppRunner.runUntil { app.texts(tab.binding.videoRecyclerView).containsAll(listOf("Music", "Live from the studio", "Late night session")) }
        val rows = app.texts(tab.binding.videoRecyclerView)
        // Categories, trending and live (horizontal rows: their first items show), then the latest videos.
        for (shown in listOf("Music", "Studio session", "Live from the studio", "Morning news", "Behind the scenes", "Late night session")) {
            assertTrue("$shown in $rows", shown in rows)
        }
        // The featured row above the list shows the featured feed (the live video).
        val featured = app.texts(tab.binding.layoutVideoFeature.videoFeaturedList)
        assertTrue("featured: $featured", "Live from the studio" in featured)
    }
}
