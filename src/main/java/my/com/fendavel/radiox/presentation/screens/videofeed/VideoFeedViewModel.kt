/*
 * Defines the contract between the video feed screen and its view models. The view passes its
 * streams in as an Inputs object given to bindViewEvent. The model answers through the Outputs
 * streams, the sealed Output events on output, and a set of PublishSubjects it exposes directly.
 * FeedType names the four feed kinds that VideoFeedFragmentFactory maps to concrete view models.
 * The companion holds empty models and NEVER_INPUTS, an Inputs object whose streams never emit, so
 * a binding can be made without a real view.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import com.samsung.multiscreen.Service

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import io.reactivex.Observable
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Implemented by the Default, Category, Search and Latest view models that
 * VideoFeedFragmentFactory returns as this type, so each of them must supply all three groups of
 * streams below.
 */
interface VideoFeedViewModel : ScreenContract {
    val outputs: Outputs
    val subjects: Subjects
    val output: Observable<Output>

    /**
     * The returned Disposable controls the binding made from the given Inputs. The caller keeps it
     * and disposes it when the view goes away.
     */
    fun bindViewEvent(viewEvent: Inputs): Disposable

    /**
     * Streams the model sends to the view, one kind of event each.
     */
    interface Outputs : ScreenContract.StateSignals {
        val selectFeed: Observable<FeedModel>
        val showFeeds: Observable<List<FeedModel>>
        val pausePlayback: Observable<Unit>
        val scrollToPage: Observable<Int>
        val scrollToNextFeed: Observable<Int>
        val stopAtLastFeed: Observable<Unit>
        val playbackEnded: Observable<Unit>
        /**
         * A Boolean flag paired with a String, the same shape that castNameSubject carries.
         */
        val connectCastDevice: Observable<Pair<Boolean, String>>
        val audioPlaying: Observable<Boolean>
        val loading: Observable<Boolean>
        val showError: Observable<Boolean>
        val muted: Observable<Boolean>
        val reselectItem: Observable<Unit>
        val destroyPlayer: Observable<Unit>
        val controlsVisible: Observable<Boolean>
        val screenVisibility: Observable<Boolean>
        val disconnectAudioService: Observable<Unit>
        val loadVideo: Observable<VideoInfo>
        val playbackFailed: Observable<FeedModel>
        /**
         * The Service here is non-null, whereas castSubject allows a null Service in the same pair
         * shape.
         */
        val connectCastService: Observable<Pair<Boolean, Service>>
        val connectCastServiceOnMainThread: Observable<Pair<Boolean, Service>>
        val liveViewerCount: Observable<Int>
        val showRetry: Observable<Boolean>
        val refreshFeed: Observable<FeedModel>
    }

