/*
 * Declares the coupon status screen contract. The view supplies event streams through set(), and
 * the view model emits Dismissed or Confirmed. createDependencies exposes the coupon status as a
 * stream.
 */
package my.com.fendavel.radiox.presentation.screens.couponstatus

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface CouponStatusViewModel : ScreenContract {
    val output: Observable<Output>
    fun createDependencies(): CouponStatusDependencies
    fun set(viewEvent: CouponStatusViewEvents): Disposable

    interface Inputs

    /**
     * Output is sealed with two object cases, so a when over it can be exhaustive without an else
     * branch.
     */
    sealed class Output : ScreenContract.Marker {
        object Dismissed : Output()
        object Confirmed : Output()
    }

    interface CouponStatusDependencies : ScreenContract.StateSignals {
        val couponStatus: Observable<CouponStatus>
    }

    /**
     * Start signals, done clicks and back presses are the view's only inputs.
     */
    interface CouponStatusViewEvents : ScreenContract.Signals {
        fun screenStarted(): Observable<Unit>
        fun doneClicks(): Observable<Unit>
        /**
         * Back presses arrive as Long values, while start signals and done clicks carry Unit.
         */
        fun backPresses(): Observable<Long>
    }
}
