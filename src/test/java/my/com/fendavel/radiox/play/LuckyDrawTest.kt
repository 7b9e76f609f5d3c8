package my.com.fendavel.radiox.play

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * H3: once the home's vote popup is closed, the lucky draw of the games' config (appconfig.json) pops up; its card
 * opens the lucky draw, whose event page takes the user's details; confirmed, they join the lucky draw at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LuckyDrawTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend { PlayRunner.startLuckyDrawBackend() } }

    @Test
    fun theLuckyDrawPopupLeadsToAJoinedLuckyDraw() {
        val (_, result) = PlayRunner.joinLuckyDraw()
        val joined = result.context.getString(R.string.lucky_draw_submission_success)
        AppRunner.runUntil { PlayRunner.texts(result).contains(joined) }
        assertTrue("the result says the user joined", PlayRunner.texts(result).contains(joined))
    }
}
