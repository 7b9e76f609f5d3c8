/*
 * Declares the popup's contract: view data carrying the image URL stream, a hook that subscribes
 * the view model to view events and returns the Disposable the caller must keep, and the two
 * actions sent to the coordinator.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponpopup

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

/**
 * The view model for the popup dialog.
 */
interface EventPopupDialogViewModel : ScreenContract {

    val viewData: ViewData

    fun subscribeViewEvents(viewEvent: ViewEvent): Disposable

    interface ViewEvent : ScreenContract.Signals

    interface ViewData : ScreenContract.StateSignals {
        /**
         * The image to show on popup.
         */
        val imageUrl: Observable<String>
    }

    sealed class EventPopupDialogAction : ScreenContract.Marker {
        object Dismiss : EventPopupDialogAction()
        object Confirm : EventPopupDialogAction()
    }
}
