/*
 * Contract between the how-to-join fragment and its view model. The view supplies an event stream
 * through set and reads image URLs from getViewData. The coordinator observes output.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LuckyDrawHowToJoinViewModel : ScreenContract {
    fun set(viewEvent: ViewEvent): Disposable

    fun getViewData(): ViewData

    val output: Observable<Output>

    interface Input
    interface ViewEvent : ScreenContract.Signals {
        val events: Observable<Unit>
    }

    interface ViewData : ScreenContract.StateSignals {
        val imageUrls: Observable<String>
    }

    sealed class Output : ScreenContract.Marker
}
