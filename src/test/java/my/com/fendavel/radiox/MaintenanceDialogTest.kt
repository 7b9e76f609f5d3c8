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

/** The session start (A4) stops at the maintenance dialog while the remote config has maintenance on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class MaintenanceDialogTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend { AppRunner.startBackendWithConfig("maintenance") { it.addProperty("enabled", true) } }
    }

    @Test
    fun maintenanceConfigShowsItsDialog() {
        AppRunner.launch()
        val dialog: AlertDialog = AppRunner.awaitValue("dialog") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("We will be back soon.", shadowOf(dialog).message.toString())
    }
}
