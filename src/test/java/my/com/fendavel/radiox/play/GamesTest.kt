package my.com.fendavel.radiox.play

import android.content.Intent
import android.net.Uri
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.gamificationLogin.GamificationLoginFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** H2: a game link sends a guest to the games' login gate, whose login opens the configured login page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class GamesTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aGameLinkSendsAGuestToTheLoginGate() {
        val root = PlayRunner.launchReturningUser()
        // The link reaches the running app as DeeplinkActivity hands it on (CLEAR_TOP).
        root.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("syok://gamification/game-1"))).resume()
        val gate = PlayRunner.await<GamificationLoginFragment>(root)
        AppRunner.runUntil { gate.binding.layoutLogin.btnLogin.hasOnClickListeners() }

        gate.binding.layoutLogin.btnLogin.performClick()
        AppRunner.runUntil { shadowOf(root.get()).peekNextStartedActivity() != null }
        assertEquals("http://127.0.0.1:${backend.server.port()}/login/", shadowOf(root.get()).nextStartedActivity.dataString)
    }
}
