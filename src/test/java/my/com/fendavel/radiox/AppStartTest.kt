package my.com.fendavel.radiox

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import backend.BackendServer
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start as Android runs it (A1, A2): the manifest's Application, its launcher activity against
 * the backend stand-in, then RootActivity up to its first screen, which is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class AppStartTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0, File("stubs/backend/data"))
            AppConfig.setPort(server.port())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    /** Runs the main looper until [done] holds, letting the background network calls finish. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun startsFromTheLauncherToTheFirstScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RadioXApplication)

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
        val root = Robolectric.buildActivity(RootActivity::class.java, next).setup()
        // The session starts (LoadingFragment: token, remote config, gates, stations), then a first run asks
        // for the privacy consent.
        val fragments = { (root.get() as FragmentActivity).supportFragmentManager.fragments }
        runUntil { fragments().lastOrNull() is PrivacyPolicyFragment }
        assertTrue(fragments().last() is PrivacyPolicyFragment)

        val view = root.get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
