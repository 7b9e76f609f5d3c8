package my.com.fendavel.radiox

import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.webkit.WebView
import my.com.fendavel.radiox.presentation.screens.comments.CommentsFragment
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** C3: a feed item's comment button opens the comments page for that item's link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class CommentsTest {
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun startBackend() { server = AppRunner.startBackend() }
        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @Test
    fun theCommentButtonOpensTheItemsComments() {
        val root = HomeTestKit.launchReturningUser()
        val list = HomeTestKit.await<HomeFragment>(root).binding.listView
        AppRunner.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        HomeTestKit.rowView(list, 0, R.id.iv_home_feed_comment).performClick()
        val comments = HomeTestKit.await<CommentsFragment>(root)
        val web = shadowOf(comments.requireView().findViewById<WebView>(R.id.wv_comments))
        AppRunner.runUntil(3_000) { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL!!.data.contains("data-href=\"https://radio.example/article/101\""))
    }
}
