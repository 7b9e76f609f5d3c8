package my.com.fendavel.radiox

import android.app.AlertDialog
import backend.BackendServer
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The session start (A4) with the backend out of reach shows the connection-error dialog; its Retry, with the backend back, goes on to the first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class ConnectionErrorDialogTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun unreachableBackendShowsTheConnectionErrorAndRetryGoesOn() {
        val port = backend.server.port()
        backend.server.stop()
        val root = AppRunner.launch()
        val dialog: AlertDialog = AppRunner.awaitValue("dialog") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("Please check your internet connection and try again.", shadowOf(dialog).message.toString())

        backend.server = BackendServer.start(port, File("stubs/backend/data"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRunner.await<PrivacyPolicyFragment>(root)
    }
}
