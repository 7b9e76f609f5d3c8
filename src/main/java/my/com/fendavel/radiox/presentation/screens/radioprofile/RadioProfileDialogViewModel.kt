/*
 * Declares the contract between the profile dialog fragment and its view model. The view hands
 * ViewEvents streams to bindEvents and reads UI flags and the station from state. The view model
 * reports navigation through output, either as a URL to open or as a close request.
 */
package my.com.fendavel.radiox.presentation.screens.radioprofile

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface RadioProfileDialogViewModel : ScreenContract {

    interface ViewEvents : ScreenContract.Signals {

        val refreshRequests: Observable<Unit>

        val dismissRequests: Observable<Unit>

        val facebookClicks: Observable<Unit>

        val startSignals: Observable<Unit>

        val closeClicks: Observable<Unit>

        val retryClicks: Observable<Unit>

        val webClicks: Observable<Unit>

        val twitterClicks: Observable<Unit>

    }

    interface State : ScreenContract.StateSignals {

        fun isError(): Observable<Boolean>

        fun getStation(): Observable<RadioStation>

        fun isContentLoaded(): Observable<Boolean>

    }

    interface Signal

    sealed class Output : ScreenContract.Marker {
        class OpenUrl(val url: String) : Output()
        object Close : Output()
    }

    val state: State
    val output: Observable<Output>

    /**
     * The returned Disposable ends the subscriptions to the given events when disposed.
     */
    fun bindEvents(viewEvents: ViewEvents): Disposable
}
