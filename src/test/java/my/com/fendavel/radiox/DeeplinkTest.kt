package my.com.fendavel.radiox

import android.content.Intent
import android.net.Uri
import my.com.fendavel.radiox.presentation.screens.deeplink.DeeplinkActivity
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A3: a VIEW link of the app's scheme goes through DeeplinkActivity to RootActivity, which reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class DeeplinkTest {
    @Test
    fun aViewLinkIsHandedToTheRootAndTheForwarderCloses() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syok://podcast/12")).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RootActivity::class.java.name, next.component?.className)
        assertEquals("syok://podcast/12", next.dataString)
        // Only CLEAR_TOP is kept, so RootActivity's existing instance takes the link.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags)
        assertTrue(activity.isFinishing)
    }
}
