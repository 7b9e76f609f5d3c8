package my.com.fendavel.radiox.presentation.screens.webview

import com.google.gson.JsonParser
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.GamificationHasUserAcceptedTnC
import my.com.fendavel.radiox.presentation.screens.contest.ContestFragment
import my.com.fendavel.radiox.presentation.screens.contest.DefaultContestViewModel
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** The in-app web view (M3): the game's link, from the Play tab's game banner, opens it on a page that this machine serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class WebViewTest {
    companion object {
        /** The backend with the game banner on and the game's link pointing at the stand-in's page. */
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWithConfig("gamification") { game ->
                game.add("settings", JsonParser.parseString("""{"isEnable":true,"playTabBanner":{"isEnable":true,"deeplink":"","imageUrl":"${'$'}{BASE}/img/game-banner.png"}}"""))
                game["spinContest"].asJsonObject["spinSettings"].asJsonObject.addProperty("shareUrl", "${'$'}{BASE}/pages/game-terms.html")
            }
        }
    }

    @Test
    fun theGameLinkOpensTheWebViewOnAPageOfThisMachine() {
        // A user who signed in (the backend's game player puid-1), gave the game's details and accepted its terms on an earlier run.
        AppRunner.prefs.edit().putString("PREF_ULM_PROFILE", """{"sub":"sub-1","name":"Test User","puid":"puid-1"}""").commit()
        AppRunner.component.gamificationRepository.resetGameState("game-1")
        AppRunner.component.gamificationRepository.saveTnCAcceptance(GamificationHasUserAcceptedTnC("game-1", true))
        val root = AppRunner.launchReturningUser()
        AppRunner.await<HomeContainerFragment>(root).binding.bnvHomeContainerBottomBar.selectedItemId = R.id.aboutFragment
        val contest = AppRunner.await<ContestFragment>(root)
        // The banner shows once the game config is read, and is ready once the player's details are.
        AppRunner.runUntil { contest.binding.cvGameBanner.isShown && !(contest.viewModel as DefaultContestViewModel).getNeedsUserInfo() }
        contest.binding.cvGameBanner.performClick()

        // The game's question page, then its link.
        AppRunner.await<QuestionPoolFragment>(root).binding.iclGamificationHeader.ivShare.performClick()
        val web = AppRunner.await<WebViewFragment>(root).binding.wvWebViewPage
        AppRunner.runUntil { shadowOf(web).lastLoadedUrl != null }
        val page = "http://127.0.0.1:${backend.server.port()}/pages/game-terms.html"
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue("the page is served here", URL(page).readText().contains("<h1>Game terms</h1>"))
    }
}
