package my.com.fendavel.radiox

import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import my.com.fendavel.radiox.presentation.commons.adapters.home.HomeFeedListAdapter

/** C1: the home tab's feed from the backend stand-in, like and share reaching it, and the next page on scroll. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class HomeFeedTest {
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun startBackend() { server = AppRunner.startBackend() }
        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @Test
    fun theFeedShowsLikesSharesAndPages() {
        val root = HomeTestKit.launchReturningUser()
        val home = HomeTestKit.await<HomeFragment>(root)
        val list = home.binding.listView
        AppRunner.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(101, (list.adapter as HomeFeedListAdapter).currentList.first().feedId)

        // The sheet opened, a scroll to the end asks for the next page.
        val shown = list.adapter!!.itemCount
        home.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        AppRunner.runUntil(1_000) { false }
        HomeTestKit.layOut(list)
        list.scrollBy(0, 5000)
        AppRunner.runUntil(5_000) { list.adapter!!.itemCount > shown }
        assertTrue("more than $shown rows", list.adapter!!.itemCount > shown)
        list.scrollToPosition(0)

        val likes = { HomeTestKit.backend(server.port(), "/api/feed/v1/articles/101")["likeCount"].asInt }
        val before = likes()
        HomeTestKit.rowView(list, 0, R.id.iv_home_feed_like).performClick()
        AppRunner.runUntil(5_000) { likes() == before + 1 }
        assertEquals(before + 1, likes())

        // Share opens the system's chooser; the count goes up when the user comes back from it.
        HomeTestKit.rowView(list, 0, R.id.iv_home_feed_share).performClick()
        AppRunner.runUntil(3_000) { false }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(root.get()).nextStartedActivity?.action)
        root.pause().resume()
        val shares = { HomeTestKit.backend(server.port(), "/api/feed/v1/articles/101")["shareCount"].asInt }
        AppRunner.runUntil(5_000) { shares() == 1 }
        assertEquals(1, shares())
    }
}
