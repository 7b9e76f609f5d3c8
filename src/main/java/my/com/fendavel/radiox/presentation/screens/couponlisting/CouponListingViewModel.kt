/*
 * Defines the contract between the coupon listing screen and its view model. The view passes its
 * event streams to bind(). It receives list and error state through streams and navigation through
 * output, and it can push to retrySignal to ask for a full reload.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface CouponListingViewModel: ScreenContract {

    val retry: Retry
    val streams: Streams
    /**
     * The returned Disposable holds every subscription made from the given events, so disposing it
     * ends all of them.
     */
    fun bind(viewEvent: ViewEvents): Disposable
    val output: Observable<Output>

    sealed class Output: ScreenContract.Marker {
        object NavigateToRedeem: Output()
    }

    interface ViewEvents: ScreenContract.Signals {
        fun viewLoaded(): Observable<Unit>

        fun pressCoupon(): Observable<CouponModel>

        fun refresh(): Observable<Unit>

        fun scrollEnd(): Observable<Unit>
    }

    interface Streams: ScreenContract.StateSignals {
        val error: Observable<String>
        val coupons: Observable<List<CouponModel>>
    }

    interface Retry {
        val retrySignal: PublishSubject<Unit>
    }


}
