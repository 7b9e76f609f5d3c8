package my.com.fendavel.radiox

import android.app.AlertDialog
import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The session start (A4) stops at the force-update dialog when the remote config names a newer version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class ForceUpdateDialogTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = AppRunner.startBackendWith("appconfig") { records ->
                records.map { it.asJsonObject }.single { it["configKey"].asString == "forceUpdate" }["value"].asJsonObject["versions"].asJsonObject.addProperty("android", "999.0.0")
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun newerRequiredVersionShowsTheUpdateDialog() {
        AppRunner.launch()
        AppRunner.runUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please update the app to continue.", shadowOf(dialog).message.toString())
    }
}
