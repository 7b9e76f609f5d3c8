package my.com.fendavel.radiox

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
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
import org.robolectric.shadows.ShadowDialog

/** B3: a signed-in user's profile row opens the profile page, and sign out, once confirmed, ends the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class SignOutTest {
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
    fun signOutEndsTheSession() {
        val (root, setting) = SettingsRunner.openSettings()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syok://authenticated?code=code-1"))
        root.pause().newIntent(shadowOf(Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()).nextStartedActivity).resume()
        AppRunner.runUntil { setting.binding.rlLogout.visibility == View.VISIBLE }
        SettingsRunner.drainStarted(root)

        setting.binding.rlLoggedIn.performClick()
        assertEquals(app.config.AppConfig.baseUrl + "auth/register", SettingsRunner.drainStarted(root).single().dataString)

        setting.binding.rlLogout.performClick()
        AppRunner.runUntil(3_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        ((dialog as? android.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?: (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick()
        AppRunner.runUntil { setting.binding.btnLogin.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, setting.binding.btnLogin.visibility)
        assertEquals(View.GONE, setting.binding.rlLogout.visibility)
    }
}
