/*
 * Declares the contract between the coupon history fragment and its view model. The fragment
 * passes its event streams as Inputs to bindEvents, then reads list, error and loading state from
 * outputs and one-off navigation from output.
 */
package my.com.fendavel.radiox.presentation.screens.couponhistorylisting

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.CouponHistoryModel
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface CouponHistoryListingViewModel : ScreenContract {
    val outputs: Outputs
    val actions: Refresher
    val output: Observable<Output>

    sealed class Output : ScreenContract.Marker {
        data class NavigateToCouponHistoryDetail(val status: CouponStatus) : Output()
    }
    interface Refresher {
        val retry: PublishSubject<Unit>
    }
    interface Inputs : ScreenContract.Signals {
        fun loadEvents(): Observable<Unit>

        fun pressCouponHistory(): Observable<CouponHistoryModel>

        fun reloadEvents(): Observable<Unit>

        fun loadMoreEvents(): Observable<Unit>
    }
    interface Outputs : ScreenContract.StateSignals {
        val error: Observable<String>
        val couponHistory: Observable<List<CouponHistoryModel>>
    }

    /**
     * Subscribes to every Inputs stream and returns the disposable holding them; disposing it
     * stops all handling of the view's events.
     */
    fun bindEvents(viewEvent: Inputs): Disposable
}
