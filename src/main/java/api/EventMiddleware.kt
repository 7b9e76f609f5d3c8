package api

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response
import my.com.fendavel.radiox.core.models.CouponDataModel
import my.com.fendavel.radiox.core.models.CouponHistoryResult
import my.com.fendavel.radiox.core.models.CouponRedeemResult
import my.com.fendavel.radiox.core.models.CouponResult
import my.com.fendavel.radiox.core.models.EventOtpInfoModel
import my.com.fendavel.radiox.core.models.EventUserInfo
import my.com.fendavel.radiox.core.models.QRTypeModel
import my.com.fendavel.radiox.core.models.VendorResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Observable

/**
 * The e-coupon event calls, served from ecouponApiUrl. Each result keeps the HTTP response so that
 * the caller can unwrap it and see a failed status.
 */
interface EventMiddleware {
    @POST("/event/v1/otp")
    fun getOtp(@Body body: RequestBody): Observable<retrofit2.Response<Response<EventOtpInfoModel>>>

    @POST("/event/v1/otp/verify")
    fun verifyOtp(@Body body: RequestBody): Observable<retrofit2.Response<Response<EmptyResponse>>>

    @POST("/event/v1/users")
    fun register(@Body body: RequestBody): Observable<retrofit2.Response<Response<EventUserInfo>>>

    /**
     * A null page is left out of the query; the result's cursor is the next page.
     */
    @GET("/event/v1/users/{userId}/coupons")
    fun getCouponListing(@Path("userId") userId: String, @Query("page") page: Int?, @Query("limit") limit: Int): Observable<retrofit2.Response<Response<CouponResult>>>

    @GET("/event/v1/users/{userId}/coupons/history")
    fun getCouponHistoryListing(@Path("userId") userId: String, @Query("page") page: Int?, @Query("limit") limit: Int): Observable<retrofit2.Response<Response<CouponHistoryResult>>>

    @POST("/event/v1/users/{userId}/coupons/claim")
    fun claimCoupons(@Path("userId") userId: String, @Body body: RequestBody): Observable<retrofit2.Response<Response<List<CouponDataModel>>>>

    @POST("/event/v1/users/{userId}/coupons/redeem")
    fun redeemCoupon(@Path("userId") userId: String, @Body body: RequestBody): Observable<retrofit2.Response<Response<CouponRedeemResult>>>

    @GET("/event/v1/qrcode/{code}")
    fun identifyQRCode(@Path("code") code: String): Observable<retrofit2.Response<Response<QRTypeModel>>>

    @GET("/event/v1/vendors")
    fun getVendorList(@Query("page") page: String, @Query("limit") limit: Int): Observable<retrofit2.Response<Response<VendorResponse>>>
}
