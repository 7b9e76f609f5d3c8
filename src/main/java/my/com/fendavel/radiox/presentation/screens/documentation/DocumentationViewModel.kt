/*
 * Defines the contract between the documentation screen and its view model. The fragment hands its
 * input streams to bindEvents as ViewEvents and renders the ViewState streams. The screen's
 * result, closing, arrives on output.
 */
package my.com.fendavel.radiox.presentation.screens.documentation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface DocumentationViewModel: ScreenContract {

    /**
     * The fragment adds the returned Disposable to its dispose bag only when it is non-null.
     */
    fun bindEvents(viewEvent: ViewEvents): Disposable?

    val viewState: ViewState

    val output: Observable<Output>

    sealed class Output: ScreenContract.Marker {
        object Dismissed: Output()
    }

    interface ViewEvents: ScreenContract.Signals {

        val loadingEvents: Observable<Boolean>
        val reloadClicks: Observable<Unit>
        val closeClicks: Observable<Unit>
        /**
         * Each pair holds a URL and its scheme, as the fragment's shouldOverrideUrlLoading sends
         * them.
         */
        val externalUrls: Observable<Pair<String, String>>
    }

    interface ViewState: ScreenContract.StateSignals {
        val url: Observable<String>
        val title: Observable<String>
        val reloadUrl: Observable<String>
        val externalLink: Observable<String>
        val errorShown: Observable<Boolean>
        /**
         * The fragment answers each item by reloading the page and hiding the error container.
         */
        val reloadRequests: Observable<Unit>
    }

    interface ModelSource {

        val modelSubject: PublishSubject<DocumentationModel>
    }
}
