package my.com.fendavel.radiox.play

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.CouponHistoryModel
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.core.models.VendorModel
import my.com.fendavel.radiox.podcast.PodcastTab
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponHistoryListingAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponListingAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.VendorListingAdapter
import my.com.fendavel.radiox.presentation.screens.couponhistorylisting.CouponHistoryListingFragment
import my.com.fendavel.radiox.presentation.screens.couponlisting.CouponListingFragment
import my.com.fendavel.radiox.presentation.screens.couponsurvey.CouponSurveyFragment
import my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration.EventUserRegistrationFragment
import my.com.fendavel.radiox.presentation.screens.vendorlisting.VendorListingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * H4 from the app: in the event hub a new user scans an offer's QR code, registers with a one-time code (a wrong code
 * is refused), claims its two coupons, redeems one at a vendor's QR code (the survey follows), and finds it in the
 * history; the vendor list shows the stand-in's vendors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class CouponRedeemTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend()
    }

    @Test
    fun aNewUserRegistersWithACodeClaimsRedeemsAtAVendorAndSeesTheHistory() {
        val hub = PlayRunner.openEventHub()
        hub.binding.btnEventScanQr.performClick()
        PlayRunner.scanQr("FEST-RM2")
        val form = PodcastTab.await<EventUserRegistrationFragment>().binding
        PlayRunner.requestEventCode(form)
        form.formOtpTextView1e9.setOTP("000000")
        AppRunner.awaitEquals("invalid otp") { form.formTextView8e9.text.toString() }
        assertFalse("a wrong code leaves submit off", form.formButtonC8.isEnabled)
        form.formOtpTextView1e9.setOTP("123456")
        AppRunner.awaitEquals(true) { form.formButtonC8.isEnabled }
        form.formButtonC8.performClick()
        assertEquals("RM4", PlayRunner.closeCouponStatus(R.id.amount_text))

        val coupons = PodcastTab.await<CouponListingFragment>().binding.recyclerView
        val listed = { (coupons.adapter as CouponListingAdapter).currentList.filter { it != CouponModel.EMPTY_MODEL } }
        AppRunner.runUntil { listed().size == 2 }
        assertEquals(listOf("Festival e-coupon", "Festival e-coupon"), listed().map { it.title })
        PlayRunner.tapRow(coupons)
        PlayRunner.scanQr("VENDOR-1")
        PlayRunner.redeemFirstCoupon()
        assertTrue(PlayRunner.closeCouponStatus(R.id.detail_text).endsWith("Booth 10: Kopi Corner\nRM 2 Festival e-coupon"))
        PodcastTab.await<CouponSurveyFragment>()

        val tabs = hub.binding.layoutCouponListing.tabLayout
        tabs.getTabAt(1)!!.select()
        val history = PodcastTab.await<CouponHistoryListingFragment>().binding.recyclerView.adapter as CouponHistoryListingAdapter
        val kept = { history.currentList.filter { it != CouponHistoryModel.EMPTY_MODEL }.map { "${it.title} at ${it.vendorInfo}" } }
        AppRunner.runUntil { kept().isNotEmpty() }
        assertEquals(listOf("Festival e-coupon at Booth 10: Kopi Corner"), kept())
        tabs.getTabAt(2)!!.select()
        val vendors = PodcastTab.await<VendorListingFragment>().binding.recyclerView.adapter as VendorListingAdapter
        AppRunner.runUntil { VendorModel.EMPTY_MODEL in vendors.currentList } // the end of the list
        assertEquals(listOf("Kopi Corner", "Noodle House", "Ice Cream Bar"), vendors.currentList.filter { it != VendorModel.EMPTY_MODEL }.map { it.name })
    }
}