    /**
     * Members without a body must be implemented by every Inputs object, NEVER_INPUTS included.
     * Members with a default body may be left out and then emit nothing.
     */
    interface Inputs : ScreenContract.Signals {
        fun observeError(): Observable<Throwable>
        fun observeAdEnd(): Observable<Unit>
        fun observeFirstFrame(): Observable<Unit>
        fun observeFeedDetails(): Observable<FeedModel>
        fun observeDisconnectCastClick(): Observable<Unit>
        fun observeFeedItem(): Observable<FeedModel>
        fun observeAgeSensitiveFeed(): Observable<FeedModel>
        /**
         * observeVideoProgress, observeProgress, observeAudioProgress and the landscape and
         * full-screen streams below all share the Triple<Long, Boolean, Boolean> shape.
         */
        fun observeVideoProgress(): Observable<Triple<Long, Boolean, Boolean>>
        fun observeProgress(): Observable<Triple<Long, Boolean, Boolean>>
        fun observeAudioProgress(): Observable<Triple<Long, Boolean, Boolean>>
        fun observeFeedRemoved(): Observable<Unit>
        fun observeBackKey(): Observable<FeedModel>
        fun observeFeedUpdate(): Observable<FeedModel>
        fun observeFeedFavorite(): Observable<FeedModel>
        fun observePlayerState(): Observable<Pair<FeedModel, Boolean>>
        fun observeFeedRetry(): Observable<Unit>
        fun observeFeedSelected(): Observable<FeedModel>
        fun observeAdClick(): Observable<Unit>
        fun observePlayerStateEvents(): Observable<String>
        fun observeVisibility(): Observable<Boolean>
        fun observePause(): Observable<Unit>
        fun observeLoading(): Observable<Boolean>
        fun observeLastPage(): Observable<Int>
        fun observeCastClick(): Observable<Unit>
        fun observeStart(): Observable<Unit>
        fun observeRetry(): Observable<Unit>
        fun observeVisiblePosition(): Observable<Int>
        fun observeLoadMore(): Observable<Unit>
        fun observeShareComplete(): Observable<Unit>
        fun observeItemPosition(): Observable<Int>
        fun observePlaybackPosition(): Observable<Pair<Int, Int>>
        // Streams of the feed's own buttons and player; a view without them emits nothing.
        fun landscapeOrientation(): Observable<Triple<Long, Boolean, Boolean>> = Observable.never()
        fun completeVideoPlayer(): Observable<Int> = Observable.never()
        fun observeFragmentVisible(): Observable<Boolean> = Observable.never()
        fun pressLikeButton(): Observable<FeedModel> = Observable.never()
        fun pressFullScreenButton(): Observable<Triple<Long, Boolean, Boolean>> = Observable.never()
        fun pressCommentButton(): Observable<FeedModel> = Observable.never()
        fun pressReloadButton(): Observable<Unit> = Observable.never()
        fun pressShareButton(): Observable<FeedModel> = Observable.never()
        fun pressPlayButton(): Observable<Unit> = Observable.never()
        fun pressPauseButton(): Observable<Unit> = Observable.never()
        fun pressCloseButton(): Observable<FeedModel> = Observable.never()
        fun pressBackButtons(): Observable<FeedModel> = Observable.never()
        /**
         * Same Pair<FeedModel, Boolean> shape that StartVideoPlayer produces from a player view
         * and a feed.
         */
        fun startVideoPlayer(): Observable<Pair<FeedModel, Boolean>> = Observable.never()
    }

    /**
     * Exposed so code holding the model can push values in. As PublishSubjects, each delivers a
     * value only to observers already subscribed when it is sent, with no replay for later
     * subscribers.
     */
    interface Subjects {
        val castSubject: PublishSubject<Pair<Boolean, Service?>>
        val pageSubject: PublishSubject<Int>
        val videoInfoSubject: PublishSubject<VideoInfo>
        /**
         * Uses the same Pair<FeedModel, Boolean> as observePlayerState and StartVideoPlayer's
         * result.
         */
        val playerSubject: PublishSubject<Pair<FeedModel, Boolean>>
        val closeSubject: PublishSubject<Unit>
        val ageVerifiedSubject: PublishSubject<Unit>
        val castNameSubject: PublishSubject<Pair<Boolean, String>>
    }

    /**
     * Single-stream form of the model's events, sent on output. Being sealed, its cases can be
     * matched exhaustively in a when expression.
     */
    sealed class Output : ScreenContract.Marker {
        /**
         * Carries the chosen feed together with the list of feeds and a lastPage number, so a
         * receiver gets all three in one event.
         */
        class FeedSelected(val selectedFeed: FeedModel, val feeds: List<FeedModel>, val lastPage: Int) : Output()
        /**
         * Unlike FeedSelected, it carries the mutable feed models and a position alongside the
         * VideoInfo.
         */
        class VideoInfoShown(val videoInfo: VideoInfo, val position: Int, val allFeeds: List<MutableFeedModel>) : Output()
        class Share(val message: String, val url: String) : Output()
        object Close : Output()
        /**
         * Carries the feed that needs checking, whether audio was playing, and a position.
         */
        class AgeVerificationNeeded(val selectedFeed: FeedModel, val playingAudio: Boolean, val position: Int) : Output()
        class VisibilityChanged(val isVisible: Boolean) : Output()
        /**
         * playing starts false and only code inside Playing can change it, so receivers can only
         * read it.
         */
        class Playing protected constructor() : Output() {
            var playing: Boolean = false
                private set
        }
        /**
         * query starts null, so receivers must handle a missing search text; only SearchQuery
         * itself can set it.
         */
        class SearchQuery protected constructor() : Output() {
            var query: String? = null
                private set
        }

