package my.com.fendavel.radiox.play

import android.content.Context
import android.view.View
import backend.BackendServer
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponListingAdapter
import my.com.fendavel.radiox.podcast.PodcastTab
import my.com.fendavel.radiox.presentation.screens.couponlisting.CouponListingFragment
import my.com.fendavel.radiox.presentation.screens.event.EventFragment
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerFragment
import my.com.fendavel.radiox.presentation.screens.podcastplaylist.PodcastPlaylistDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * H4: the event hub opens as the podcast player's playlist is closed, and its e-coupon page lists the coupons that
 * the stand-in holds for the phone-registered event user (event-users.json, user-coupons.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class EventHubTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() { server = AppRunner.startBackend() }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun closingThePlaylistOpensTheEventHubWithTheUsersCoupons() {
        val app = RuntimeEnvironment.getApplication()
        // What the phone registration leaves behind: the event user.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("PREF_EVENT_USER", """{"id": 1, "name": "Event User", "phoneNumber": "123456789"}""").commit()
        PodcastTab.open()
        val podcasts = PodcastTab.await<PodcastFragment>()
        val episodes = PodcastTab.list(podcasts, "rv_continue_listen_podcast")
        PodcastTab.rows(episodes, 1)
        PlayRunner.tapRow(episodes)

        PodcastTab.await<PodcastPlayerFragment>().binding.ivPodcastPlayerPlaylistButton.performClick()
        PodcastTab.await<PodcastPlaylistDialogFragment>().requireView().findViewById<View>(R.id.icon_image).performClick()

        PodcastTab.await<EventFragment>()
        val coupons = PodcastTab.await<CouponListingFragment>().binding.recyclerView.adapter as CouponListingAdapter
        AppRunner.runUntil { coupons.currentList.isNotEmpty() }
        // The list ends with the empty model that marks its end.
        assertEquals(listOf("Festival e-coupon"), coupons.currentList.filter { it != CouponModel.EMPTY_MODEL }.map { it.title })
    }
}
