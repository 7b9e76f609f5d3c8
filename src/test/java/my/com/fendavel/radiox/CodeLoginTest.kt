package my.com.fendavel.radiox

import android.content.Intent
import android.net.Uri
import android.view.View
import app.config.AppConfig
import backend.BackendServer
import my.com.fendavel.radiox.presentation.screens.deeplink.DeeplinkActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** B2: Settings' login opens the login page; its authenticated link's code starts the session, and Settings shows the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class CodeLoginTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() { server = AppRunner.startBackend() }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun theAuthenticatedLinkSignsTheUserIn() {
        val (root, setting) = SettingsRunner.openSettings()
        SettingsRunner.drainStarted(root)
        setting.binding.btnLogin.performClick()
        assertEquals("${AppConfig.baseUrl}auth/login", SettingsRunner.drainStarted(root).single().dataString)

        // The login page sends the browser back to the app with the code of the backend's user.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syok://authenticated?code=code-1"))
        val forward = shadowOf(Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()).nextStartedActivity
        root.pause().newIntent(forward).resume()

        AppRunner.runUntil { setting.binding.tvUserName.text.toString() == "Test User" }
        assertEquals("Test User", setting.binding.tvUserName.text.toString())
        assertEquals("test.user@mail.example", setting.binding.tvUserEmail.text.toString())
        assertEquals(View.VISIBLE, setting.binding.rlLogout.visibility)
    }
}
