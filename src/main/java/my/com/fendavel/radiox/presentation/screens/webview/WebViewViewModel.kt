/*
 * Declares the web view screen's contract. State streams expose the URL and the share and
 * dark-mode flags. Event streams carry back presses and share clicks into the view model through
 * set. Output emits Share with a URL, or NavigateBack, for the host to act on.
 */
package my.com.fendavel.radiox.presentation.screens.webview

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface WebViewViewModel : ScreenContract {

    interface WebViewState : ScreenContract.StateSignals {

        fun getUrl(): Observable<String>

        fun isShareable(): Observable<Boolean>

        fun isDarkModeSupported(): Observable<Boolean>
    }

    interface WebViewEvents : ScreenContract.Signals {

        fun pressBack(): Observable<Long>

        fun onBackClicked(): Observable<Unit>

        fun onShareClicked(): Observable<Unit>
    }

    sealed class Output : ScreenContract.Marker {

        class Share(val url: String) : Output()

        object NavigateBack : Output()
    }

    fun getState(): WebViewState

    /**
     * The returned Disposable belongs to the caller, who disposes it to stop listening to the
     * view's events.
     */
    fun set(viewEvent: WebViewEvents): Disposable

    val output: Observable<Output>

    interface WebViewEventMarker
}
