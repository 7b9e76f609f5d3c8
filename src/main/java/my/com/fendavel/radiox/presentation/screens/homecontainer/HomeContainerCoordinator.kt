/*
 * Builds the home container screen, makes it the root fragment, and routes the outputs of its view
 * model and of the child coordinators it starts into new screens or into subjects on the
 * container's view model. start must run first, because it assigns view, which nearly every
 * handler reads, and subscribes to the container's output. HomePagerAdapter builds the five tab
 * pages lazily, each through its own coordinator, and caches each fragment in a field so ScrollTo
 * and other handlers can reach that page's view model. The cached mini player, the tncPending flag
 * and releaseSubject link the gamification, login and terms flows across separate handlers. Every
 * subscription made here is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent as PresentationComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.NavigationPosition
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.article.ArticleCoordinator
import my.com.fendavel.radiox.presentation.screens.article.ArticleViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListCoordinator
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListFragment
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListViewModel
import my.com.fendavel.radiox.presentation.screens.event.EventCoordinator
import my.com.fendavel.radiox.presentation.screens.event.EventViewModel
import my.com.fendavel.radiox.presentation.screens.games.SpinAndWheelCoordinator
import my.com.fendavel.radiox.presentation.screens.games.SpinAndWheelViewModel
import my.com.fendavel.radiox.presentation.screens.gamificationLogin.GamificationLoginCoordinator
import my.com.fendavel.radiox.presentation.screens.gamificationLogin.GamificationLoginViewModel
import my.com.fendavel.radiox.presentation.screens.home.HomeContract
import my.com.fendavel.radiox.presentation.screens.home.HomeCoordinator
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupViewModel
import my.com.fendavel.radiox.presentation.screens.luckydrawmain.LuckyDrawMainCoordinator
import my.com.fendavel.radiox.presentation.screens.miniplayer.MiniPlayerCoordinator
import my.com.fendavel.radiox.presentation.screens.miniplayer.MiniPlayerViewModel
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragment
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerViewModel
import my.com.fendavel.radiox.presentation.screens.podcastcomments.PodcastCommentsDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastcomments.PodcastCommentsViewModel
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerFragment
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerViewModel
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerBuilder
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerViewModel
import my.com.fendavel.radiox.presentation.screens.podcastplayeroptions.PodcastPlayerOptionsDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastplaylist.PodcastPlaylistDialogModule
import my.com.fendavel.radiox.presentation.screens.podcastshare.PodcastShareDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.popupdialog.GamificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.popupdialog.GamificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerViewModel
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolCoordinator
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolViewModel
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerCoordinator
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerViewModel
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.screens.setting.SettingCoordinator
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import my.com.fendavel.radiox.presentation.screens.setting.SettingViewModel
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCCoordinator
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCViewModel
import my.com.fendavel.radiox.presentation.screens.video.VideoCoordinator
import my.com.fendavel.radiox.presentation.screens.video.VideoFragment
import my.com.fendavel.radiox.presentation.screens.video.VideoViewModel
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedCoordinator
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedViewModel
import my.com.fendavel.radiox.presentation.screens.webview.WebViewCoordinator
import app.navigation.Navigator

/**
 * deeplinkModel is handed to the pages and players built below. refreshContent goes to both the
 * fragment provider and HomeCoordinator. navigateToSetting goes only to the fragment provider.
 */
