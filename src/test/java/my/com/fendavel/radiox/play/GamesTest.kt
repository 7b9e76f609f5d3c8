package my.com.fendavel.radiox.play

import android.content.Intent
import android.net.Uri
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.gamificationLogin.GamificationLoginFragment
import my.com.fendavel.radiox.presentation.screens.termsconditions.TermsAndConditionsFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * H2: a game link sends a guest to the games' login gate, whose login opens the configured login page; back through
 * the authenticated link, the details submitted with the terms ticked lead on to the game's terms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class GamesTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aGameLinkSendsAGuestToTheLoginGateAndOnToTheTerms() {
        val root = PlayRunner.launchReturningUser()
        // The link reaches the running app as DeeplinkActivity hands it on (CLEAR_TOP).
        root.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("syok://gamification/game-1"))).resume()
        val gate = PlayRunner.await<GamificationLoginFragment>(root)
        AppRunner.runUntil { gate.binding.layoutLogin.btnLogin.hasOnClickListeners() }

        gate.binding.layoutLogin.btnLogin.performClick()
        AppRunner.runUntil { shadowOf(root.get()).peekNextStartedActivity() != null }
        assertEquals("http://127.0.0.1:${backend.server.port()}/login/", shadowOf(root.get()).nextStartedActivity.dataString)

        AppRunner.openLink(root, "syok://authenticated?code=code-1")
        with(gate.binding.layoutBasicDetails) {
            etName.setText("Test User")
            etEmail.setText("test.user@mail.example")
            etICNumber.setText("000101140001")
            etDOB.setText("01/01/2000")
            maleRadio.performClick()
            etMobileNumber.setText("0123456789")
            etAddress.setText("Kuala Lumpur")
            checkmark.performClick()
            AppRunner.awaitEquals(true) { btnSubmit.isEnabled }
            btnSubmit.performClick()
        }
        PlayRunner.await<TermsAndConditionsFragment>(root)
    }
}
