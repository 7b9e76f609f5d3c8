/*
 * Runs the video feed screen. start() builds the feed fragment from the constructor values, shows
 * it, and subscribes to its view model's outputs. Some outputs open child coordinators: the video
 * player, the cast device list, the age verification popup, and live chat through
 * VideoFeedVideoPagerAdapter. The outputs of those children are pushed back into the feed view
 * model's subjects. The viewModel and liveChatFragment fields are set as a side effect of start()
 * and of the pager adapter, so the child handlers only reach the feed after those have run; every
 * subscription is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.player.AstroPlayer
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListCoordinator
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListFragment
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListViewModel
import my.com.fendavel.radiox.presentation.screens.livechat.LiveChatCoordinator
import my.com.fendavel.radiox.presentation.screens.livechat.LiveChatFragment
import my.com.fendavel.radiox.presentation.screens.livechat.LiveChatViewModel
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerCoordinator
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerViewModel
import app.di.AppComponent
import app.navigation.Navigator
import io.reactivex.Observable
import coordinator.Coordinator
import coordinator.CoordinatorManager

/**
 * The primary constructor takes every setting. Each secondary constructor picks one FeedType and
 * fills the values it does not use with EMPTY_MODEL, an empty list or -1 for pageFeeds.
 * currentSearchText and categoryAnalytics default to "" when they are not passed.
 */
class VideoFeedCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val feedToPlay: MutableFeedModel,
    private val allFeeds: List<MutableFeedModel>,
    private val videoCategoryModel: VideoCategoryModel,
    private val pageFeeds: Int,
    private val currentSearchText: String = "",
    private val categoryAnalytics: String = "",
    private val isLiveVideo: Boolean = false,
    private val videoFeedType: VideoFeedViewModel.FeedType,
) : BaseCoordinator<VideoFeedViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    companion object {
        private val TAG = VideoFeedCoordinator::class.java.simpleName
    }

    /**
     * Default feed: starts from feedToPlay within allFeeds with no category. pageFeeds is -1, and
     * isLiveVideo is the only optional flag it passes through.
     */
    constructor(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        feedToPlay: MutableFeedModel,
        allFeeds: List<MutableFeedModel>,
        isLiveVideo: Boolean,
    ) : this(
        presentationComponent = presentationComponent,
        navigationManager = navigationManager,
        coordinatorManager = coordinatorManager,
        feedToPlay = feedToPlay,
        allFeeds = allFeeds,
        videoCategoryModel = VideoCategoryModel.EMPTY_MODEL,
        pageFeeds = -1,
        isLiveVideo = isLiveVideo,
        videoFeedType = VideoFeedViewModel.FeedType.Default,
    )

    /**
     * Category feed: has no feed to play and no preloaded list, only the category model.
     * isLiveVideo keeps its default of false.
     */
    constructor(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        videoCategoryModel: VideoCategoryModel,
    ) : this(
        presentationComponent = presentationComponent,
        navigationManager = navigationManager,
        coordinatorManager = coordinatorManager,
        feedToPlay = MutableFeedModel.EMPTY_MODEL,
        allFeeds = Collections.emptyList(),
        videoCategoryModel = videoCategoryModel,
        pageFeeds = -1,
        videoFeedType = VideoFeedViewModel.FeedType.Category,
    )

    /**
     * Latest feed: uses the caller's pageFeeds value and leaves currentSearchText at its default.
     */
    constructor(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        feedToPlay: MutableFeedModel,
        allFeeds: List<MutableFeedModel>,
        pageFeeds: Int,
    ) : this(
        presentationComponent = presentationComponent,
        navigationManager = navigationManager,
        coordinatorManager = coordinatorManager,
        feedToPlay = feedToPlay,
        allFeeds = allFeeds,
        videoCategoryModel = VideoCategoryModel.EMPTY_MODEL,
        pageFeeds = pageFeeds,
        videoFeedType = VideoFeedViewModel.FeedType.Latest,
    )

    /**
     * Search feed: the same as the Latest constructor plus currentSearchText, which also selects
     * FeedType.Search. The extra String parameter is what tells Kotlin which overload to use.
     */
    constructor(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        feedToPlay: MutableFeedModel,
        allFeeds: List<MutableFeedModel>,
        pageFeeds: Int,
        currentSearchText: String,
    ) : this(
        presentationComponent = presentationComponent,
        navigationManager = navigationManager,
        coordinatorManager = coordinatorManager,
        feedToPlay = feedToPlay,
        allFeeds = allFeeds,
        videoCategoryModel = VideoCategoryModel.EMPTY_MODEL,
        pageFeeds = pageFeeds,
        currentSearchText = currentSearchText,
        videoFeedType = VideoFeedViewModel.FeedType.Search,
    )


    /**
     * Stays null until start() copies it from the fragment. Most handlers use ?. and drop
     * emissions while it is null, but the age verification and LoadVideo handlers dereference it
     * with !!, so they depend on start() having assigned it.
     */
    private var viewModel: VideoFeedViewModel? = null

    private var videoFeedFragment: VideoFeedFragment? = null

    /**
     * Assigned by VideoFeedPagerAdapter.createFragment and read when VisibilityChanged arrives. If
     * no live chat page has been created yet, the visibility change is silently dropped.
     */
    private var liveChatFragment: LiveChatFragment? = null

    /**
     * Returned as finished() from start(). Because it is a PublishSubject, only observers
     * subscribed at the moment of a close see the Unit.
     */
    private val unitSubject = PublishSubject.create<Unit>()

    /**
     * Notifies finished() observers first and only then calls clearNavigation. Several feed
     * outputs and the player's Stop action share this path.
     */
    private fun onCloseRequested() {
        unitSubject.onNext(Unit)
        clearNavigation()
    }

    /**
     * Called for each Playing output, with that output's playing flag as isCasting. Only name and
     * connection changes are forwarded; other states are ignored and errors go to handleOnError.
     * start() discards the returned view.
     */
    private fun showCastDeviceList(isCasting: Boolean): CastDeviceListFragment {
        val coordinator = CastDeviceListCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager,
            origin = CastDeviceListViewModel.Origin.VIDEO,
            isCasting = isCasting
        )
        val disposable = coordinate(coordinator).output
            .subscribe({ output ->
                when (output) {
                    is CastDeviceListViewModel.ViewState.NameChanged -> {
                        // A cast device name change reaches the feed as (isChanged, name) on
                        // castNameSubject.
                        viewModel?.subjects?.castNameSubject?.onNext(Pair(output.isChanged, output.name))
                    }
                    is CastDeviceListViewModel.ViewState.ConnectionChanged -> {
                        // The connection flag and the selected service travel together as one Pair
                        // on castSubject.
                        viewModel?.subjects?.castSubject?.onNext(Pair(output.isConnected, output.service))
                    }
                    else -> {}
                }
            }, ::handleOnError)

        // Adding to disposeBag ties this subscription's lifetime to this coordinator rather than
        // to the cast screen.
        disposable.addTo(disposeBag)

        return coordinator.view
    }

    /**
     * Used only by the pager adapter and given the same feed list as the feed screen. Errors from
     * the live chat output are ignored by the empty error lambda.
     */
    private fun showLiveChat(videoInfo: VideoInfo, allFeeds: List<MutableFeedModel>): LiveChatFragment {
        val coordinator =
            LiveChatCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                videoInfo,
                allFeeds
            )
        val disposable = coordinate(coordinator).output
            .subscribe({
                when (it) {
                    is LiveChatViewModel.LiveChatAction.OpenUrlAction -> {
                        // The message and URL from live chat are shared the same way as the feed's
                        // own Share output.
                        shareText(it.message, it.url)
                    }
                    is LiveChatViewModel.LiveChatAction.DismissAction -> {
                        // Dismissing live chat closes the feed.
                        viewModel?.subjects?.closeSubject?.onNext(Unit)
                    }
                }
            }, { })
        disposable.addTo(disposeBag)
        return coordinator.getView()
    }

    private fun showSensitiveContentPopup(
        selectedFeed: FeedModel,
        playingAudio: Boolean,
        position: Int,
    ): AgeVerificationPopupDialogFragment {
        // A new popup coordinator is built for each AgeVerificationNeeded output, so repeated
        // requests each add their own subscription to disposeBag.
        val nativeAlertCoordinator =
            AgeVerificationPopupDialogCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager
            )
        val disposable = coordinate(nativeAlertCoordinator)
            .output
            .subscribe({
                // Only AgeSensitiveAccess continues, and other outputs leave the feed as it is. The steps run
                // in order: lift the age gates, move to the chosen page, then start playback of
                // selectedFeed with the playingAudio flag.
                if (it is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess) {
                    viewModel!!.subjects.ageVerifiedSubject.onNext(Unit)
                    viewModel!!.subjects.pageSubject.onNext(position)
                    viewModel!!.subjects.playerSubject.onNext(Pair(selectedFeed, playingAudio))
                }
            }, ::handleOnError)
        disposable.addTo(disposeBag)
        return nativeAlertCoordinator.view
    }

    /**
     * Called for each VideoInfoShown output with the fragment's player. Unlike Stop, Play does not
     * close directly: it emits on the feed's closeSubject and leaves the closing to the feed view
     * model. Errors are swallowed, and start() ignores the returned coordinator.
     */
    private fun showVideoPlayer(
        videoInfo: VideoInfo,
        position: Int,
        allFeeds: List<MutableFeedModel>,
        astroPlayer: AstroPlayer,
    ): Coordinator<VideoPlayerViewModel.VideoPlayerAction> {
        val coordinator =
            coordinate(
                VideoPlayerCoordinator(
                    presentationComponent,
                    navigationManager,
                    coordinatorManager,
                    videoInfo,
                    allFeeds,
                    astroPlayer
                )
            )
        // LoadVideo sends new video info to the feed. Play and Stop both close the
        // whole feed flow.
        coordinator.output.subscribe({
            when (it) {
                is VideoPlayerViewModel.VideoPlayerAction.LoadVideo -> {
                    viewModel?.subjects!!.videoInfoSubject.onNext(it.videoInfo)
                }
                is VideoPlayerViewModel.VideoPlayerAction.Play -> {
                    viewModel?.subjects?.closeSubject?.onNext(Unit)
                }
                is VideoPlayerViewModel.VideoPlayerAction.Stop -> {
                    onCloseRequested()
                }
                else -> {}
            }
        }, { }).addTo(disposeBag)
        return coordinator
    }

    /**
     * The order matters. The fragment is built and shown, then it gets a back reference to this
     * coordinator, then viewModel is copied from it. If fragment.viewModel is null, no output
     * subscription is made and reading output on the returned coordinator throws through
     * requireNotNull.
     */
    override fun start(): Coordinator<VideoFeedViewModel.Output> {
        val fragment = VideoFeedFragmentFactory(
            presentationComponent,
            feedToPlay,
            allFeeds,
            videoCategoryModel,
            pageFeeds,
            currentSearchText,
            isLiveVideo,
            videoFeedType
        ).build()

        videoFeedFragment = fragment

        showView(fragment)

        fragment.coordinator = this

        viewModel = fragment.viewModel

        // Idle, FeedSelected and Close all just close the flow. SearchQuery also closes, then
        // shows its query as a toast, using "" when the query is null.
        fragment.viewModel?.output?.subscribe {
            when (it) {
                VideoFeedViewModel.Output.Idle -> {
                    onCloseRequested()
                }
                is VideoFeedViewModel.Output.FeedSelected -> {
                    onCloseRequested()
                }
                is VideoFeedViewModel.Output.SearchQuery -> {
                    onCloseRequested()
                    navigationManager.showToast(it.query.orEmpty())
                }
                is VideoFeedViewModel.Output.VideoInfoShown -> {
                    // fragment.player must already be non-null when VideoInfoShown is emitted, or
                    // the !! throws inside the subscriber.
                    showVideoPlayer(it.videoInfo, it.position, it.allFeeds, fragment.player!!)
                }
                is VideoFeedViewModel.Output.Share -> {
                    shareText(it.message, it.url)
                }
                is VideoFeedViewModel.Output.Close -> {
                    onCloseRequested()
                }
                is VideoFeedViewModel.Output.AgeVerificationNeeded -> {
                    showSensitiveContentPopup(it.selectedFeed, it.playingAudio, it.position)
                }
                is VideoFeedViewModel.Output.Playing -> {
                    showCastDeviceList(it.playing)
                }
                is VideoFeedViewModel.Output.VisibilityChanged -> {
                    // The live chat view model is cast to LiveChatViewModel?, and the feed's
                    // visibility is forwarded as its auto-scroll flag, so chat auto-scrolls only
                    // while the feed is visible.
                    val viewModel = liveChatFragment?.viewModel
                    (viewModel as LiveChatViewModel?)?.subjects?.autoScrollSubject?.onNext(it.isVisible)
                }
            }
        }?.addTo(disposeBag)

        // The returned coordinator reports completion through unitSubject. It reads output from
        // the fragment's view model on every access instead of caching it.
        return object : Coordinator<VideoFeedViewModel.Output> {
            override fun finished(): Observable<Unit> = unitSubject

            override val output: Observable<VideoFeedViewModel.Output> get() = requireNotNull(fragment.viewModel).output
        }
    }

    /**
     * Declared as an inner class so it can read feedToPlay and allFeeds and write liveChatFragment
     * on the enclosing coordinator.
     */
    inner class VideoFeedPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = 1

        /**
         * position is ignored because there is only one page. Each call starts a fresh live chat
         * coordinator and replaces liveChatFragment, so later visibility changes reach the most
         * recently created chat.
         */
        override fun createFragment(position: Int): Fragment {
            liveChatFragment = showLiveChat(VideoInfo(feedToPlay), allFeeds)
            return liveChatFragment!!
        }
    }
}
