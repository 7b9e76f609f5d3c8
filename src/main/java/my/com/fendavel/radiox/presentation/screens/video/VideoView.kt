/*
 * Declares the contract between the video screen and its view model: reactive state the screen
 * renders, subjects it pushes callbacks through, one-shot events it reacts to, and the user-input
 * streams it hands over. An implementer exposes streams, subjects and output, and receives a
 * VideoEvents bundle of input observables through subscribeViewEvent, which returns a Disposable
 * for that subscription.
 */
package my.com.fendavel.radiox.presentation.screens.video

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface VideoView : ScreenContract {

    val streams: VideoViewModelState
    val subjects: VideoViewCallbacks
    val output: Observable<VideoViewEvent>

    /**
     * Each state value is an Observable, so the screen sees changes only for as long as it stays
     * subscribed to that stream.
     */
    interface VideoViewModelState: ScreenContract.StateSignals {
        val feedList: Observable<List<FeedModel>>
        val pageLoaded: Observable<Boolean>
        val emptyState: Observable<Boolean>
        // The Boolean and the String arrive together in one emission, so the flag and the text can
        // never be seen out of step.
        val errorState: Observable<Pair<Boolean, String>>
        val currentFeed:  Observable<FeedModel>
        val playableMedia: Observable<PlayableMedia>
        val loadingState: Observable<Boolean>
        val showAscPopupState: Observable<Boolean>
        val theme: Observable<ThemeModel>
        val isEnabled: Observable<Boolean>
        val alertDialog: Observable<AlertDialogModel>
        // Each emission carries two ints at once; their meaning is set by whatever produces the
        // stream.
        val visibleRange: Observable<Pair<Int, Int>>
        val feedListSnapshot: Observable<List<FeedModel>>
        val categories: Observable<List<VideoCategoryModel>>
        val feedPages: Observable<List<FeedModel>>
        val sponsorAd: Observable<Advertisement.AdvertisementItem>
        val selectedFeedState: Observable<FeedModel>
        val liveFlag: Observable<Boolean>
        val ageSensitive: Observable<Boolean>
        val pageNumber: Observable<Int>
        val feedListUpdates: Observable<Boolean>
        val feedListCache: Observable<List<FeedModel>>
        val endReached: Observable<Boolean>
        val refreshing: Observable<Boolean>
        val lastPageIndex: Observable<Int>
        val advertisementItem: Observable<Advertisement.AdvertisementItem>
        val bannerVisible: Observable<Boolean>
        val scrollReset: Observable<Unit>
    }

    /**
     * Subjects are both observers and observables: the screen pushes values into them with onNext
     * while the other side subscribes to them.
     */
    interface VideoViewCallbacks {
        /**
         * Bundles a feed list, a single feed and an Int into one emission so all three arrive
         * together.
         */
        val feedSubject: PublishSubject<Triple<List<FeedModel>, FeedModel, Int>>
        val refreshSubject: PublishSubject<Unit>
        val closeSubject: PublishSubject<Unit>
        val playSubject: PublishSubject<Unit>
        val feedListSubject : PublishSubject<List<FeedModel>>
        val loadMoreSubject: PublishSubject<Unit>
        val retrySubject: PublishSubject<Unit>
        val scrollSubject: PublishSubject<Unit>
    }

    /**
     * Sealed, so a when over these events can be exhaustive without an else branch; object cases
     * carry no data, class cases carry their payload.
     */
    sealed class VideoViewEvent: ScreenContract.Marker {
        object RefreshAction: VideoViewEvent()
        object DismissAction: VideoViewEvent()
        object ShowPlayerAction: VideoViewEvent()
        object ShowErrorAction: VideoViewEvent()
        object ShowEndAction: VideoViewEvent()
        object ShowLoadingAction: VideoViewEvent()
        object ShowPopupAction: VideoViewEvent()
        /**
         * Unlike the state streams, these payloads use MutableFeedModel, and the live and popup
         * flags travel with the feed being played.
         */
        class PlayFeedAction(val feed: MutableFeedModel,
                             val videoFeeds: List<MutableFeedModel>,
                             val isLiveVideo:Boolean,
                             val showAscPopup:Boolean): VideoViewEvent()
        /**
         * Carries the whole list, the chosen feed, a page number and the popup flag in one event,
         * so the screen can render them in a single step.
         */
        class ShowFeedListAction(
                val feeds: List<MutableFeedModel>,
                val selectedFeed: MutableFeedModel,
                val lastPage: Int,
                val showAscPopup: Boolean
        ): VideoViewEvent()

        class ShowCategoryAction(val videoCategory: VideoCategoryModel): VideoViewEvent()

    }

    /**
     * User-input streams handed to subscribeViewEvent; each property is a separate Observable for
     * one kind of action.
     */
    interface VideoEvents : ScreenContract.Signals {
        val pageIndexes: Observable<Int>
        val feedShares: Observable<FeedModel>
        val feedClicks: Observable<FeedModel>
        val feedSelections: Observable<FeedModel>
        val positionChanges: Observable<Pair<Int, Int>>
        val refreshes: Observable<Unit>
        val backClicks: Observable<Unit>
        val startClicks: Observable<Unit>
        val pauseClicks: Observable<Unit>
        val resumeClicks: Observable<Unit>
        val closeClicks: Observable<Unit>
        val dismissClicks: Observable<Unit>
        val retries: Observable<Unit>
        val loadMores: Observable<Unit>
        val scrollTops: Observable<Unit>
        val mediaPlays: Observable<PlayableMedia>
        val feedPlays: Observable<FeedModel>
        val itemIndexes: Observable<Int>
        val categorySelections: Observable<VideoCategoryModel>
    }

    fun subscribeViewEvent(viewEvent: VideoEvents): Disposable
}
