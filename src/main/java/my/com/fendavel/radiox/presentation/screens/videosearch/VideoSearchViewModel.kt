/*
 * Declares the contract between the video search screen and its view model. The view supplies its
 * event streams through VideoSearchViewEvents, which it hands to bindViewEvents. State comes back
 * through viewState, the shared query and result subjects through streams, and navigation requests
 * through output.
 */
package my.com.fendavel.radiox.presentation.screens.videosearch

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.SearchVideoInfo
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface VideoSearchViewModel : ScreenContract {
    val viewState : VideoSearchViewState
    val streams : VideoSearchStreams
    val output : Observable<VideoSearchOutput>
    /**
     * Returns a Disposable for the work started from the given events.
     */
    fun bindViewEvents(viewEvent: VideoSearchViewModel.VideoSearchViewEvents) : Disposable

    interface VideoSearchViewEvents: ScreenContract.Signals {
        fun onBackPressed() : Observable<Unit>
        fun onCloseClicked() : Observable<Unit>
        fun onSearchSubmitted() : Observable<Unit>
        fun onItemClicked() : Observable<MutableFeedModel>
        fun onVisibilityChanged() : Observable<Boolean>
    }

    interface VideoSearchViewState : ScreenContract.StateSignals {
        val feedList : Observable<MutableList<MutableFeedModel>>
        val isEmpty : Observable<Boolean>
        override val isLoading : Observable<Boolean>
        val showEmptyState : Observable<Boolean>
        val selectedFeed : Observable<FeedModel>
    }

    interface VideoSearchStreams {
        /**
         * A BehaviorSubject replays its latest value to each new subscriber, so a late subscriber
         * still gets the current query.
         */
        val queryStream : BehaviorSubject<String>
        /**
         * A PublishSubject delivers only the emissions made after subscribing. Each Triple holds a
         * list of FeedModel, one FeedModel and an Int.
         */
        val resultsSubject : PublishSubject<Triple<List<FeedModel>, FeedModel, Int>>
    }

    sealed class VideoSearchOutput : ScreenContract.Marker {
        object Dismiss : VideoSearchOutput()
        class ShowResults(val videoSearchInfo : SearchVideoInfo) : VideoSearchOutput()
        /**
         * Wraps another VideoSearchOutput, so outputs can nest.
         */
        class Redirect(val redirectOutput : VideoSearchViewModel.VideoSearchOutput) : VideoSearchOutput()
    }
}