        /**
         * Close and Idle are singletons, so a receiver matches them by identity and has no data to
         * read.
         */
        object Idle : Output()
    }

    /**
     * VideoFeedFragmentFactory.ViewModelFactory maps each object here to its own view model class.
     */
    sealed class FeedType {
        object Default : FeedType()
        object Latest : FeedType()
        object Category : FeedType()
        object Search : FeedType()
    }

    companion object {
        /**
         * Shared empty values that point at the models' own EMPTY_MODEL, for callers that need a
         * placeholder feed or category.
         */
        val EMPTY_FEED: MutableFeedModel = MutableFeedModel.EMPTY_MODEL
        val EMPTY_CATEGORY = VideoCategoryModel.EMPTY_MODEL

        // View event whose streams never emit.
        val NEVER_INPUTS: VideoFeedViewModel.Inputs = object : VideoFeedViewModel.Inputs {
            // isEnabled comes from ScreenContract.Signals. The object must override every Inputs
            // member, so a stream added to Inputs needs an entry here too.
            override val isEnabled: Observable<Boolean> = Observable.never()

            // position, like isEnabled, is declared outside Inputs on the ScreenContract side and
            // needs its own override.
            override val position: Observable<Long> = Observable.never()

            // Each abstract Inputs stream below returns Observable.never(), which emits no item,
            // no error and no completion, so subscribers receive nothing at all.
            override fun observePlayerState(): Observable<Pair<FeedModel, Boolean>> = Observable.never()

            override fun observeStart(): Observable<Unit> = Observable.never()

            override fun observeAdEnd(): Observable<Unit> = Observable.never()

            override fun observeVisiblePosition(): Observable<Int> = Observable.never()

            override fun observeFeedUpdate(): Observable<FeedModel> = Observable.never()

            override fun observeFeedRetry(): Observable<Unit> = Observable.never()

            override fun observeFirstFrame(): Observable<Unit> = Observable.never()

            override fun observeBackKey(): Observable<FeedModel> = Observable.never()

            override fun observeAdClick(): Observable<Unit> = Observable.never()

            override fun observeCastClick(): Observable<Unit> = Observable.never()

            override fun observeVideoProgress(): Observable<Triple<Long, Boolean, Boolean>> = Observable.never()

            override fun observeShareComplete(): Observable<Unit> = Observable.never()

            override fun observeFeedSelected(): Observable<FeedModel> = Observable.never()

            override fun observePause(): Observable<Unit> = Observable.never()

            override fun observeError(): Observable<Throwable> = Observable.never()

            override fun observeVisibility(): Observable<Boolean> = Observable.never()

            override fun observePlayerStateEvents(): Observable<String> = Observable.never()

            override fun observeAudioProgress(): Observable<Triple<Long, Boolean, Boolean>> = Observable.never()

            override fun observeLoadMore(): Observable<Unit> = Observable.never()

            override fun observeAgeSensitiveFeed(): Observable<FeedModel> = Observable.never()

            override fun observeFeedFavorite(): Observable<FeedModel> = Observable.never()

            override fun observeFeedDetails(): Observable<FeedModel> = Observable.never()

            override fun observeFeedItem(): Observable<FeedModel> = Observable.never()

            override fun observeLoading(): Observable<Boolean> = Observable.never()

            override fun observeProgress(): Observable<Triple<Long, Boolean, Boolean>> = Observable.never()

            override fun observeDisconnectCastClick(): Observable<Unit> = Observable.never()

            override fun observeItemPosition(): Observable<Int> = Observable.never()

            override fun observePlaybackPosition(): Observable<Pair<Int, Int>> = Observable.never()

            override fun observeFeedRemoved(): Observable<Unit> = Observable.never()

            override fun observeRetry(): Observable<Unit> = Observable.never()

            // The press streams, landscapeOrientation, completeVideoPlayer, observeFragmentVisible
            // and startVideoPlayer are not overridden here; they fall back to their never-emitting
            // defaults in Inputs.
            override fun observeLastPage(): Observable<Int> = Observable.never()
        }
    }
}
