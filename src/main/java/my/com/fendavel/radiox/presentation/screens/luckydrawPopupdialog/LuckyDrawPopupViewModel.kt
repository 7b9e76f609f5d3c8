/*
 * Sets the contract between the popup fragment, its view model and the coordinator. The view
 * supplies click streams and reads image URLs through ImageUrlSource. Dismiss or Tracked results
 * come back on one output observable.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LuckyDrawPopupViewModel : ScreenContract {

    sealed class ViewModelOutput : ScreenContract.Marker {
        object Dismiss : ViewModelOutput()
        object Tracked : ViewModelOutput()
    }

    interface ViewEvents : ScreenContract.Signals {
        val closeClicks: Observable<Unit>
        val cardClicks: Observable<Unit>
    }

    interface ImageUrlSource : ScreenContract.StateSignals {
        fun getImageUrls(): Observable<String>
    }

    interface LuckyDrawPopupRouter {
    }

    fun bindViewEvents(viewEvent: ViewEvents): Disposable
    val output: Observable<ViewModelOutput>
    fun getImageUrlSource(): ImageUrlSource
}
