package my.com.fendavel.radiox.core.repositories.config

import android.app.Application
import android.content.Context
import app.config.ProdConfig
import app.logging.CompositeLogger
import app.prefs.SharedPrefsStore
import backend.BackendServer
import environment.EnvironmentServiceImpl
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.core.services.storage.KeyValueStorageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import schedulers.AppSchedulers

/**
 * The session start's gates (A4): the remote config, fetched through the config repository from the
 * backend stand-in, turns maintenance and force update on or off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigGatesTest {
    private var server: BackendServer? = null

    @After
    fun stopBackend() { server?.stop() }

    /** The repository wired as AppModule wires it, against [backend] (started by AppRunner, which points AppConfig at it). */
    private fun repository(backend: BackendServer): ConfigRepository {
        server = backend
        val app = RuntimeEnvironment.getApplication()
        val environment = EnvironmentServiceImpl(ProdConfig(app))
        val logger = CompositeLogger()
        val prefs = SharedPrefsStore(app.getSharedPreferences("test", Context.MODE_PRIVATE))
        return DefaultConfigRepository(
            prefs, prefs, KeyValueStorageService(app, logger), environment,
            AppRunner.network(environment).syokMiddleware, logger, AppSchedulers.get()
        )
    }

    @Test
    fun theShippedConfigLetsTheSessionStart() {
        val config = repository(AppRunner.startBackend())
        assertFalse(config.getMaintenance().blockingFirst().isEnabled)
        assertNull(config.getForceUpdateObject())
        assertEquals(0L, config.getConfigFetchWait())
    }

    @Test
    fun maintenanceAndANewerRequiredVersionStopIt() {
        val config = repository(AppRunner.startBackendWith("appconfig") { items ->
            items.map { it.asJsonObject }.forEach {
                when (it.get("configKey").asString) {
                    "maintenance" -> it.getAsJsonObject("value").addProperty("enabled", true)
                    "forceUpdate" -> it.getAsJsonObject("value").getAsJsonObject("versions").addProperty("android", "99.0")
                }
            }
        })
        assertTrue(config.getMaintenance().blockingFirst().isEnabled)
        assertNotNull(config.getForceUpdateObject())
    }
}