class HomeContainerCoordinator(
    presentationComponent: PresentationComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel,
    private val refreshContent: Boolean,
    private val navigateToSetting: Boolean
) : BaseCoordinator<HomeContainerViewModel.Output>(
    presentationComponent, navigationManager, coordinatorManager
) {

    /**
     * Used only as the tag of the debug log written when the radio player finishes.
     */
    private val TAG = HomeContainerCoordinator::class.java.simpleName
    /**
     * Exposed as finished() by the object that start returns. A PublishSubject does not replay, so
     * a subscriber attached after a release never sees that release.
     */
    private val releaseSubject = PublishSubject.create<Unit>()
    /**
     * Read when PlayContainerCoordinator and PodcastContainerCoordinator are built. The setter is
     * private and nothing in this class reassigns it, so those pages receive position 0.
     */
    var navigationPosition: NavigationPosition = NavigationPosition(0)
        private set

    /**
     * Assigned once in start and used there only to build view.
     */
    private var viewFactory: HomeContainerFragmentProvider? = null
    /**
     * Assigned in start. Any handler that ran before start would throw
     * UninitializedPropertyAccessException on its first access.
     */
    private lateinit var view: HomeContainerFragment
    /**
     * Null until the first showMiniPlayer call. From then on it holds that one instance for the
     * life of this coordinator, even after removeMiniPlayer detaches it.
     */
    private var miniPlayerFragment: Fragment? = null
    /**
     * Public and mutable. It is set on the first getItem call for position 0, and it is the target
     * of events from ScrollTo, from the radio player's finish and from the mini player's finish.
     */
    var homeFragment: HomeFragment? = null
    /**
     * This field and the three below stay null until getItem first runs for their position. Events
     * aimed at a page that was never built are dropped silently by the safe calls.
     */
    private var videoFragment: VideoFragment? = null
    private var podcastContainerFragment: PodcastContainerFragment? = null
    private var playContainerFragment: PlayContainerFragment? = null
    private var settingFragment: SettingFragment? = null

    /**
     * Set when the login flow opens the game terms for a user who has not accepted them. A
     * SpinAndWheel close or back, or a QuestionPool dismissal, clears it and sends one extra
     * release.
     */
    private var tncPending = false

    /**
     * The order of steps matters. The provider builds view, view becomes the root fragment, the
     * coordinator is attached to it, and only then is the output subscribed, so every handler
     * below finds view assigned.
     */
    override fun start(): Coordinator<HomeContainerViewModel.Output> {
        viewFactory = HomeContainerFragmentProvider(
            presentationComponent,
            deeplinkModel,
            refreshContent,
            navigateToSetting)
        // The !! cannot fail, because viewFactory was assigned in the statement just before.
        view = viewFactory!!.build()
        // An IllegalStateException from setRootFragment is only logged. start then goes on wiring
        // the view even though it may not be attached as root.
        try {
            navigationManager.setRootFragment(view)
        } catch (e: IllegalStateException) {
            AndroidLogger.logError(javaClass.simpleName, e.stackTraceToString())
        }
        view.setCoordinator(this)

        // If the fragment has no view model at this point, the safe calls skip the subscription
        // and no container output is ever handled. Under RxJava's contract, an error is logged and
        // ends this stream.
        view.viewModel?.output?.subscribe({
            when (it) {
                // Back emits on releaseSubject and then runs clearNavigation.
                Output.Back -> {
                    releaseSignal()
                }
                is Output.SelectStation -> {
                    showRadioPlayer(it.selectedStation)
                }
                // Does nothing to the container if showMiniPlayer has not run yet; removeMiniPlayer
                // skips the transaction while miniPlayerFragment is null.
                Output.Retry -> {
                    removeMiniPlayer()
                }
                is Output.ScrollTo -> {
                    // forwards the re-selected tab to the page shown at that position
                    when (it.position) {
                        // Positions 0 to 4 match the pages of HomePagerAdapter. Any other position
                        // is ignored.
                        0 -> {
                            homeFragment?.viewModel?.events?.stopEvents?.onNext(Unit)
                        }
                        1 -> {
                            videoFragment?.viewModel?.subjects?.retrySubject?.onNext(Unit)
                        }
                        2 -> {
                            podcastContainerFragment?.viewModel?.subjects?.playerSubject?.onNext(Unit)
                        }
                        3 -> {
                            playContainerFragment?.viewModel?.subjects?.contestSubject?.onNext(Unit)
                        }
                        4 -> {
                            settingFragment?.viewModel?.inputs?.retrySubject?.onNext(Unit)
                        }
                    }
                }
                // Creates the mini player the first time; on later calls it re-attaches and shows
                // the cached one.
                Output.FirstMediaLoaded -> {
                    showMiniPlayer()
                }
                is Output.OpenFeed -> {
                    showArticle(it.feed)
                }
                // Opens prayer times with DeeplinkModel.EMPTY_DEEPLINKMODEL, not with the
                // deeplinkModel given to this coordinator.
                Output.Start -> {
                    showPrayerTimes()
                }
                is Output.QueueMedia -> {
                    showAgeSensitivePopup(it.media, it.autoplay)
                }
                is Output.TncAccepted -> {
                    // isAlreadyLogin is passed as false, so handleLoginFlow takes its
                    // not-logged-in branch and opens the gamification login with the received
                    // acceptance flag. It also signals openSearchSubject first.
                    handleLoginFlow(it.isTncAccepted, false, true)
                }
                else -> {}
            }
        }, {
            AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
        })?.disposedBy(disposeBag)

        // finished is backed by releaseSubject. output reads the view model again on every access,
        // and requireNotNull throws IllegalArgumentException if the view model is null at that
        // moment.
        return object: Coordinator<Output> {
            override fun finished(): Observable<Unit> =
                releaseSubject
            override val output
                get() = requireNotNull(view.viewModel).output
        }
    }

    /**
     * Opens url through a WebViewCoordinator with both boolean flags set to false.
     */
    private fun openWebView(title: String, url: String) {
        coordinate(WebViewCoordinator(presentationComponent, navigationManager, coordinatorManager, url, false, false))
    }

    /**
     * Each call emits one release and then runs clearNavigation. Some flows below call this two or
     * three times in a row, which emits that many releases.
     */
    private fun releaseSignal() {
        releaseSubject.onNext(Unit)
        clearNavigation()
    }

    /**
     * Builds the home page's coordinator, subscribes to its actions and returns its fragment.
     * getItem caches the result for position 0 but not for positions outside 0 to 4.
     */
    private fun showHome(): HomeFragment {
        val coordinator = HomeCoordinator(
            presentationComponent, navigationManager,
            coordinatorManager, refreshContent)
        coordinate(coordinator).output.subscribe({
            when (it) {
                is HomeContract.HomeAction.PlayMedia -> {
                    showMiniPlayer()
                    view.viewModel?.subjects?.playMediaSubject?.onNext(it.playableMedia)
                }
                is HomeContract.HomeAction.StationSelected -> {
                    showMiniPlayer()
                    view.viewModel?.subjects?.playMediaSubject?.onNext(it.station)
                }
                HomeContract.HomeAction.RefreshAction -> {
                    view.viewModel?.subjects?.refreshSubject?.onNext(Unit)
                }
                is HomeContract.HomeAction.PopupStateChanged -> {
                    handleLoginFlow(it.isAccepted, it.isAlreadyLogin, it.shouldAskUserInfo)
                }
                is HomeContract.HomeAction.PopupShown -> {
                    showGamificationPopup(it.popupImageUrl, it.isAccepted, it.isAlreadyLogin, it.shouldAskUserInfo)
                }
                is HomeContract.HomeAction.PopupImageShown -> {
                    showLuckyDrawPopup(it.popupImageUrl)
                }
                is HomeContract.HomeAction.DismissAction -> {
                    redirectToLuckyDrawMain()
                }
                else -> {
                }
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator.getFragment()
    }

    /**
     * Every output other than Tracked is ignored.
     */
    private fun showLuckyDrawPopup(popupImageUrl: String): Coordinator<LuckyDrawPopupViewModel.ViewModelOutput> {
        val coordinator = coordinate(
            LuckyDrawPopupCoordinator(
                presentationComponent, navigationManager, coordinatorManager, popupImageUrl
            )
        )
        coordinator.output.subscribe({
            if (it == LuckyDrawPopupViewModel.ViewModelOutput.Tracked) {
                redirectToLuckyDrawMain()
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator
    }

    /**
     * navigationPosition is read when the coordinator is built, so the page gets the value held at
     * the first request for position 3.
     */
    private fun showPlayContainer(): PlayContainerFragment {
        val coordinator = PlayContainerCoordinator(
            presentationComponent, navigationManager,
            coordinatorManager, deeplinkModel, navigationPosition)
        val coordinated = coordinate(coordinator)
        // This subscription has only an onNext consumer. Under RxJava 2, an error on this stream
        // goes to RxJavaPlugins.onError instead of handleOnError.
        coordinated.output.subscribe {
            when (it) {
                PlayContainerViewModel.PlayContainerAction.Dismiss -> {
                    view.viewModel?.subjects?.refreshSubject?.onNext(Unit)
                }
                PlayContainerViewModel.PlayContainerAction.Unknown -> {
                    view.viewModel?.subjects?.dismissSubject?.onNext(Unit)
                }
                is PlayContainerViewModel.PlayContainerAction.LoginCheck -> {
                    handleLoginFlow(it.isAcceptedTnC, it.isAlreadyLogin, it.shouldAskUserInfo)
                }
                PlayContainerViewModel.PlayContainerAction.Close -> {
                    redirectToLuckyDrawMain()
                }
                else -> {}
            }
        }.disposedBy(disposeBag)
        // Returns the coordinator's view property, which getItem caches as playContainerFragment.
        return coordinator.view
    }

    private fun showSetting(): SettingFragment {
        val coordinator = SettingCoordinator(
            presentationComponent, navigationManager,
            coordinatorManager, deeplinkModel)
        val coordinated = coordinate(coordinator)
        coordinated.output.subscribe({
            when (it) {
                is SettingViewModel.Output.Retry -> {
                    // Retry restarts the whole app through the navigator.
                    navigationManager.restartApp()
                }
                is SettingViewModel.Output.RandomReminderChanged -> {
                    showMiniPlayer()
                }
                is SettingViewModel.Output.NavigateToSetting -> {
                    // Scrolls the container to page 0 first, then forwards the flag to
                    // toggleSubject.
                    view.viewModel?.subjects?.scrollSubject?.onNext(0)
                    view.viewModel?.subjects?.toggleSubject?.onNext(it.navigateToSetting)
                }
                is SettingViewModel.Output.Rate -> {
                    view.viewModel?.subjects?.rateSubject?.onNext(Unit)
                }
                is SettingViewModel.Output.PlayVideo -> {
                    // A non-empty videoId scrolls to page 1 and opens the player on the first feed
                    // whose videoUrl equals that id. For example, with feeds whose videoUrl values
                    // are a and b and a videoId of b, the second feed plays. If no feed matches,
                    // first throws NoSuchElementException; RxJava passes that to handleOnError and
                    // the subscription ends. An empty id only scrolls.
                    if (it.videoId != "") {
                        view.viewModel?.subjects?.scrollSubject?.onNext(1)
                        val model = it.allFeeds.first { feed -> feed.videoUrl == it.videoId }
                        showVideoPlayer(model, it.allFeeds)
                    } else {
                        view.viewModel?.subjects?.scrollSubject?.onNext(1)
                    }
                }
                is SettingViewModel.Output.AudioClipsLoaded -> { showCastDeviceList() }
                else -> {}
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator.getView()
    }

    /**
     * Only ShowUserProfileOutput is handled, by asking the container to refresh. This subscription
     * has no error consumer.
     */
    private fun showPodcastCommentsDialog(playableMedia: PlayableMedia) {
        coordinate(PodcastCommentsDialogCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager,
            playableMedia))
            .output
            .subscribe {
                when (it) {
                    PodcastCommentsViewModel.PodcastCommentsOutput.ShowUserProfileOutput -> {
                        view.viewModel?.subjects?.refreshSubject?.onNext(Unit)
                    }
                    else -> {}
                }
            }.disposedBy(disposeBag)
    }

    /**
     * Builds the podcast tab's coordinator. Its outputs can open the mini player, the podcast
     * player and the lucky draw main screen.
     */
    private fun showPodcastContainer(): PodcastContainerFragment {
        val coordinator = PodcastContainerCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager,
            deeplinkModel,
            navigationPosition)
        coordinate(coordinator).output.subscribe({
            when (it) {
                PodcastContainerViewModel.PodcastContainerOutput.CloseOutput -> {
                    view.viewModel?.subjects?.dismissSubject?.onNext(Unit)
                }
                is PodcastContainerViewModel.PodcastContainerOutput.PlaylistLoadedOutput -> {
                    showMiniPlayer()
                    view.viewModel?.subjects?.playQueueSubject?.onNext(
                        Triple(
                            it.podcastList,
                            it.indexToPlay,
                            it.fromDeeplink
                        )
                    )
                }
                is PodcastContainerViewModel.PodcastContainerOutput.ShowPlaylistOutput -> {
                    showMiniPlayer()
                    view.viewModel?.subjects?.openSearchSubject?.onNext(Unit)
                }
                is PodcastContainerViewModel.PodcastContainerOutput.PlayPodcastListOutput -> {
                    showPodcastPlayer(it.podcastListData)
                }
                PodcastContainerViewModel.PodcastContainerOutput.RetryOutput -> {
                    view.viewModel?.subjects?.refreshSubject?.onNext(Unit)
                }
                PodcastContainerViewModel.PodcastContainerOutput.LuckyDrawOutput -> {
                    redirectToLuckyDrawMain()
                }
                else -> {}
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator.getView()
    }

    /**
     * Unlike the pages, the podcast player is built straight from PodcastPlayerBuilder and added
     * with addFragment, with no coordinator. Its outputs are wired before it is added. If the
     * fragment has no view model, none of its outputs are handled.
     */
    private fun showPodcastPlayer(podcastListData: Pair<List<PlayableMedia>, Int>) {
        val fragment = PodcastPlayerBuilder(presentationComponent, podcastListData).build()
        fragment.viewModel?.output?.subscribe({
            when (it) {
                // CloseOutput emits a release and runs clearNavigation, the same as the
                // container's Back output.
                PodcastPlayerViewModel.Output.CloseOutput -> {
                    releaseSignal()
                }
                PodcastPlayerViewModel.Output.ShowPlaylistOutput -> {
                    showPodcastPlaylistDialog()
                }
                is PodcastPlayerViewModel.Output.ShowOptionsOutput -> {
                    showPodcastPlayerOptions(it.currentPlayingMedia)
                }
                is PodcastPlayerViewModel.Output.ShowCommentsOutput -> {
                    showPodcastCommentsDialog(it.playableMedia)
                }
                is PodcastPlayerViewModel.Output.ShareOutput -> {
                    showPodcastShare(it.shareItem)
                }
                is PodcastPlayerViewModel.Output.ShowCastDevicesOutput -> {
                    showCastDeviceList()
                }
                else -> {}
            }
        }, ::handleOnError)?.disposedBy(disposeBag)
        navigationManager.addFragment(fragment)
    }

    private fun showPodcastShare(shareItem: ShareItem) {
        coordinate(PodcastShareDialogCoordinator(
            presentationComponent, navigationManager, coordinatorManager, shareItem))
    }

    private fun showPodcastPlayerOptions(currentPlayingMedia: PlayableMedia) {
        coordinate(
            PodcastPlayerOptionsDialogCoordinator(
            presentationComponent, navigationManager, coordinatorManager, currentPlayingMedia))
    }

    /**
     * Any value the playlist dialog emits dismisses the dialog and opens the event screen.
     */
    private fun showPodcastPlaylistDialog() {
        val fragment = PodcastPlaylistDialogModule(presentationComponent).build()
        fragment.viewModel?.output?.subscribe({
            fragment.dismiss()
            redirectToEvent()
        }, ::handleOnError)?.disposedBy(disposeBag)
        navigationManager.showDialog(fragment)
    }

    private fun removeMiniPlayer() {
        // Skips the transaction if showMiniPlayer never ran. The fragment reference is kept
        // after removal, so a later showMiniPlayer re-adds the same instance.
        miniPlayerFragment?.let {
            view.childFragmentManager.beginTransaction().remove(it).commit()
        }
        // The frame is hidden even when no mini player fragment was ever attached.
        view.setMiniPlayerVisible(false)
    }

    /**
     * Builds the video tab's coordinator. RefreshAction removes the mini player, and
     * ShowPlayerAction opens the lucky draw main screen.
     */
    private fun showVideo(): VideoFragment {
        val coordinator = VideoCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel)
        coordinate(coordinator).output.subscribe({
            when (it) {
                VideoViewModel.VideoAction.ShowPopupAction -> {
                    view.viewModel?.subjects?.refreshSubject?.onNext(Unit)
                }
                VideoViewModel.VideoAction.RefreshAction -> {
                    removeMiniPlayer()
                }
                VideoViewModel.VideoAction.ShowPlayerAction -> {
                    redirectToLuckyDrawMain()
                }
                else -> {}
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator.getView()
    }

    /**
     * Only finished is subscribed, with an empty consumer. The article's outputs are not handled
     * here.
     */
    private fun showArticle(feed: FeedModel): Coordinator<my.com.fendavel.radiox.presentation.screens.article.ArticleViewModel.Output> {
        val coordinator = coordinate(
            ArticleCoordinator(
                presentationComponent, navigationManager,
                coordinatorManager, feed))
        coordinator.finished().subscribe().disposedBy(disposeBag)
        return coordinator
    }

    /**
     * Opens the video feed player on feedToPlay within allFeeds, with the last flag set to true.
     * Its Idle output removes the mini player.
     */
    private fun showVideoPlayer(
        feedToPlay: MutableFeedModel,
        allFeeds: List<MutableFeedModel>
    ): Coordinator<VideoFeedViewModel.Output> {
        val coordinator = coordinate(VideoFeedCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager,
            feedToPlay,
            allFeeds,
            true))
        coordinator.output.subscribe({
            when (it) {
                is VideoFeedViewModel.Output.Idle -> {
                    removeMiniPlayer()
                }
                else -> {}
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator
    }

    /**
     * Opens the audio-origin cast list. It is reached from the settings page, the podcast player
     * and the radio player. Its Idle state sends backSubject to the settings page, which is
     * dropped if that page was never built.
     */
    private fun showCastDeviceList(): CastDeviceListFragment {
        val coordinator = CastDeviceListCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager, CastDeviceListViewModel.Origin.AUDIO)
        coordinate(coordinator).output.subscribe({
            when(it) {
                is CastDeviceListViewModel.ViewState.Idle -> {
                    settingFragment?.viewModel?.inputs?.backSubject?.onNext(Unit)
                }
                else -> {}
            }
        }, ::handleOnError).disposedBy(disposeBag)

        return coordinator.view
    }

    /**
     * The media is played only on AgeSensitiveAccess. Any other output drops it without playing.
     */
    private fun showAgeSensitivePopup(media: PlayableMedia, autoPlay: Boolean): Coordinator<AgeVerificationPopupDialogViewModel.ViewModelOutput> {
        val coordinator = coordinate(AgeVerificationPopupDialogCoordinator(
            presentationComponent, navigationManager, coordinatorManager
        ))
        coordinator.output.subscribe({
            when (it) {
                is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess -> {
                    // media is captured when the dialog opens, so each age dialog forwards only
                    // the item it was opened for.
                    view.viewModel?.subjects?.playMediaSubject?.onNext(media)
                }
                else -> {}
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator
    }

    /**
     * SpinAndWheel and QuestionPool can open each other: QuestionPool's Back opens this screen,
     * and BackEvent here opens QuestionPool, so the two can alternate indefinitely.
     */
    private fun showSpinAndWheel(): Coordinator<SpinAndWheelViewModel.SpinAndWheelEvent> {
        val coordinator = coordinate(SpinAndWheelCoordinator(presentationComponent, navigationManager, coordinatorManager))
        coordinator.output.subscribe({
            when(it) {
                SpinAndWheelViewModel.SpinAndWheelEvent.CloseEvent -> {
                    // CloseEvent releases once, releases a second time if terms were still
                    // pending, and then tells the container to go back.
                    releaseSignal()
                    if (tncPending) {
                        tncPending = false
                        releaseSignal()
                    }
                    view.viewModel?.subjects?.backSubject?.onNext(Unit)
                }
                is SpinAndWheelViewModel.SpinAndWheelEvent.OpenUrlEvent -> {
                    openWebView("", it.url)
                }
                SpinAndWheelViewModel.SpinAndWheelEvent.BackEvent -> {
                    // BackEvent releases twice, or three times when tncPending was set, and then
                    // opens the question pool.
                    releaseSignal()
                    releaseSignal()
                    if (tncPending) {
                        tncPending = false
                        releaseSignal()
                    }
                    showQuestionPoolScreen()
                }
                is SpinAndWheelViewModel.SpinAndWheelEvent.OpenLinkEvent -> {
                    // OpenLinkEvent hands the url to the navigator. OpenUrlEvent, above, opens it
                    // in an in-app web view instead.
                    navigationManager.openUrl(it.url)
                }
                else -> {
                }
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator
    }

    /**
     * Builds the question pool screen. Dismissed returns to the container, OpenUrl opens a web
     * view, and Back reopens SpinAndWheel.
     */
    private fun showQuestionPoolScreen(): Coordinator<QuestionPoolViewModel.QuestionPoolOutput> {
        val coordinator = coordinate(QuestionPoolCoordinator(presentationComponent, navigationManager, coordinatorManager))
        coordinator.output.subscribe({
            when (it) {
                QuestionPoolViewModel.QuestionPoolOutput.Dismissed -> {
                    // Releases one more time only if the login flow had opened the terms, then
                    // clears the flag so a later dismissal does not release again.
                    if (tncPending) {
                        tncPending = false
                        releaseSignal()
                    }
                    view.viewModel?.subjects?.backSubject?.onNext(Unit)
                }
                is QuestionPoolViewModel.QuestionPoolOutput.OpenUrl -> {
                    openWebView("", it.url)
                }
                QuestionPoolViewModel.QuestionPoolOutput.Back -> {
                    showSpinAndWheel()
                }
                else -> {}
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator
    }

    /**
     * The output is subscribed with an empty consumer, so only errors reach handleOnError.
     */
    private fun redirectToEvent(): Coordinator<EventViewModel.EventAction> {
        val result = coordinate(EventCoordinator(presentationComponent, navigationManager, coordinatorManager))
        result.output.subscribe(
            { },
            ::handleOnError
        ).disposedBy(disposeBag)
        return result
    }

    /**
     * Follows the same pattern as redirectToEvent, for the lucky draw main screen. Several pages,
     * popups and the play container's Close lead here.
     */
    private fun redirectToLuckyDrawMain() {
        val result = coordinate(LuckyDrawMainCoordinator(presentationComponent, navigationManager, coordinatorManager))
        result.output.subscribe(
            { },
            ::handleOnError
        ).disposedBy(disposeBag)
    }

    /**
     * isAlreadyLogin configures the login screen. isAccepted is read only on RetryEvent, to choose
     * between the question pool and the terms.
     */
    private fun showGamificationLogin(
        isAccepted: Boolean,
        isAlreadyLogin: Boolean
    ): Coordinator<GamificationLoginViewModel.GamificationLoginEvent> {
        val coordinator = coordinate(GamificationLoginCoordinator(presentationComponent, navigationManager, coordinatorManager, isAlreadyLogin))
        coordinator.output.subscribe({
            if (it == GamificationLoginViewModel.GamificationLoginEvent.DoneEvent) {
                view.viewModel?.subjects?.backSubject?.onNext(Unit)
            } else if (it == GamificationLoginViewModel.GamificationLoginEvent.RetryEvent) {
                releaseSignal()
                if (isAccepted) {
                    showQuestionPoolScreen()
                } else {
                    tncPending = true
                    gameTnC()
                }
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator
    }

    /**
     * isAccepted is passed to the popup. It is also captured, together with the two login flags,
     * for handleLoginFlow, which runs only when the popup emits Accepted.
     */
    private fun showGamificationPopup(
        popupImageUrl: String,
        isAccepted: Boolean,
        isAlreadyLogin: Boolean,
        shouldAskUserInfo: Boolean
    ): Coordinator<GamificationPopupDialogViewModel.GamificationPopupDialogOutput> {
        val coordinator = coordinate(
            GamificationPopupDialogCoordinator(
                presentationComponent, navigationManager, coordinatorManager, popupImageUrl, isAccepted
            )
        )
        coordinator.output.subscribe({
            if (it == GamificationPopupDialogViewModel.GamificationPopupDialogOutput.Accepted) {
                handleLoginFlow(isAccepted, isAlreadyLogin, shouldAskUserInfo)
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator
    }

    /**
     * Always signals openSearchSubject first. If the user is not logged in, or is logged in and
     * shouldAskUserInfo is set, it shows the login screen. If the user is logged in, needs no user
     * info and has accepted the terms, it opens the question pool. Otherwise it sets tncPending
     * and opens the terms. For example, accepted false, logged in true and ask false leads to the
     * terms.
     */
    private fun handleLoginFlow(isAccepted: Boolean, isAlreadyLogin: Boolean, shouldAskUserInfo: Boolean) {
        view.viewModel?.subjects?.openSearchSubject?.onNext(Unit)

        if (isAlreadyLogin) {
            if (shouldAskUserInfo) {
                showGamificationLogin(isAccepted, isAlreadyLogin)
            } else if (isAccepted) {
                showQuestionPoolScreen()
            } else {
                tncPending = true
                gameTnC()
            }
        } else {
            showGamificationLogin(isAccepted, isAlreadyLogin)
        }
    }

    /**
     * CloseRequest sends the container back and BackRequest opens the question pool. This method
     * never clears tncPending; the question pool or SpinAndWheel clears it later.
     */
    private fun gameTnC(): Coordinator<TnCViewModel.TnCOutput> {
        val coordinator = coordinate(TnCCoordinator(presentationComponent, navigationManager, coordinatorManager))
        coordinator.output.subscribe( {
            when (it) {
                TnCViewModel.TnCOutput.CloseRequest -> {
                    view.viewModel?.subjects?.backSubject?.onNext(Unit)
                }
                is TnCViewModel.TnCOutput.OpenUrlRequest -> {
                    openWebView("", it.url)
                }
                TnCViewModel.TnCOutput.BackRequest -> {
                    showQuestionPoolScreen()
                }
                else -> {}
            }
        }, ::handleOnError).disposedBy(disposeBag)
        return coordinator
    }

    /**
     * The outputs are not subscribed. The coordinator is returned, and the caller in start ignores
     * it.
     */
    private fun showPrayerTimes(): Coordinator<PrayerTimesContainerViewModel.PrayerTimesContainerOutput> {
        return coordinate(
            PrayerTimesContainerCoordinator(
                presentationComponent, navigationManager, coordinatorManager,
                DeeplinkModel.EMPTY_DEEPLINKMODEL
            )
        )
    }

    /**
     * Opens the radio player for selectedStation with this coordinator's deeplinkModel. Its finish
     * and its outputs are wired below.
     */
    private fun showRadioPlayer(selectedStation: Station): Coordinator<RadioPlayerViewModel.Output> {
        val coordinator = coordinate(
            RadioPlayerCoordinator(
                presentationComponent,
                navigationManager, coordinatorManager,
                deeplinkModel,
                selectedStation)
        )

        // When the radio player finishes, the home page receives backEvents.
        coordinator.finished().subscribe({
            AndroidLogger.logDebug(TAG, "Receive Release Signal from RadioPlayer")
            homeFragment?.viewModel?.events?.backEvents?.onNext(Unit)
        }, ::handleOnError).disposedBy(disposeBag)
        // ShowCastDevices opens the audio cast list, and Close sends backSubject to the settings
        // page if it exists. This subscription has no error consumer.
        coordinator.output.subscribe {
            when (it) {
                RadioPlayerViewModel.Output.ShowCastDevices -> {
                    showCastDeviceList()
                }
                RadioPlayerViewModel.Output.Close -> {
                    settingFragment?.viewModel?.inputs?.backSubject?.onNext(Unit)
                }
                else -> {}
            }
        }?.disposedBy(disposeBag)
        return coordinator
    }

    /**
     * An inner class, so getItem can read and fill the page caches of the enclosing coordinator.
     * The null checks ensure each page's coordinator is built at most once, even if the adapter
     * asks for a position again.
     */
    inner class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Position 0 fires retryEvents on the home page on every getItem call, including
                // the one that first builds it.
                0 -> {
                    if (homeFragment == null) {
                        homeFragment = showHome()
                    }
                    homeFragment!!.viewModel?.events?.retryEvents?.onNext(Unit)
                    homeFragment!!
                }
                1 -> {
                    if (videoFragment == null) {
                        videoFragment = showVideo()
                    }
                    videoFragment!!
                }
                2 -> {
                    if (podcastContainerFragment == null) {
                        podcastContainerFragment = showPodcastContainer()
                    }
                    podcastContainerFragment!!
                }
                3 -> {
                    if (playContainerFragment == null) {
                        playContainerFragment = showPlayContainer()
                    }
                    playContainerFragment!!
                }
                4 -> {
                    if (settingFragment == null) {
                        settingFragment = showSetting()
                    }
                    settingFragment!!
                }
                else -> showHome()
            }
        }

        /**
         * Five pages, positions 0 to 4, which match the ScrollTo cases in start.
         */
        override fun getCount(): Int {
            return 5
        }
    }

    /**
     * A MiniPlayerCoordinator and its subscriptions are created only while miniPlayerFragment is
     * null. The first fragment is reused from then on.
     */
    private fun showMiniPlayer() {
        // Only the first call builds the coordinator and its subscriptions. Later calls skip this
        // block and reuse the stored fragment.
        if (miniPlayerFragment == null) {
            val coordinator = MiniPlayerCoordinator(
                presentationComponent, navigationManager, coordinatorManager
            )
            val miniPlayer = coordinate(coordinator)
            // When the mini player coordinator finishes, the home page receives loginEvents.
            miniPlayer.finished().subscribe {
                homeFragment?.viewModel?.events?.loginEvents?.onNext(Unit)
            }.disposedBy(disposeBag)

            miniPlayer.output.subscribe({
                when (it) {
                    // Resume and Pause reach the audio player only when the hosting activity is a
                    // RootActivity; otherwise they do nothing.
                    MiniPlayerViewModel.Output.Resume -> {
                        (view.activity as? RootActivity)?.audioPlayer?.resume()
                    }
                    MiniPlayerViewModel.Output.Pause -> {
                        (view.activity as? RootActivity)?.audioPlayer?.pause()
                    }
                    // Minimize asks the container to refresh, and Expand sends backSubject to the
                    // settings page if it exists.
                    MiniPlayerViewModel.Output.Minimize -> {
                        view.viewModel?.subjects?.refreshSubject?.onNext(Unit)
                    }
                    MiniPlayerViewModel.Output.Expand -> {
                        settingFragment?.viewModel?.inputs?.backSubject?.onNext(Unit)
                    }
                    else -> {}
                }
            }, ::handleOnError).disposedBy(disposeBag)

            // The fragment is stored only after its subscriptions are in place. This is the
            // instance reused by every later call.
            miniPlayerFragment = coordinator.view
        }

        // Runs on every call, even when the fragment already existed, so the frame becomes visible
        // again after removeMiniPlayer.
        view.setMiniPlayerVisible(true)

        // replace puts the cached fragment back into the mini player frame on every call. commit
        // runs the transaction asynchronously, and calling it after the host has saved its state
        // throws IllegalStateException.
        view.childFragmentManager.beginTransaction()
            .replace(view.getMiniPlayerFrame().id, miniPlayerFragment!!).commit()
    }
}
