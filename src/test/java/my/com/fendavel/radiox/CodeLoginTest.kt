package my.com.fendavel.radiox

import android.app.AlertDialog
import android.view.View
import app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * B2: Settings' login opens the login page; its authenticated link's code starts the session, Settings shows the
 * profile and the app sees a signed-in user; a wrong code first shows the login failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class CodeLoginTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theAuthenticatedLinkSignsTheUserIn() {
        val (root, setting) = SettingsRunner.openSettings()
        SettingsRunner.drainStarted(root)
        setting.binding.btnLogin.performClick()
        assertEquals("${AppConfig.baseUrl}auth/login", SettingsRunner.drainStarted(root).single().dataString)

        // A wrong code: the backend refuses it, and the failure shows.
        AppRunner.openLink(root, "syok://authenticated?code=wrong-code")
        val dialog = AppRunner.awaitValue("dialog") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(root.get().getString(R.string.login_failed), shadowOf(dialog).title.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The login page sends the browser back to the app with the code of the backend's user.
        AppRunner.openLink(root, "syok://authenticated?code=code-1")

        AppRunner.awaitEquals("Test User") { setting.binding.tvUserName.text.toString() }
        assertEquals("test.user@mail.example", setting.binding.tvUserEmail.text.toString())
        assertEquals(View.VISIBLE, setting.binding.rlLogout.visibility)
        assertTrue("signed in", AppRunner.component.configRepository.isLoggedIn().blockingFirst())
    }
}
