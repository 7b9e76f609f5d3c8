package my.com.fendavel.radiox.presentation.screens.podcastlist

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Contract between the list fragment and its view model. State streams go to the view, action
 * streams come from it, and outputs go to whoever coordinates the screen.
 */
interface PodcastListViewModel : ScreenContract {
    interface PodcastListState : StateSignals {
        fun getPodcastStream(): Observable<PodcastModel>
        fun isLoadingStream(): Observable<Boolean>
        fun isEmptyStream(): Observable<Boolean>
        fun isErrorStream(): Observable<Boolean>
        fun isRefreshingStream(): Observable<Boolean>
        fun getTitleStream(): Observable<String>
        fun getPodcastListStream(): Observable<List<PodcastModel>>
    }

    interface PodcastListActions : Signals {
        fun getPodcastClicks(): Observable<PodcastModel>
        fun getPodcastLongClicks(): Observable<PodcastModel>
        fun getRefreshClicks(): Observable<Unit>
        fun getRetryClicks(): Observable<Unit>
        fun getBackClicks(): Observable<Unit>
        fun getSearchClicks(): Observable<Unit>
        fun getMenuClicks(): Observable<Unit>
        fun getScrollEvents(): Observable<Unit>
        fun getDismissClicks(): Observable<Unit>
    }

    /**
     * Unlike the read-only streams, this subject lets code outside the view model push podcasts in
     * with onNext.
     */
    interface PodcastListEvents {
        fun getPodcastSubject(): PublishSubject<PodcastModel>
    }

    sealed class PodcastListOutput : OutputSignals {
        object RefreshRequested : PodcastListOutput()
        object LoadRequested : PodcastListOutput()
        class PodcastPlaylistSelected(private val podcastPlaylistId: Int) : PodcastListOutput() {
            fun getPodcastPlaylistId() = podcastPlaylistId
        }
        object BackRequested : PodcastListOutput()
        object RetryRequested : PodcastListOutput()
        class PodcastSelected(private val podcastModel: PodcastModel) : PodcastListOutput() {
            fun getPodcast() = podcastModel
        }
        /**
         * Wraps any other output, including another wrapper. Whoever handles it must unwrap output
         * to reach the real signal.
         */
        class OutputWrapper(val output: PodcastListOutput): PodcastListOutput()
    }

    fun getState(): PodcastListState
    fun getEvents(): PodcastListEvents
    fun getOutput(): Observable<PodcastListOutput>
    /**
     * The returned Disposable owns the subscriptions to the actions. The caller must dispose it to
     * stop processing.
     */
    fun processEvent(viewEvent: PodcastListActions): Disposable
}
