package my.com.fendavel.radiox

import android.view.View
import app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** B2: Settings' login opens the login page; its authenticated link's code starts the session, and Settings shows the profile. */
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

        // The login page sends the browser back to the app with the code of the backend's user.
        AppRunner.openLink(root, "syok://authenticated?code=code-1")

        AppRunner.awaitEquals("Test User") { setting.binding.tvUserName.text.toString() }
        assertEquals("test.user@mail.example", setting.binding.tvUserEmail.text.toString())
        assertEquals(View.VISIBLE, setting.binding.rlLogout.visibility)
    }
}
