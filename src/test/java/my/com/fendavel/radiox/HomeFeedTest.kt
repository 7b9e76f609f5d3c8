package my.com.fendavel.radiox

import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.widget.TextView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.JsonParser
import my.com.fendavel.radiox.presentation.commons.adapters.home.HomeFeedListAdapter

/**
 * C1: the home tab's feed and station rows from the backend stand-in, like and share reaching it, and the next page on scroll;
 * O1: with the config's mrec ad on (every other row), the feed's ad rows ask the ad SDK (the stand-in answers no fill).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
class HomeFeedTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWithConfig("advertisement") { it.add("mrec", JsonParser.parseString("""{"enable": true, "adUnitId": "/radiox/mrec", "interval": 1, "type": 2}""")) }
        }
    }

    @Test
    fun theFeedShowsLikesSharesAndPages() {
        val (root, home) = HomeTestKit.openHome()
        val list = home.binding.listView
        assertEquals(101, (list.adapter as HomeFeedListAdapter).currentList.first().feedId)
        // The station rows of the default group show at start, under its name, before any tap on a group.
        assertTrue("station rows", AppRunner.awaitRows(home.binding.gridList) > 0)
        assertTrue("group name", home.binding.titleText.text.isNotBlank())
        // Laid out in the phone-sized window the app itself was laid out in, the feed list has a height and its first
        // row shows, and the first station row has a height.
        AppRunner.runUntil { home.binding.gridList.childCount > 0 }
        AppRunner.layOut(root.get().window.decorView)
        assertTrue("the feed list has a height", list.height > 0)
        assertTrue("its first row shows", list.getChildAt(0)?.isShown == true)
        assertTrue("the first station row has a height", (home.binding.gridList.getChildAt(0)?.height ?: 0) > 0)

        // The sheet opened, a scroll to the end asks for the next page.
        val shown = list.adapter!!.itemCount
        home.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        AppRunner.runUntil { home.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        AppRunner.layOut(list)
        list.scrollBy(0, 5000)
        AppRunner.runUntil { list.adapter!!.itemCount > shown }
        assertTrue("more than $shown rows", list.adapter!!.itemCount > shown)
        // An ad row that came with the new page is bound only once the list scrolls to it.
        AppRunner.runUntil { list.scrollBy(0, 5000); "/radiox/mrec" in AdManagerAdView.requested }
        assertTrue("the ad rows ask for the mrec ad", "/radiox/mrec" in AdManagerAdView.requested)
        list.scrollToPosition(0)

        val likes = { HomeTestKit.backend(backend.server.port(), "/api/feed/v1/articles/101")["likeCount"].asInt }
        val before = likes()
        HomeTestKit.rowView(list, 0, R.id.iv_home_feed_like).performClick()
        AppRunner.awaitEquals(before + 1, 5_000, likes)
        // The row takes the backend's count and stays liked: a second tap counts nothing.
        val counter = { (HomeTestKit.rowView(list, 0, R.id.tv_social_counter) as TextView).text.toString() }
        AppRunner.awaitEquals(true, 5_000) { counter().startsWith("${before + 1} likes") }
        assertTrue((list.adapter as HomeFeedListAdapter).currentList.first().hasBeenLiked())
        HomeTestKit.rowView(list, 0, R.id.iv_home_feed_like).performClick()
        AppRunner.runUntil(2_000) { likes() != before + 1 }
        assertEquals(before + 1, likes())

        // Share opens the system's chooser; the count goes up when the user comes back from it.
        HomeTestKit.rowView(list, 0, R.id.iv_home_feed_share).performClick()
        AppRunner.runUntil(3_000) { false }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(root.get()).nextStartedActivity?.action)
        root.pause().resume()
        val shares = { HomeTestKit.backend(backend.server.port(), "/api/feed/v1/articles/101")["shareCount"].asInt }
        AppRunner.awaitEquals(1, 5_000, shares)
    }
}
