package my.com.fendavel.radiox

import android.content.Intent
import android.net.Uri
import my.com.fendavel.radiox.presentation.screens.deeplink.DeeplinkActivity
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A3: a VIEW link of the app's scheme goes through DeeplinkActivity to RootActivity, which reads it and opens what it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class DeeplinkTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aViewLinkIsHandedToTheRootWhichOpensIt() {
        val root = AppRunner.launchReturningUser()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syok://video/201")).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RootActivity::class.java.name, next.component?.className)
        assertEquals("syok://video/201", next.dataString)
        // Only CLEAR_TOP is kept, so RootActivity's existing instance takes the link.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags)
        assertTrue(activity.isFinishing)

        // The video link opens that video in the video feed.
        root.pause().newIntent(next).resume()
        val feed = AppRunner.await<VideoFeedFragment>(root)
        AppRunner.awaitEquals(201) { feed.adapter.getItems().firstOrNull()?.feedId }

        // A link with no host, on the Settings tab, starts the app over at the main container (it crashed).
        root.get().onBackPressed()
        AppRunner.openTab<SettingFragment>(root, R.id.moreFragment)
        AppRunner.openLink(root, "syok:/setting")
        AppRunner.await<HomeFragment>(root)
    }

}
