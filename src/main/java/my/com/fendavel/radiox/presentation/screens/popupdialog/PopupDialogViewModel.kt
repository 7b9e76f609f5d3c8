/*
 * Contract between the voting popup fragment and its view model: the fragment passes image and
 * close click streams to subscribe and reads VotingData from state, and results leave through
 * output.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PopupDialogViewModel : ScreenContract {
    interface ViewEvent : ScreenContract.Signals {
        fun onImageClick(): Observable<Unit>
        fun onCloseClick(): Observable<Unit>
    }

    interface ViewState : ScreenContract.StateSignals {
        val data:Observable<VotingData>
    }

    interface Input

    sealed class PopupDialogOutput : ScreenContract.Marker {
        object Dismissed : PopupDialogOutput()
        /**
         * Both open outputs carry the VotingData, so the receiver can act on it without other
         * lookups.
         */
        class OpenInBrowser(val data: VotingData) : PopupDialogOutput()
        class OpenInWebView(val data: VotingData) : PopupDialogOutput()
    }

    fun subscribe(viewEvent: ViewEvent): Disposable
    val state: ViewState
    val output: Observable<PopupDialogOutput>
}
