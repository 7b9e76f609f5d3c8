/*
 * Defines the contract between the podcast category show view and its view model. The view
 * supplies click, refresh, paging and retry streams through ViewEvents, and bindEvents subscribes
 * to them, returning a Disposable that the caller must dispose. The State observables drive the
 * loading, error, empty, header and list rendering. Output carries navigation requests to whoever
 * listens.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface PodcastCategoryShowViewModel : ScreenContract {
    val state: State
    val output: Observable<Output>
    fun bindEvents(viewEvent: ViewEvents): Disposable

    /**
     * Output extends ScreenContract.Marker. The objects carry no data, Forward carries a show id,
     * and SensitiveContent wraps another Output, so for example it can hold a Forward.
     */
    sealed class Output : ScreenContract.Marker {
        object Close : Output()
        /**
         * Opens the show with this id.
         */
        class Forward(val podcastId: Int) : Output()
        /**
         * Wraps an output that waits for the age check.
         */
        class SensitiveContent(val output: Output) : Output()
        object NotificationsClicked : Output()
        object SearchClicked : Output()
        object PrayerTimesClicked : Output()
    }

    /**
     * isLoading overrides the member of ScreenContract.StateSignals. The other streams are
     * specific to this screen.
     */
    interface State : ScreenContract.StateSignals {
        override val isLoading: Observable<Boolean>
        val errorState: Observable<Boolean>
        val emptyState: Observable<Boolean>
        val prayerTimesVisibility: Observable<Boolean>
        val notificationsState: Observable<Boolean>
        val categoryName: Observable<String>
        val showsState: Observable<MutableList<PodcastCategoryShow>>
    }

    interface ViewEvents : ScreenContract.Signals {
        /**
         * Emits the tapped show model itself rather than a position in the list.
         */
        fun pressListItem(): Observable<PodcastCategoryShow>
        fun refreshEvents(): Observable<Unit>
        fun loadMoreEvents(): Observable<Unit>
        fun searchIconClicks(): Observable<Unit>
        fun prayerIconClicks(): Observable<Unit>
        fun backClicks(): Observable<Unit>
        fun notificationsClicks(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
    }
}
