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
    fun getState(): State
    fun getOutput(): o_2<Output>
    fun bindEvents(viewEvent: ViewEvents): Disposable

    sealed class Output : ScreenContract.Marker {
        object Close : Output()
        class NavigateToPlaylist(val podcastPlaylistId: Int) : Output()

        object Share : Output()
        object Refresh : Output()
        object Retry : Output()
        /**
         * Forward wraps another Output, so one emission can carry a nested Output value.
         */
        class Forward(val output: Output) : Output()
    }

    /**
     * Every field is a stream, so the view keeps re-rendering as new values arrive rather than
     * reading a single snapshot.
     */
    interface State : ScreenContract.StateSignals {
        val isLoading: o_2<Boolean>
        val isError: o_2<Boolean>
        val isEmpty: o_2<Boolean>
        val isPrayerTimesVisible: o_2<Boolean>
        val categoryName: o_2<String>
        val shows: o_2<List<PodcastCategoryShow>>
    }

    interface ViewEvents : ScreenContract.Signals {
        fun onPlaylistClicked(): o_2<Unit>
        fun onShowClicked(): o_2<PodcastCategoryShow>
        fun onCloseClicked(): o_2<Unit>
        fun onRetryClicked(): o_2<Unit>
        fun onShareClicked(): o_2<Unit>
        fun onRefresh(): o_2<Unit>
        fun onForwardClicked(): o_2<Unit>
        fun onBackClicked(): o_2<Unit>
    }
}
