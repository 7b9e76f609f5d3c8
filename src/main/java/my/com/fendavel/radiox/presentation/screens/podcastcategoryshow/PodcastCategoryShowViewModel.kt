package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

/**
 * Contract between the podcast category show screen and its view model. The view reads State,
 * feeds ViewEvents through bindEvents and reacts to Output.
 */
interface PodcastCategoryShowViewModel : ScreenContract {
    val state: State
    val output: o_2<Output>
    fun bindEvents(viewEvent: ViewEvents): Disposable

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
     * Every field is a stream, so the view keeps re-rendering as new values arrive rather than
     * reading a single snapshot.
     */
    interface State : ScreenContract.StateSignals {
        override val isLoading: o_2<Boolean>
        val errorState: o_2<Boolean>
        val emptyState: o_2<Boolean>
        val prayerTimesVisibility: o_2<Boolean>
        val notificationsState: o_2<Boolean>
        val categoryName: o_2<String>
        val showsState: o_2<MutableList<PodcastCategoryShow>>
    }

    interface ViewEvents : ScreenContract.Signals {
        fun pressListItem(): o_2<PodcastCategoryShow>
        fun refreshEvents(): o_2<Unit>
        fun loadMoreEvents(): o_2<Unit>
        fun searchIconClicks(): o_2<Unit>
        fun prayerIconClicks(): o_2<Unit>
        fun backClicks(): o_2<Unit>
        fun notificationsClicks(): o_2<Unit>
        fun retryClicks(): o_2<Unit>
    }
}
