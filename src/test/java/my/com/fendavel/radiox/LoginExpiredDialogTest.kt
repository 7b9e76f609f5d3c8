package my.com.fendavel.radiox

import android.app.AlertDialog
import android.content.Context
import app.config.AppConfig
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import my.com.fendavel.radiox.core.models.AlertDialogModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        private lateinit var server: BackendServer
        private lateinit var refusing: HttpServer

        /** The backend stand-in behind a front that refuses the session token with 403 and passes the rest on. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = AppRunner.startBackend()
            refusing = HttpServer.create(InetSocketAddress(0), 0).apply {
                createContext("/api/auth/v1/token") { it.sendResponseHeaders(403, -1); it.close() }
                createContext("/") { call ->
                    val conn = URL("http://127.0.0.1:${server.port()}${call.requestURI}").openConnection() as HttpURLConnection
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
        fun stopBackend() { refusing.stop(0); server.stop() }
    }

    @Test
    fun forbiddenSessionOfSignedInUserShowsLoginExpired() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        prefs.edit().putString("PREF_ULM_PROFILE", """{"sub":"sub-1","name":"Test User","puid":"puid-1"}""").commit()
        AppRunner.launch()
        AppRunner.runUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(AlertDialogModel.LOGIN_EXPIRED_DIALOG.dialogMessageResourceId), shadowOf(dialog).message.toString())
        assertTrue(prefs.getString("PREF_ULM_PROFILE", "").isNullOrEmpty())
    }
}
