/*
 * Defines the contract between the verify-code dialog and its presenter. The view passes code
 * entry and close clicks through bindEvents. It reads ViewState and loading through bindings. The
 * presenter reports Dismissed or Verified through output.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LuckyDrawVerifyCodeDialogViewModel : ScreenContract {
    val output: Observable<Output>
    val bindings: Bindings

    fun bindEvents(viewEvent: ViewEvents): Disposable

    interface ViewEvents : ScreenContract.Signals {
        val otpInput: Observable<String>
        val closeClicks: Observable<Unit>
    }

    interface Bindings : ScreenContract.StateSignals {
        val state: Observable<ViewState>
    }

    interface Inputs

    sealed class Output : ScreenContract.Marker {
        object Dismissed : Output()
        object Verified : Output()
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Verifying : ViewState()
        object Success : ViewState()
        /**
         * The message is optional; when it is null, the fragment shows its default invalid-code
         * text.
         */
        class Failure(val message: String?) : ViewState()
    }
}
