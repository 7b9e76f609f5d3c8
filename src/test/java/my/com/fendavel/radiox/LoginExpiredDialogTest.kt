package my.com.fendavel.radiox

import android.app.AlertDialog
import app.config.AppConfig
import com.sun.net.httpserver.HttpServer
import my.com.fendavel.radiox.core.models.AlertDialogModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/** The session start (A4) of a signed-in user whom the backend refuses with 403: the login-expired dialog, the session cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LoginExpiredDialogTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend()
        private lateinit var refusing: HttpServer

        /** A front before the backend stand-in that refuses the session token with 403 and passes the rest on. */
        @BeforeClass
        @JvmStatic
        fun startFront() {
            refusing = HttpServer.create(InetSocketAddress(0), 0).apply {
                createContext("/api/auth/v1/token") { it.sendResponseHeaders(403, -1); it.close() }
                createContext("/") { call ->
                    val conn = URL("http://127.0.0.1:${backend.server.port()}${call.requestURI}").openConnection() as HttpURLConnection
                    conn.requestMethod = call.requestMethod
                    val body = conn.inputStream.readBytes()
                    call.sendResponseHeaders(conn.responseCode, body.size.toLong())
                    call.responseBody.use { it.write(body) }
                }
                start()
            }
            AppConfig.setPort(refusing.address.port)
        }

        @AfterClass
        @JvmStatic
        fun stopFront() = refusing.stop(0)
    }

    @Test
    fun forbiddenSessionOfSignedInUserShowsLoginExpired() {
        AppRunner.signIn()
        AppRunner.launch()
        val dialog: AlertDialog = AppRunner.awaitValue("dialog") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(AppRunner.app.getString(AlertDialogModel.LOGIN_EXPIRED_DIALOG.dialogMessageResourceId), shadowOf(dialog).message.toString())
        assertTrue(AppRunner.prefs.getString("PREF_ULM_PROFILE", "").isNullOrEmpty())
    }
}
