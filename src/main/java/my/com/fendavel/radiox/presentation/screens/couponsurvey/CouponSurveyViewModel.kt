/*
 * Declares the coupon survey screen contract. The view supplies close and go clicks plus inherited
 * signals. The view model emits Dismissed or an OpenWebView carrying the URL to open.
 */
package my.com.fendavel.radiox.presentation.screens.couponsurvey

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface CouponSurveyViewModel : ScreenContract {
    val output: Observable<Output>
    fun createDependencies(): Dependencies
    fun bindEvents(viewEvent: CouponSurveyViewEvents): Disposable

    sealed interface Output : ScreenContract.Marker {
        object Dismissed : Output
        /**
         * A plain class, not a data class, so two OpenWebView values with the same URL are not
         * equal.
         */
        class OpenWebView(val url: String) : Output
    }

    interface CouponSurveyViewEvents : ScreenContract.Signals {
        val closeClicks: Observable<Unit>
        val goClicks: Observable<Unit>
    }

    interface Dependencies : ScreenContract.StateSignals

    interface Navigator {

    }
}
