/*
 * Declares the navigation, screen-view, coupon and redeem events that a tracker reports, on top of
 * the base tracker, and declares its screen-view method again.
 */
package my.com.fendavel.radiox.core.services.analytics

/**
 * trackRedeemSuccess and trackRedeem both accept null names and null total values.
 */
interface ScreenEventTracker : BaseTracker {
    fun trackBack()

    fun trackSplashScreenClick()

    /**
     * Declared again here without a body, so every implementer of this interface must still
     * provide it.
     */
    override fun trackScreenView(screenName: String)

    fun trackQrScanScreen()

    fun trackDetailsFormScreen()

    fun trackCouponView(value: String)

    fun trackCouponRedeemScreen()

    fun trackDetailsFormSubmit()

    fun trackShortSurveyClick()

    fun trackECouponSuccessScreen()

    fun trackECouponScreen()

    fun trackRedeemSuccess(bothName: String?, totalValue: String?)

    fun trackCouponHistoryScreen()

    fun trackRedeem(bothName: String?, totalValue: String?)
}
