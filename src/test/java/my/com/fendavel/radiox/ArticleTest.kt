package my.com.fendavel.radiox

import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.webkit.WebView
import my.com.fendavel.radiox.presentation.screens.article.ArticleFragment
import org.robolectric.Shadows.shadowOf

/** C2: an article opens from the home feed and shows its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class ArticleTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    private fun page(a: ArticleFragment) = shadowOf(a.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun anArticleOpensFromTheFeed() {
        val (root, home) = HomeTestKit.openHome()
        HomeTestKit.rowView(home.binding.listView, 0, R.id.rl_home_feed_root).performClick()
        val fromFeed = AppRunner.await<ArticleFragment>(root)
        AppRunner.awaitEquals("https://radio.example/article/101", 3_000) { page(fromFeed) }
    }
}
