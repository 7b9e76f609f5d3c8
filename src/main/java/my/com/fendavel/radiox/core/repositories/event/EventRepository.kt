package my.com.fendavel.radiox.core.repositories.event

import my.com.fendavel.radiox.core.models.CouponHistoryResult
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.core.models.CouponRedeemResult
import my.com.fendavel.radiox.core.models.CouponResult
import my.com.fendavel.radiox.core.models.EventOtpInfo
import my.com.fendavel.radiox.core.models.EventUserInfo
import my.com.fendavel.radiox.core.models.QRType
import my.com.fendavel.radiox.core.models.VendorResponse
import io.reactivex.Observable as o_2

/**
 * sendOtp and verifyOtp take phone numbers without the +60 prefix, which the default
 * implementation adds. submitUserInfo expects the date of birth as dd/MM/yyyy or ddMMyyyy.
 */
interface EventRepository {
    fun submitUserInfo(user: EventUserInfo): o_2<Unit>
    fun getEventUserInfo(): o_2<EventUserInfo>
    fun redeemCoupons(code: String, couponIdList: List<Int>): o_2<CouponRedeemResult>
    fun sendOtp(phoneNumber: String): o_2<EventOtpInfo>
    fun getVendorList(page: String, limit: Int): o_2<VendorResponse>
    fun getCouponListing(page: Int?, limit: Int): o_2<CouponResult>
    fun getCoupons(page: Int?, limit: Int): o_2<CouponResult> = getCouponListing(page, limit)
    /**
     * The uuid is sent as the OTP transaction key, clientTranKey.
     */
    fun verifyOtp(uuid: String, phoneNo: String, otp: String): o_2<Unit>
    fun getCouponHistoryListing(
        page: Int?,
        limit: Int
    ): o_2<CouponHistoryResult>
    fun getCoupons(code: String): o_2<List<CouponModel>>
    fun getQrType(code: String): o_2<QRType>
}
