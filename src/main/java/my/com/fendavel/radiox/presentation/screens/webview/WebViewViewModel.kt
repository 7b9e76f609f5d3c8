package my.com.fendavel.radiox.presentation.screens.webview

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface WebViewViewModel : ScreenContract {

    interface WebViewState : ScreenContract.StateSignals {

        fun getUrl(): Observable<String>

        fun isLoading(): Observable<Boolean>

        fun isShareEnabled(): Observable<Boolean>
    }

    interface WebViewEvents : ScreenContract.Signals {

        fun onBackClicked(): Observable<Unit>

        fun onShareClicked(): Observable<Unit>
    }

    sealed class WebViewEffect : ScreenContract.Marker {

        /**
         * The internal constructor means only code in this module can create a LoadUrlEffect.
         */
        class LoadUrlEffect internal constructor(val url: String) : WebViewEffect()

        object DismissEffect : WebViewEffect()
    }

    val state: WebViewState

    /**
     * The caller owns the returned Disposable and disposes it to stop forwarding view events.
     */
    fun bindViewEvents(viewEvent: WebViewEvents): Disposable

    fun getOutput(): Observable<WebViewEffect>

    interface WebViewEventMarker
}
