/*
 * Contract between the gamification popup fragment and its view model: the fragment passes close
 * and accept click streams to subscribe and reads the image URL from state, and the dialog's
 * result leaves through output as Dismissed or Accepted.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface GamificationPopupDialogViewModel : ScreenContract {
    interface ViewEvent : ScreenContract.Signals {
        fun onCloseClick(): Observable<Unit>
        fun onAcceptClick(): Observable<Unit>
    }

    interface ViewState : ScreenContract.StateSignals {
        fun getImageUrl(): Observable<String>
    }

    interface Input

    sealed class GamificationPopupDialogOutput : ScreenContract.Marker {
        object Dismissed : GamificationPopupDialogOutput()
        object Accepted : GamificationPopupDialogOutput()
    }

    fun subscribe(viewEvent: ViewEvent): Disposable
    val state: ViewState
    val output: Observable<GamificationPopupDialogOutput>
}
