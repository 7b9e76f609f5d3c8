package my.com.fendavel.radiox

import android.graphics.Bitmap
import android.graphics.Canvas
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as Android runs it (A1, A2, A4): the manifest's Application, its launcher activity against
 * the backend stand-in, then RootActivity through the session start to its first screen (saved as
 * target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class AppStartTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aFirstRunStartsAtThePrivacyConsent() {
        assertTrue(RuntimeEnvironment.getApplication() is RadioXApplication)
        val root = AppRunner.launch()
        // The session starts (LoadingFragment: token, remote config, gates, stations), then a first run asks
        // for the privacy consent.
        AppRunner.await<PrivacyPolicyFragment>(root)
        assertTrue(root.get().supportFragmentManager.fragments.last() is PrivacyPolicyFragment)

        val view = root.get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
