package my.com.fendavel.radiox.core.repositories.event

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.commons.exceptions.NetworkException
import my.com.fendavel.radiox.core.models.CouponResult
import my.com.fendavel.radiox.core.models.EventUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The e-coupons of an event (H4) through the app's Dagger-provided event repository against the backend
 * stand-in: the registered user scans an offer's code for its coupons (once), redeems one at a vendor, and
 * finds it in the history; the vendors list pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class EventCouponsTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aRegisteredUserClaimsRedeemsAndSeesTheHistory() {
        val events = AppRunner.component.eventRepository

        // Before registering, the coupon list is empty without asking the backend.
        assertEquals(CouponResult.EMPTY_DATA, events.getCouponListing(null, 10).blockingFirst())

        // The registration form's entry; the user is kept as the app shows it again.
        events.submitUserInfo(EventUserInfo(0, "New User", "new.user@mail.example", "900521140002", null, "ic",
            "21/05/1990", "male", "198765432")).blockingFirst()
        val user = events.getEventUserInfo().blockingFirst()
        assertTrue(user.id > 0)
        assertEquals("21/05/1990", user.dateOfBirth)
        assertEquals("198765432", user.mobilePh)

        // coupon-offers.json: FEST-RM2 gives two coupons, once; vendors.json: VENDOR-1 asks for the survey.
        assertEquals("coupon", events.getQrType("FEST-RM2").blockingFirst().type)
        assertEquals("vendor", events.getQrType("VENDOR-1").blockingFirst().type)
        val claimed = events.getCoupons("FEST-RM2").blockingFirst()
        assertEquals(listOf("FX", "FX"), claimed.map { it.serialNumber.take(2) })
        // A second scan is refused with the middleware's code, which the scanner screen tells apart.
        val again = runCatching { events.getCoupons("FEST-RM2").blockingFirst() }.exceptionOrNull()!!.cause as NetworkException
        assertEquals("exceed-claim-limit", again.errorCode)
        assertEquals(claimed.map { it.id }, events.getCouponListing(null, 10).blockingFirst().data.map { it.id })

        val redeemed = events.redeemCoupons("VENDOR-1", listOf(claimed[0].id)).blockingFirst()
        assertTrue(redeemed.shouldAskSurvey)
        assertEquals(listOf(claimed[1].id), events.getCouponListing(null, 10).blockingFirst().data.map { it.id })
        val history = events.getCouponHistoryListing(null, 10).blockingFirst().data.single()
        assertEquals(claimed[0].id, history.coupon.id)
        assertEquals("Kopi Corner", history.vendor.name)

        // Three vendors, two a page.
        val first = events.getVendorList("", 2).blockingFirst()
        assertEquals(listOf("Kopi Corner", "Noodle House"), first.data.map { it.name })
        assertEquals(listOf("Ice Cream Bar"), events.getVendorList(first.cursor!!, 2).blockingFirst().data.map { it.name })
    }
}
