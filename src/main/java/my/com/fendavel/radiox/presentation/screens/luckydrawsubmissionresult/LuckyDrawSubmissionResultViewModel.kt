/*
 * Declares the contract between the result sheet and its view model. The fragment supplies
 * ViewEvents through bindEvents and reads ViewState, while getOutput streams one of two outcomes,
 * DoneOutput or TryAgainOutput.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.Pair
import kotlin.Unit
import my.com.fendavel.radiox.core.models.LuckyDrawUserSubmissionResult
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LuckyDrawSubmissionResultViewModel: ScreenContract {

    /**
     * The fragment adds the returned Disposable to its disposeBag.
     */
    fun bindEvents(viewEvent: ViewEvents): Disposable

    fun getViewState(): ViewState

    fun getOutput(): Observable<LuckyDrawSubmissionResultOutput>

    sealed class LuckyDrawSubmissionResultOutput : ScreenContract.Marker {
        object DoneOutput: LuckyDrawSubmissionResultOutput()
        object TryAgainOutput: LuckyDrawSubmissionResultOutput()
    }

    interface LuckyDrawSubmissionResultInput

    interface ViewState:ScreenContract.StateSignals {
        /**
         * Each pair holds the result kind first and, second, the icon source the fragment passes
         * to its image loader.
         */
        fun submissionResults(): Observable<Pair<LuckyDrawUserSubmissionResult, String>>
    }

    interface ViewEvents : ScreenContract.Signals {
        fun doneClicks(): Observable<Unit>
        fun resultMessages(): Observable<String>
        fun dismissRequests(): Observable<Unit>
        fun tryAgainClicks(): Observable<Unit>
    }

}
