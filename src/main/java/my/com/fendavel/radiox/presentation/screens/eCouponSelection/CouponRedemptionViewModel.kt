package my.com.fendavel.radiox.presentation.screens.eCouponSelection

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * The view pushes user actions in through handleViewEvent, reads screen data from state, and
 * the screen's listener reacts to output.
 */
interface CouponRedemptionViewModel : ScreenContract {
    interface CouponRedemptionViewState : ScreenContract.StateSignals {
        val selectedIndices: Observable<List<Int>>
        val coupons: Observable<List<CouponModel>>
        val error: Observable<String>
        val dismissClicks: Observable<Unit>
        val statusMessage: Observable<String>
    }

    interface CouponRedemptionViewEvents : ScreenContract.Signals {
        fun viewCreated(): Observable<Unit>
        fun clickSubmit(): Observable<Unit>
        fun backButtonPresses(): Observable<Long>
        fun infoDialogDismissed(): Observable<Unit>
        fun loadMore(): Observable<Unit>
        fun pressCoupon(): Observable<CouponModel>
        fun viewResumed(): Observable<Unit>
        fun clickBack(): Observable<Unit>
    }

    sealed class Output : ScreenContract.Marker {
        object CouponRedemptionOutputNone : Output()
        /**
         * Asks the listener of output to show a dialog for this coupon status.
         */
        data class CouponRedemptionOutputShowStatus(
            val couponStatus: CouponStatus,
        ) : Output()
    }

    interface CouponRedemptionFactory {
    }

    val state: CouponRedemptionViewState
    val output: Observable<Output>
    /**
     * The returned Disposable holds the subscriptions to the view's events; disposing it stops
     * event handling.
     */
    fun handleViewEvent(viewEvent: CouponRedemptionViewEvents): Disposable
}
