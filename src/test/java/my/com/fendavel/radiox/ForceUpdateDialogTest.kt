package my.com.fendavel.radiox

import android.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The session start (A4) stops at the force-update dialog when the remote config names a newer version; its button opens the app's store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class ForceUpdateDialogTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWithConfig("forceUpdate") { it["versions"].asJsonObject.addProperty("android", "999.0.0") }
        }
    }

    @Test
    fun newerRequiredVersionShowsTheUpdateDialog() {
        val root = AppRunner.launch()
        val dialog: AlertDialog = AppRunner.awaitValue("dialog") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("Please update the app to continue.", shadowOf(dialog).message.toString())

        SettingsRunner.drainStarted(root)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${root.get().packageName}", SettingsRunner.drainStarted(root).single().dataString)
    }
}
