package my.com.fendavel.radiox

import android.content.Intent
import android.net.Uri
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The splash (A2) given the rate-me link opens the app's store page and closes, without going on to the root. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class SplashRateMeTest {
    @Test
    fun rateMeLinkOpensTheStorePage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syok://setting/rateme"))
        val splash = Robolectric.buildActivity(LaunchActivity::class.java, link).setup()
        AppRunner.runUntil { splash.get().isFinishing }
        val store = shadowOf(splash.get()).nextStartedActivity
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=${splash.get().packageName}", store.dataString)
        assertTrue(splash.get().isFinishing)
    }
}
