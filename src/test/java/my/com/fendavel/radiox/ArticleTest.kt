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
import my.com.fendavel.radiox.presentation.screens.article.ArticleFragment
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** C2: an article opens from the home feed and shows its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class ArticleTest {
    companion object {
        private lateinit var server: BackendServer
        @BeforeClass @JvmStatic fun startBackend() { server = AppRunner.startBackend() }
        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    private fun page(a: ArticleFragment) = shadowOf(a.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun anArticleOpensFromTheFeed() {
        val root = HomeTestKit.launchReturningUser()
        val list = HomeTestKit.await<HomeFragment>(root).binding.listView
        AppRunner.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        HomeTestKit.rowView(list, 0, R.id.rl_home_feed_root).performClick()
        val fromFeed = HomeTestKit.await<ArticleFragment>(root)
        AppRunner.runUntil(3_000) { page(fromFeed) != null }
        assertEquals("https://radio.example/article/101", page(fromFeed))
    }
}
