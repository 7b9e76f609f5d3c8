package my.com.fendavel.radiox

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.config.AppConfig
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * Runs the app as Android does for the job tests (which use @Config(application = TestRadioXApplication::class)):
 * the backend stand-in, the launcher activity, then RootActivity with its bound player service.
 */
object AppRunner {
    /** From a @BeforeClass: the Application reads the backend's address when it is created. */
    fun startBackend(dataDir: File = File("stubs/backend/data")): BackendServer =
        BackendServer.start(0, dataDir).also { AppConfig.setPort(it.port()) }

    /** The backend serving a copy of its data in which [edit] has changed the records of [collection]. */
    fun startBackendWith(collection: String, edit: (JsonArray) -> Unit): BackendServer {
        val dir = Files.createTempDirectory("backend").toFile()
        File("stubs/backend/data").copyRecursively(dir)
        val file = File(dir, "$collection.json")
        val records = JsonParser.parseString(file.readText()).asJsonArray.also(edit)
        file.writeText(records.toString())
        return startBackend(dir)
    }

    /** Runs the main looper until [done] holds, letting the background network calls finish. */
    fun runUntil(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The launcher's intent from the manifest, through LaunchActivity to RootActivity. */
    fun launch(): ActivityController<RootActivity> {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launcher.name) as Class<Activity>
        val launch = Robolectric.buildActivity(launcherClass, main).setup()

        var next: Intent? = null
        runUntil { next = shadowOf(launch.get()).nextStartedActivity; next != null }
        assertEquals(RootActivity::class.java.name, next?.component?.className)

        // Android creates the bound player service and hands its binder to the activity's connection.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.onBind(Intent(app, AudioPlayerService::class.java))
        )
        return Robolectric.buildActivity(RootActivity::class.java, next).setup()
    }
}
