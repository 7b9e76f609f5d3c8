package my.com.fendavel.radiox.presentation.screens.eCouponSelection

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * The view pushes user actions in through handleViewEvent, reads screen data from getState, and
 * the screen's listener reacts to getOutput.
 */
interface CouponRedemptionViewModel : ScreenContract {
    interface CouponRedemptionViewState : ScreenContract.StateSignals {
        fun getSelectedIndices(): Observable<List<Int>>
        fun getCoupons(): Observable<List<CouponModel>>
        fun getError(): Observable<String>
        fun getDismissClicks(): Observable<Unit>
        fun getStatusMessage(): Observable<String>
    }

    interface CouponRedemptionViewEvents : ScreenContract.Signals {
        fun getSelectedCoupon(): Observable<CouponModel>
        fun getDialogDismissals(): Observable<Unit>
        fun getCloseClicks(): Observable<Unit>
        fun getRedeemClicks(): Observable<Unit>
        fun getRetryClicks(): Observable<Unit>
        fun getInfoClicks(): Observable<Unit>
        fun getScanClicks(): Observable<Unit>
    }

    sealed class CouponRedemptionOutput : ScreenContract.Marker {
        object CouponRedemptionOutputNone : CouponRedemptionOutput()
        /**
         * Asks the listener of getOutput to show a dialog for this coupon status.
         */
        data class ShowCouponStatusDialog(
            val couponStatus: CouponStatus,
        ) : CouponRedemptionOutput()
    }

    interface CouponRedemptionFactory {
    }

    fun getState(): CouponRedemptionViewState
    fun getOutput(): Observable<CouponRedemptionOutput>
    /**
     * The returned Disposable holds the subscriptions to the view's events; disposing it stops
     * event handling.
     */
    fun handleViewEvent(viewEvent: CouponRedemptionViewEvents): Disposable
}
