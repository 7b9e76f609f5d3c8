/*
 * Declares the login/register screen contract: the events a view feeds in, the URL source it
 * loads, and the outputs a coordinator reacts to.
 */
package my.com.fendavel.radiox.presentation.screens.loginregister

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LoginRegisterViewModel : ScreenContract
{
    sealed class Output : ScreenContract.Marker
    {
        object NavigateBack : Output()
        // Carries the sid the page passed to the JavaScript bridge.
        class ReceivedSid(val sid : String) : Output()
    }

    interface Input
    interface ViewEvents : ScreenContract.Signals
    {
        fun receivedSid() : Observable<String>
        fun closeClicks() : Observable<Unit>
    }

    interface UrlProvider : ScreenContract.StateSignals
    {
        // Observed by the fragment, which loads each emitted URL in its WebView.
        fun getUrl() : Observable<String>
    }

    fun bind(viewEvent : ViewEvents) : Disposable

    fun getUrlProvider() : UrlProvider

    fun getOutput() : Observable<Output>
}
