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

/** The session start (A4) stops at the maintenance dialog while the remote config has maintenance on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class MaintenanceDialogTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = AppRunner.startBackendWith("appconfig") { records ->
                records.map { it.asJsonObject }.single { it["configKey"].asString == "maintenance" }["value"].asJsonObject.addProperty("enabled", true)
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun maintenanceConfigShowsItsDialog() {
        AppRunner.launch()
        AppRunner.runUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("We will be back soon.", shadowOf(dialog).message.toString())
    }
}
