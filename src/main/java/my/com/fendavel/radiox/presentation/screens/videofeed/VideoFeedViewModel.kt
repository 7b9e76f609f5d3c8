package my.com.fendavel.radiox.presentation.screens.videofeed

import com.samsung.multiscreen.Service

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import io.reactivex.Observable as o_2

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Contract for the video feed screen's model; VideoFeedFragmentFactory picks one implementation
 * per FeedType.
 */
interface VideoFeedViewModel : ScreenContract {
    val inputs: Inputs
    val subjects: Subjects
    val output: o_2<Output>

    /**
     * Wires the streams of the given view event into this model.
     */
    fun bindViewEvent(viewEvent: Outputs): Disposable

    /**
     * Streams the model consumes, one kind of event each.
     */
    interface Inputs : ScreenContract.StateSignals {
        val inputFeed: o_2<FeedModel>
        val inputFeeds: o_2<List<FeedModel>>
        val inputClose: o_2<Unit>
        val inputPage: o_2<Int>
        val inputPosition: o_2<Int>
        val inputScrollTop: o_2<Unit>
        val inputRetry: o_2<Unit>
        val inputSearch: o_2<Pair<Boolean, String>>
        val inputPlaying: o_2<Boolean>
        val inputLoading: o_2<Boolean>
        val inputNetwork: o_2<Boolean>
        val inputAudio: o_2<Boolean>
        val inputBackPress: o_2<Unit>
        val inputPlayClick: o_2<Unit>
        val inputFullscreen: o_2<Boolean>
        val inputVisibility: o_2<Boolean>
        val inputShareClick: o_2<Unit>
        val inputVideoInfo: o_2<VideoInfo>
        val inputSelectedFeed: o_2<FeedModel>
        val inputCastState: o_2<Pair<Boolean, Service>>
        val inputCastConnect: o_2<Pair<Boolean, Service>>
        val inputCount: o_2<Int>
        val inputFavorite: o_2<Boolean>
        val inputNextFeed: o_2<FeedModel>
    }

    /**
     * Streams read from the view event passed to bindViewEvent.
     */
    interface Outputs : ScreenContract.Signals {
        fun observeError(): o_2<Throwable>
        fun observeSwipe(): o_2<Unit>
        fun observeScrollTop(): o_2<Unit>
        fun observeFeedDetails(): o_2<FeedModel>
        fun observeLoadMore(): o_2<Unit>
        fun observeFeedItem(): o_2<FeedModel>
        fun observeFeedPlay(): o_2<FeedModel>
        fun observeVideoProgress(): o_2<Triple<Long, Boolean, Boolean>>
        fun observeProgress(): o_2<Triple<Long, Boolean, Boolean>>
        fun observeAudioProgress(): o_2<Triple<Long, Boolean, Boolean>>
        fun observeFeedRemoved(): o_2<Unit>
        fun observeFeedShare(): o_2<FeedModel>
        fun observeFeedUpdate(): o_2<FeedModel>
        fun observeFeedFavorite(): o_2<FeedModel>
        fun observePlayerState(): o_2<Pair<FeedModel, Boolean>>
        fun observeFeedClick(): o_2<Unit>
        fun observeFeedSelected(): o_2<FeedModel>
        fun observeRefresh(): o_2<Unit>
        fun observeSearchText(): o_2<String>
        fun observeVisibility(): o_2<Boolean>
        fun observeClose(): o_2<Unit>
        fun observeLoading(): o_2<Boolean>
        fun observeLastPage(): o_2<Int>
        fun observeBackPress(): o_2<Unit>
        fun observeStart(): o_2<Unit>
        fun observeRetry(): o_2<Unit>
        fun observeVisiblePosition(): o_2<Int>
        fun observePause(): o_2<Unit>
        fun observeRefreshComplete(): o_2<Unit>
        fun observeItemPosition(): o_2<Int>
        fun observePageChanges(): o_2<Pair<Int, Int>>
        // Streams of the feed's own buttons and player; a view without them emits nothing.
        fun landscapeOrientation(): o_2<Triple<Long, Boolean, Boolean>> = o_2.never()
        fun completeVideoPlayer(): o_2<Int> = o_2.never()
        fun observeFragmentVisible(): o_2<Boolean> = o_2.never()
        fun pressLikeButton(): o_2<FeedModel> = o_2.never()
        fun pressFullScreenButton(): o_2<Triple<Long, Boolean, Boolean>> = o_2.never()
        fun pressCommentButton(): o_2<FeedModel> = o_2.never()
        fun pressReloadButton(): o_2<Unit> = o_2.never()
        fun pressShareButton(): o_2<FeedModel> = o_2.never()
        fun pressPlayButton(): o_2<Unit> = o_2.never()
        fun pressPauseButton(): o_2<Unit> = o_2.never()
        fun pressCloseButton(): o_2<FeedModel> = o_2.never()
        fun pressBackButtons(): o_2<FeedModel> = o_2.never()
        fun startVideoPlayer(): o_2<Pair<FeedModel, Boolean>> = o_2.never()
    }

