package my.com.fendavel.radiox.core.repositories.luckydraw

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lucky draw (H3) through the app's Dagger-provided repository against the backend stand-in: a device
 * without an entry joins the game, only the game's event key claims the prize, and the claim is kept there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LuckyDrawRepositoryTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aNewEntrantClaimsWithTheEventKey() {
        val luckyDraw = AppRunner.component.luckyDrawRepository

        // games.json: game-1, whose event key is EVENT-KEY-1; this device has no entry yet.
        assertEquals(LuckyDrawUserInfo.EMPTY_DATA.id, luckyDraw.getLuckyDrawParticipant("game-1").blockingFirst().id)
        assertTrue(runCatching { luckyDraw.verifyCode("game-1", "EVENT-KEY-1").blockingFirst() }.isFailure)

        luckyDraw.participateLuckyDraw(LuckyDrawUserInfo("game-1", "", "New User", "new.user@mail.example",
            "900521140002", "+60198765432", "", "")).blockingFirst()
        // A wrong key is the backend's refusal, which the verify dialog tells from a network failure.
        val wrong = runCatching { luckyDraw.verifyCode("game-1", "WRONG-KEY").blockingFirst() }.exceptionOrNull()
        assertEquals(400, (wrong as RetrofitException.ApiException).responseCode)
        luckyDraw.verifyCode("game-1", "EVENT-KEY-1").blockingFirst()

        // Read again from the stand-in: the entry is this device's, its prize claimed.
        (luckyDraw as DefaultLuckyDrawRepository).clearUserInfo()
        val entry = luckyDraw.getLuckyDrawParticipant("game-1").blockingFirst()
        assertEquals("New User", entry.name)
        assertTrue(entry.isPrizeClaimed)
    }
}
