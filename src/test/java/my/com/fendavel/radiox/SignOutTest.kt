package my.com.fendavel.radiox

import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** B3: a signed-in user's profile row opens the profile page, and sign out, once confirmed, ends the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class SignOutTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun signOutEndsTheSession() {
        val (root, setting) = SettingsRunner.openSettings()
        AppRunner.openLink(root, "syok://authenticated?code=code-1")
        AppRunner.runUntil { setting.binding.rlLogout.visibility == View.VISIBLE }
        SettingsRunner.drainStarted(root)

        setting.binding.rlLoggedIn.performClick()
        assertEquals(app.config.AppConfig.baseUrl + "auth/register", SettingsRunner.drainStarted(root).single().dataString)

        setting.binding.rlLogout.performClick()
        AppRunner.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        ((dialog as? android.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?: (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick()
        AppRunner.awaitEquals(View.VISIBLE) { setting.binding.btnLogin.visibility }
        assertEquals(View.GONE, setting.binding.rlLogout.visibility)
    }
}
