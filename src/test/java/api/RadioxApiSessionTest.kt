package api

import android.app.Application
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfigRequestBody
import network.unwrap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Session start (A4) through the app's Retrofit services against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadioxApiSessionTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun tokenConfigAndUserConfigOfANewDevice() {
        val api = AppRunner.network().syokMiddleware
        val body = """{"deviceId":"device-new"}""".toRequestBody("application/json".toMediaType())
        val token = unwrap(api.requestAuthToken(body).blockingFirst())
        assertEquals(3, token.split('.').size)

        val config = unwrap(api.getConfig().blockingFirst())
        assertTrue(config.any { it.key == ConfigItem.KEY_MAINTENANCE_MODE })

        val fresh = unwrap(api.getUserConfigByDevice("device-new").blockingFirst())
        assertEquals(UserConfig.NEW_USER_CONFIG_MESSAGES, fresh.message)

        api.saveUserConfig(UserConfigRequestBody("device-new", "", "2", "RX1", null)).blockingFirst()
        val saved = unwrap(api.getUserConfigByDevice("device-new").blockingFirst())
        assertEquals(listOf("2"), saved.languageIds)
        assertEquals("RX1", saved.lastPlayedStation)
        assertFalse(saved.message == UserConfig.NEW_USER_CONFIG_MESSAGES)
    }
}
