package my.com.fendavel.radiox.presentation.services.car

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * N2: the car media browser service as Android creates it gives a listed caller its root and an
 * unknown one the empty root, and lists the backend stand-in's radio stations and trending episodes to a
 * connected client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class CarMediaBrowserServiceTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aListedCallerBrowsesTheStationsAndAnUnknownOneGetsTheEmptyRoot() {
        val app = RuntimeEnvironment.getApplication()
        // The service binds the playback service; Android creates that and hands over its binder.
        AppRunner.playerService()
        val browse = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        val car = Robolectric.buildService(CarMediaBrowserService::class.java, browse).create().get()

        // The allow-list (R.xml.allowed_media_browser_callers) against the caller's package and uid.
        shadowOf(app.packageManager).setPackagesForUid(20001, "com.google.android.projection.gearhead")
        shadowOf(app.packageManager).setPackagesForUid(20002, "com.example.unknown")
        assertEquals("/", car.onGetRoot("com.google.android.projection.gearhead", 20001, null).rootId)
        assertEquals("@empty@", car.onGetRoot("com.example.unknown", 20002, null).rootId)

        // A media-browser client connects and opens the radio menu.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CarMediaBrowserService::class.java), car.onBind(browse))
        var connected = false
        val browser = MediaBrowserCompat(app, ComponentName(app, CarMediaBrowserService::class.java),
            object : MediaBrowserCompat.ConnectionCallback() { override fun onConnected() { connected = true } }, null)
        browser.connect()
        AppRunner.runUntil { connected }
        assertEquals("/", browser.root)
        var stations: List<MediaBrowserCompat.MediaItem>? = null
        browser.subscribe("ROOT_MENU_RADIO_ID", object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) { stations = children }
        })
        AppRunner.runUntil { stations != null }
        val titles = stations!!.map { it.description.title.toString() }
        assertTrue(titles.toString(), "Radio One" in titles)
        assertTrue(stations!!.all { it.isPlayable && it.mediaId!!.startsWith("RADIO_ID_") })

        // The trending podcasts menu lists the backend's trending episodes, playable by id.
        var episodes: List<MediaBrowserCompat.MediaItem>? = null
        browser.subscribe("ROOT_MENU_HOT_SYOKCAST_ID", object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) { episodes = children }
        })
        AppRunner.runUntil { episodes != null }
        assertTrue(episodes!!.isNotEmpty())
        assertTrue(episodes!!.all { it.isPlayable && it.mediaId!!.startsWith("PODCAST_ID_") })

        // A menu opened while another still loads lists its own items: the SYOKcast shows, not the fresh episodes.
        var shows: List<MediaBrowserCompat.MediaItem>? = null
        browser.subscribe("ROOT_MENU_FRESH_SYOKCAST_ID", object : MediaBrowserCompat.SubscriptionCallback() {})
        browser.subscribe("ROOT_MENU_SYOKCAST_ID", object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) { shows = children }
        })
        AppRunner.runUntil { shows != null }
        assertTrue(shows.toString(), shows!!.isNotEmpty() && shows!!.all { it.isBrowsable && it.mediaId!!.startsWith("SYOKCAST_ID_") })
    }
}
