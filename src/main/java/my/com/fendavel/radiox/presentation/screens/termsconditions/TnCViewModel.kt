/*
 * Defines the contract between the terms-and-conditions view, its view model and the coordinator.
 * The view hands its event streams to bindEvents, which returns a Disposable for that binding, and
 * renders from state. TnCCoordinator reads output.
 */
package my.com.fendavel.radiox.presentation.screens.termsconditions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface TnCViewModel : ScreenContract {
    fun bindEvents(viewEvent: TnCViewEvents): Disposable
    val state: TnCViewState
    val output: Observable<TnCOutput>


    /**
     * These are requests for the coordinator. TnCCoordinator acts only on CloseRequest and
     * OpenDocumentationRequest.
     */
    sealed class TnCOutput : ScreenContract.Marker {
        object CloseRequest : TnCOutput()
        class OpenUrlRequest(val url: String) : TnCOutput()
        class OpenDocumentationRequest(val document: DocumentationModel) : TnCOutput()
        object BackRequest:TnCOutput()
    }

    interface TnCMarker

    interface TnCViewState : ScreenContract.StateSignals {
        val sectionTitles: Observable<List<String>>
        val title: Observable<String>
        val subtitle: Observable<String>
        override val isLoading: Observable<Boolean>
        val gamificationDialog: Observable<GamificationDialogScreen>
        fun isSelected(): Observable<Boolean>
        val isEnabled: Observable<Boolean>
    }

    /**
     * Each function returns a stream of user actions. All of them emit Unit except
     * onHardwareBackPressed, which emits a Long.
     */
    interface TnCViewEvents : ScreenContract.Signals {
        fun onShareClicked(): Observable<Unit>
        fun onHardwareBackPressed(): Observable<Long>
        fun onAcceptClicked(): Observable<Unit>
        fun onDeclineClicked(): Observable<Unit>
        fun onBackClicked(): Observable<Unit>
        fun onLinkClicked(): Observable<Unit>
        fun onRetryClicked(): Observable<Unit>
        fun onCheckChanged(): Observable<Unit>
        fun onGamificationClicked(): Observable<Unit>
        fun onCloseClicked(): Observable<Unit>
        fun onScrollEnd(): Observable<Unit>
    }
}
