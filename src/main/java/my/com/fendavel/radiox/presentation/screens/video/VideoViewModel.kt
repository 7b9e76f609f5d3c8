package my.com.fendavel.radiox.presentation.screens.video

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Contract of the video tab: VideoFragment sends its view events in, reads [streams], and
 * VideoCoordinator reacts to [output]; the coordinator feeds results back through [subjects].
 */
interface VideoViewModel : ScreenContract {

    val streams: Streams
    val subjects: VideoView.VideoViewCallbacks
    val output: Observable<VideoAction>

    fun subscribeViewEvent(viewEvent: VideoEvents): Disposable

    /** What the fragment shows. */
    interface Streams {
        val theme: Observable<ThemeModel>
        val lastPageIndex: Observable<Int>
        val scrollToTop: Observable<Unit>
        val trendingAd: Observable<Advertisement.AdvertisementItem>
        val mrecAd: Observable<Advertisement.AdvertisementItem>
        val featuredVideos: Observable<List<FeedModel>>
        val featuredLoading: Observable<Boolean>
        val featuredVisible: Observable<Boolean>
        val feedList: Observable<List<FeedModel>>
        val trendingLoading: Observable<Boolean>
        val liveStreamFeeds: Observable<List<FeedModel>>
        val liveStreamLoading: Observable<Boolean>
        val liveStreamError: Observable<Boolean>
        val videoCategories: Observable<List<VideoCategoryModel>>
        val categoryLoading: Observable<Boolean>
        val latestVideos: Observable<List<FeedModel>>
        val latestError: Observable<Boolean>
        val loading: Observable<Boolean>
        val resetPaging: Observable<Unit>
        val scrollToFeed: Observable<FeedModel>
        val bottomSheetState: Observable<Int>
        val scrollPositions: Observable<Pair<Int, Int>>
        val currentMedia: Observable<PlayableMedia>
        val currentFeed: Observable<FeedModel>
        val headerIndicatorVisible: Observable<Boolean>
        val prayerTimesVisible: Observable<Boolean>
        val alertDialog: Observable<AlertDialogModel>
        val homeEvent: Observable<Pair<Boolean, String>>
    }

    /** What the user does on the fragment. */
    interface VideoEvents {
        fun viewAppear(): Observable<Unit>
        fun refresh(): Observable<Unit>
        fun loadMore(): Observable<Unit>
        fun pressRetry(): Observable<Unit>
        fun pressShowMore(): Observable<Unit>
        fun pressVideoCategory(): Observable<VideoCategoryModel>
        fun pressFeaturedVideo(): Observable<FeedModel>
        fun pressFeaturedVideos(): Observable<Unit>
        fun pressLiveVideo(): Observable<FeedModel>
        fun pressTrendingNowVideo(): Observable<FeedModel>
        fun pressVideoLatestItem(): Observable<FeedModel>
        fun selectedPosition(): Observable<Int>
        fun bottomSheetState(): Observable<Int>
        fun scrollPositions(): Observable<Pair<Int, Int>>
        fun pressNotifications(): Observable<Unit>
        fun pressSearch(): Observable<Unit>
        fun pressPrayerTimes(): Observable<Unit>
        fun pressHomeEvent(): Observable<Unit>
        fun playMedia(): Observable<PlayableMedia>
    }

    /** Where the coordinator goes next. */
    sealed class VideoAction : ScreenContract.Marker {
        object DismissAction : VideoAction()
        object RefreshAction : VideoAction()
        object ShowPlayerAction : VideoAction()
        object ShowPopupAction : VideoAction()
        object ShowLoadingAction : VideoAction()
        object ShowErrorAction : VideoAction()
        object ShowEndAction : VideoAction()
        class PlayFeedAction(
            val feed: MutableFeedModel,
            val videoFeeds: List<MutableFeedModel>,
            val isLiveVideo: Boolean,
            val isShowAscPopup: Boolean
        ) : VideoAction()
        class ShowFeedListAction(
            val feeds: List<MutableFeedModel>,
            val selectedFeed: MutableFeedModel,
            val lastPage: Int,
            val isShowAscPopup: Boolean
        ) : VideoAction()
        class ShowCategoryAction(val videoCategory: VideoCategoryModel) : VideoAction()
    }
}
