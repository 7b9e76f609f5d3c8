package my.com.fendavel.radiox.play

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.contest.ContestFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawmain.LuckyDrawMainFragment
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragment
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** H1: the Play tab of the main container lists the stand-in's contests; a contest opens its vote page, the lucky draw's card the lucky draw. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PlayTabTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun thePlayTabListsTheContestsAndOneOpensItsVotePage() {
        val root = PlayRunner.launchReturningUser()
        PlayRunner.openPlayTab(root)
        PlayRunner.await<PlayContainerFragment>(root)
        val contest = PlayRunner.await<ContestFragment>(root)
        val list = contest.binding.rvContest
        AppRunner.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The stand-in's one voting entry.
        assertEquals(1, list.adapter?.itemCount)

        // The contest opens its vote page on the contest's link.
        PlayRunner.tapRow(list)
        val vote = PlayRunner.await<VoteWebViewFragment>(root)
        AppRunner.runUntil { shadowOf(vote.binding.webView).lastLoadedUrl != null }
        assertEquals("https://radio.example/voting/601", shadowOf(vote.binding.webView).lastLoadedUrl)

        // Back on the tab, the lucky draw's card (the games' config) opens the lucky draw.
        root.get().onBackPressed()
        AppRunner.awaitEquals(true) { contest.binding.cvLuckyDraw.isShown }
        contest.binding.cvLuckyDraw.performClick()
        val main = PlayRunner.await<LuckyDrawMainFragment>(root).binding
        // Its register, submit and verify buttons have no art: each carries its word.
        assertTrue(listOf(main.btnRegister, main.btnSubmitUserInfo, main.btnVerify).all { it.text.isNotEmpty() })
    }
}
