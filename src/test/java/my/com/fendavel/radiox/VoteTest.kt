package my.com.fendavel.radiox

import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.webkit.WebView
import com.google.gson.JsonParser
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewFragment
import org.robolectric.Shadows.shadowOf

/** C4: with a pop-up vote in the remote config, the home tab shows the vote popup, its image opens the vote page, and a back press leaves it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class VoteTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWithConfig("feature") { feature ->
                feature["home"].asJsonObject.add("voting", JsonParser.parseString(
                    """{"popUp": {"isActive": true, "openChrome": false, "imageUrl": "http://127.0.0.1/img/vote.png",
                        "CTAUrl": "https://vote.example/song-of-the-week", "pageTitle": "Song of the week", "languageKeys": [{"english": true}]}}"""))
            }
        }
    }

    @Test
    fun theVotePopupOpensTheVotePage() {
        // The home tab pops a vote up only while age-sensitive content is switched off.
        val root = HomeTestKit.launchReturningUser(ageSensitiveShown = false)
        AppRunner.await<HomeFragment>(root)
        val popup = AppRunner.await<PopupDialogFragment>(root)
        popup.requireView().findViewById<android.view.View>(R.id.image_left).performClick()
        val page = AppRunner.await<VoteWebViewFragment>(root)
        val web = shadowOf(page.requireView().findViewById<WebView>(R.id.web_view))
        AppRunner.awaitEquals("https://vote.example/song-of-the-week", 3_000) { web.lastLoadedUrl }
        // A back press on the page (which cannot go back in its history) leaves it.
        root.get().onBackPressed()
        AppRunner.awaitEquals(false, 10_000) { AppRunner.fragments(root).any { it is VoteWebViewFragment } }
    }
}
