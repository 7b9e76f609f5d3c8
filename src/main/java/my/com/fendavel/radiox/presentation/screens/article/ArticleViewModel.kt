/*
 * Defines the article screen's contract. The view supplies close, share, page-start and page-title
 * streams, and the view model exposes URL and loading state. bind starts the work, and getOutput
 * carries one-off results for going back, opening a URL or sharing.
 */
package my.com.fendavel.radiox.presentation.screens.article

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface ArticleViewModel : ScreenContract {

    fun bind(viewEvent: ViewEvents): Disposable

    fun getOutput() : Observable<ArticleViewModel.Output>

    val urls: ArticleUrls

    interface ViewEvents : ScreenContract.Signals {
        fun closeClicks(): Observable<Unit>
        fun shareClicks(): Observable<Unit>
        fun pageStarts(): Observable<String>
        fun pageTitles(): Observable<String>
    }

    interface ArticleUrls: ScreenContract.StateSignals {
        fun getOpenUrl(): Observable<String>
        fun getUrl(): Observable<String>
    }

    interface ArticleNavigation {

    }

    /**
     * Sealed, so a handler of getOutput can match Back, OpenUrl and Share exhaustively.
     */
    sealed class Output : ScreenContract.Marker {
        object Back: Output()
        class OpenUrl(val url: String): Output()
        class Share(val message: String, val url: String): Output()
    }
}