    /**
     * PublishSubjects deliver only to observers subscribed at emission time, so values pushed
     * before anything subscribes are dropped.
     */
    interface Subjects {
        val castSubject: PublishSubject<Pair<Boolean, Service?>>
        val pageSubject: PublishSubject<Int>
        val videoInfoSubject: PublishSubject<VideoInfo>
        val playerSubject: PublishSubject<Pair<FeedModel, Boolean>>
        val refreshSubject: PublishSubject<Unit>
        val closeSubject: PublishSubject<Unit>
        val searchSubject: PublishSubject<Pair<Boolean, String>>
    }

    /**
     * Results the screen reacts to; object cases carry no data, and the rest carry what their
     * handler needs.
     */
    sealed class Output : ScreenContract.Marker {
        class FeedSelected(val selectedFeed: FeedModel, val feeds: List<FeedModel>, val lastPage: Int) : Output()
        /**
         * Carries MutableFeedModel items, not FeedModel as FeedSelected does.
         */
        class VideoInfoShown(val videoInfo: VideoInfo, val position: Int, val allFeeds: List<MutableFeedModel>) : Output()
        class Share(val message: String, val url: String) : Output()
        object Close : Output()
        class PlaybackState(val selectedFeed: FeedModel, val playingAudio: Boolean, val position: Int) : Output()
        class VisibilityChanged(val isVisible: Boolean) : Output()
        class Playing protected constructor() : Output() {
            var playing: Boolean = false
                private set
        }
        class SearchQuery protected constructor() : Output() {
            var query: String? = null
                private set
        }

        object Idle : Output()
    }

    /**
     * Picks the view model class in VideoFeedFragmentFactory, where Category, Default, Search and
     * Latest each map to their own model.
     */
    sealed class FeedType {
        object Default : FeedType()
        object Latest : FeedType()
        object Category : FeedType()
        object Search : FeedType()
    }

    companion object {
        /**
         * Placeholder models for an absent feed or category.
         */
        val EMPTY_FEED: MutableFeedModel = MutableFeedModel.EMPTY_MODEL
        val EMPTY_CATEGORY = VideoCategoryModel.EMPTY_MODEL

        // View event whose streams never emit.
        val NEVER_OUTPUTS: VideoFeedViewModel.Outputs = object : VideoFeedViewModel.Outputs {
            // isEnabled comes from ScreenContract.Signals. The object must override every Outputs
            // member, so a stream added to Outputs needs an entry here too.
            override val isEnabled: o_2<Boolean> = o_2.never()

            override val position: o_2<Long> = o_2.never()

            override fun observePlayerState(): o_2<Pair<FeedModel, Boolean>> = o_2.never()

            override fun observeStart(): o_2<Unit> = o_2.never()

            override fun observeSwipe(): o_2<Unit> = o_2.never()

            override fun observeVisiblePosition(): o_2<Int> = o_2.never()

            override fun observeFeedUpdate(): o_2<FeedModel> = o_2.never()

            override fun observeFeedClick(): o_2<Unit> = o_2.never()

            override fun observeScrollTop(): o_2<Unit> = o_2.never()

            override fun observeFeedShare(): o_2<FeedModel> = o_2.never()

            override fun observeRefresh(): o_2<Unit> = o_2.never()

            override fun observeBackPress(): o_2<Unit> = o_2.never()

            override fun observeVideoProgress(): o_2<Triple<Long, Boolean, Boolean>> = o_2.never()

            override fun observeRefreshComplete(): o_2<Unit> = o_2.never()

            override fun observeFeedSelected(): o_2<FeedModel> = o_2.never()

            override fun observeClose(): o_2<Unit> = o_2.never()

            override fun observeError(): o_2<Throwable> = o_2.never()

            override fun observeVisibility(): o_2<Boolean> = o_2.never()

            override fun observeSearchText(): o_2<String> = o_2.never()

            override fun observeAudioProgress(): o_2<Triple<Long, Boolean, Boolean>> = o_2.never()

            override fun observePause(): o_2<Unit> = o_2.never()

            override fun observeFeedPlay(): o_2<FeedModel> = o_2.never()

            override fun observeFeedFavorite(): o_2<FeedModel> = o_2.never()

            override fun observeFeedDetails(): o_2<FeedModel> = o_2.never()

            override fun observeFeedItem(): o_2<FeedModel> = o_2.never()

            override fun observeLoading(): o_2<Boolean> = o_2.never()

            override fun observeProgress(): o_2<Triple<Long, Boolean, Boolean>> = o_2.never()

            override fun observeLoadMore(): o_2<Unit> = o_2.never()

            override fun observeItemPosition(): o_2<Int> = o_2.never()

            override fun observePageChanges(): o_2<Pair<Int, Int>> = o_2.never()

            override fun observeFeedRemoved(): o_2<Unit> = o_2.never()

            override fun observeRetry(): o_2<Unit> = o_2.never()

            override fun observeLastPage(): o_2<Int> = o_2.never()
        }
    }
}
