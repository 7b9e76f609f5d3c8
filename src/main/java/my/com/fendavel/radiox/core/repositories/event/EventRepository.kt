/*
 * Declares the event operations as Observables, so callers compose them with RxJava and see
 * failures as stream errors. getCoupons is overloaded: the paged form is a default delegating to
 * getCouponListing, while the QR-code form is abstract.
 */
package my.com.fendavel.radiox.core.repositories.event

import my.com.fendavel.radiox.core.models.CouponHistoryResult
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.core.models.CouponRedeemResult
import my.com.fendavel.radiox.core.models.CouponResult
import my.com.fendavel.radiox.core.models.EventOtpInfo
import my.com.fendavel.radiox.core.models.EventUserInfo
import my.com.fendavel.radiox.core.models.QRType
import my.com.fendavel.radiox.core.models.VendorResponse
import io.reactivex.Observable
/**
 * sendOtp and verifyOtp take phone numbers without the +60 prefix, which the default
 * implementation adds. submitUserInfo expects the date of birth as dd/MM/yyyy or ddMMyyyy.
 */
interface EventRepository {
    fun submitUserInfo(user: EventUserInfo): Observable<Unit>
    fun getEventUserInfo(): Observable<EventUserInfo>
    fun redeemCoupons(code: String, couponIdList: List<Int>): Observable<CouponRedeemResult>
    fun sendOtp(phoneNumber: String): Observable<EventOtpInfo>
    fun getVendorList(page: String, limit: Int): Observable<VendorResponse>
    fun getCouponListing(page: Int?, limit: Int): Observable<CouponResult>
    /**
     * Implementations get this paged overload for free, and a call with page and limit resolves
     * here rather than to getCoupons(code).
     */
    fun getCoupons(page: Int?, limit: Int): Observable<CouponResult> = getCouponListing(page, limit)
    fun verifyOtp(uuid: String, phoneNo: String, otp: String): Observable<Unit>
    fun getCouponHistoryListing(
        page: Int?,
        limit: Int
    ): Observable<CouponHistoryResult>
    fun getCoupons(code: String): Observable<List<CouponModel>>
    fun getQrType(code: String): Observable<QRType>
}
