package my.com.fendavel.radiox

import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.webkit.WebView
import my.com.fendavel.radiox.presentation.screens.comments.CommentsFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** C3: a feed item's comment button opens the comments page for that item's link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class CommentsTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theCommentButtonOpensTheItemsComments() {
        val (root, home) = HomeTestKit.openHome()
        HomeTestKit.rowView(home.binding.listView, 0, R.id.iv_home_feed_comment).performClick()
        val comments = AppRunner.await<CommentsFragment>(root)
        val web = shadowOf(comments.requireView().findViewById<WebView>(R.id.wv_comments))
        val page = AppRunner.awaitValue("comments page", 3_000) { web.lastLoadDataWithBaseURL }
        assertTrue(page.data.contains("data-href=\"https://radio.example/article/101\""))
    }
}
