/*
 * Defines the contract between the vote web view screen and its view model. The fragment supplies
 * a VoteWebViewEvents object through bindEvents. It reads screen state from the bindings, and
 * output signals when the screen should close.
 */
package my.com.fendavel.radiox.presentation.screens.votewebview

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface VoteWebViewViewModel : ScreenContract {

    val bindings: VoteWebViewBindings

    val output: Observable<VoteWebViewOutput>

    /**
     * The caller owns the returned Disposable and must dispose it to stop the view model from
     * observing these events.
     */
    fun bindEvents(viewEvent: VoteWebViewEvents): Disposable

    interface VoteWebViewEvents : ScreenContract.Signals {
        fun urlEvents(): Observable<String>
        fun backEvents(): Observable<Unit>
        fun toolbarBackEvents(): Observable<Unit>
        fun lifecycleEvents(): Observable<Unit>
        fun closeEvents(): Observable<Unit>
    }

    interface VoteWebViewBindings : ScreenContract.StateSignals {

        fun backPresses(): Observable<Unit>

        fun getVotingData(): Observable<VotingData>

        fun getLoadingStates(): Observable<Boolean>
    }

    interface VoteWebViewInputs {
    }

    sealed class VoteWebViewOutput : ScreenContract.Marker {
        /**
         * Dismiss is the only output this screen defines.
         */
        object Dismiss : VoteWebViewOutput()
    }
}
