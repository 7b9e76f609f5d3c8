package my.com.fendavel.radiox.play

import android.view.View
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponListingAdapter
import my.com.fendavel.radiox.podcast.PodcastTab
import my.com.fendavel.radiox.presentation.screens.couponlisting.CouponListingFragment
import my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction.CouponQrScannerInstructionFragment
import my.com.fendavel.radiox.presentation.screens.eCouponSelection.CouponRedemptionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * H4: the event hub opens as the podcast player's playlist is closed, and its e-coupon page lists the coupons that
 * the stand-in holds for the phone-registered event user (event-users.json, user-coupons.json); its scanner reads a
 * vendor's code from a camera frame with padded rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class EventHubTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend()
    }

    @Test
    fun closingThePlaylistOpensTheEventHubWithTheUsersCoupons() {
        // What the phone registration leaves behind: the event user.
        AppRunner.prefs.edit().putString("PREF_EVENT_USER", """{"id": 1, "name": "Event User", "phoneNumber": "123456789"}""").commit()
        val hub = PlayRunner.openEventHub()
        assertEquals("Scan QR", hub.binding.btnEventScanQr.text.toString())
        val coupons = PodcastTab.await<CouponListingFragment>().binding.recyclerView.adapter as CouponListingAdapter
        AppRunner.runUntil { coupons.currentList.isNotEmpty() }
        // The list ends with the empty model that marks its end.
        assertEquals(listOf("Festival e-coupon"), coupons.currentList.filter { it != CouponModel.EMPTY_MODEL }.map { it.title })
        // The info button opens the QR scanner's instructions; their button closes them.
        hub.binding.ivInfo.performClick()
        val instructions = PodcastTab.await<CouponQrScannerInstructionFragment>()
        instructions.requireView().findViewById<View>(R.id.button).performClick()
        AppRunner.runUntil { !instructions.isAdded }
        assertFalse("the instructions close", instructions.isAdded)
        // A camera that pads its rows (256 bytes apart for 240 pixels): the vendor's code still opens the redemption.
        hub.binding.btnEventScanQr.performClick()
        PlayRunner.scanQr("VENDOR-1", rowStride = 256)
        PodcastTab.await<CouponRedemptionFragment>()
    }
}
