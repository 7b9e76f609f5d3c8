/*
 * Drives navigation out of the home screen: start builds the HomeFragment, listens to its view
 * model's HomeAction stream and hands each action to a private helper that opens a child
 * coordinator, a browser tab or a system screen. Results from those children flow back into the
 * home view model through its events subjects, so the home screen reacts to, for example, a
 * station picked in the selector dialog. Age-sensitive items go through an age verification popup
 * first and only continue once it emits AgeSensitiveAccess. Subscriptions are added to disposeBag,
 * and finishHome emits on releaseSignal, which the coordinator returned by start exposes as
 * finished().
 */
package my.com.fendavel.radiox.presentation.screens.home

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import coordinator.Coordinator
import coordinator.CoordinatorManager
import customtabs.CustomTabsLauncher
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger as LogUtil
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel.ViewModelOutput
import my.com.fendavel.radiox.presentation.screens.article.ArticleCoordinator
import my.com.fendavel.radiox.presentation.screens.article.ArticleViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.comments.CommentsCoordinator
import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction
import my.com.fendavel.radiox.presentation.screens.notificationscontainer.NotificationContainterCoordinator
import my.com.fendavel.radiox.presentation.screens.notificationscontainer.NotificationsContainerViewModel.NotificationsContainerOutput
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorCoordinator
import my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorViewModel
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerViewModel
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedCoordinator
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedViewModel.Output as ViewOutput
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewCoordinator
import app.navigation.Navigator

/**
 * refreshContent is kept only to be passed to HomeScreen when start builds the fragment; nothing
 * else here reads it.
 */
class HomeCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val refreshContent: Boolean
) : BaseCoordinator<HomeAction>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Log tag built from the class's simple name, used by the debug logs in the article, video
     * feed and dialog helpers.
     */
    private val tag = HomeCoordinator::class.java.simpleName

    /**
     * A PublishSubject does not replay, so only observers already subscribed to finished() when
     * finishHome runs receive the signal.
     */
    private val releaseSignal = PublishSubject.create<Unit>()

    /**
     * Assigned in start; every helper below reads it, so none of them may run before start.
     */
    private lateinit var fragment: HomeFragment

    /**
     * The fragment must be assigned before the output subscription, because the handlers
     * dereference it; the returned coordinator reads the same fragment lazily on each output
     * access.
     */
    override fun start(): Coordinator<HomeAction> {

        fragment = HomeScreen(presentationComponent, refreshContent).build()

        // If the fragment has no view model, no subscription is made and no action is handled,
        // since the safe calls skip the chain.
        fragment.viewModel?.output?.subscribe{ output ->
            when (output) {
                is HomeAction.VotingOpened -> showVoteWebView(output.votingData)
                is HomeAction.VotingSubmitted -> launchVoteCustomTab(output.votingData)
                is HomeAction.VotingClosed -> showPopup(output.votingData)
                is HomeAction.FeedSelected -> showArticleFeed(output.feed)
                is HomeAction.VideoFeedOpened -> showVideoFeed(output.feed, output.allVideos)
                is HomeAction.RetryAction -> showNotificationsContainer()
                // SearchAction, CloseAction, PauseAction and RefreshAction are matched without is
                // because they are singletons; the remaining actions carry data.
                HomeAction.SearchAction -> showSearchContainer()
                HomeAction.CloseAction -> showPrayerTimesContainer()
                is HomeAction.RadioCategorySelected -> showSensitiveContentPopup(output.radioStream)
                is HomeAction.VideoPlaylistSelected -> showSensitiveFeedsPopup(output.feed, output.allVideos)
                is HomeAction.PlayMedia -> showSensitiveMediaPopup(output.playableMedia)
                is HomeAction.ArticleSelected -> showSensitiveArticlePopup(output.article)
                is HomeAction.OpenLink -> if (!output.url.isNullOrEmpty()) openUrl(fragment.requireContext(), output.url!!)
                HomeAction.PauseAction -> navigationManager.openNotificationSettings()
                is HomeAction.RadioCategoriesLoaded -> showRadioStationSelectorDialog(output.stations)
                is HomeAction.ShowMessage -> showToast(output.message)
                is HomeAction.OpenUrl -> showComments(output.url)
                is HomeAction.ShowMessageWithUrl -> shareText(output.message, output.url)
                // Any action not listed falls to the empty else and is dropped by this
                // coordinator.
                HomeAction.RefreshAction -> finishHome()
                else -> {}
            }
        }?.addTo(disposeBag)

        return object : Coordinator<HomeAction> {
            override fun finished(): Observable<Unit> =
                this@HomeCoordinator.releaseSignal
            override val output: Observable<HomeAction>
                get() = requireNotNull(fragment.viewModel).output
        }
    }

    private fun showToast(message: String) {
        // Toast display is delegated to the navigator.
        navigationManager.showToast(message, 1)
    }

    private fun showRadioStationSelectorDialog(stations: List<RadioStreamGroup>) {
        // A station picked in the dialog is pushed to playEvents, and a reset pushes Unit to
        // remindMeEvents; other outputs are ignored.
        coordinate(RadioStationSelectorCoordinator(presentationComponent,navigationManager,coordinatorManager,stations))
            .output
            .subscribe {output ->
                when (output) {
                is RadioStationSelectorViewModel.RadioStationSelectorOutput.PlayStationOutput -> {
                    fragment.viewModel?.events?.playEvents?.onNext(output.station)
                }
                is RadioStationSelectorViewModel.RadioStationSelectorOutput.ResetOutput -> {
                    fragment.viewModel?.events?.remindMeEvents?.onNext(Unit)
                }
                else -> {}
            }
        }.addTo(disposeBag)
    }

    /**
     * Returns the child search coordinator; its Opened output pushes Unit into the home view
     * model's resumeEvents.
     */
    private fun showSearchContainer() =
        coordinate(SearchContainerCoordinator(presentationComponent,navigationManager,coordinatorManager)).apply {
            output.subscribe { output ->
            when(output){
                SearchContainerViewModel.SearchContainerOutput.Opened -> fragment.viewModel?.events?.resumeEvents?.onNext(Unit)
                else -> {}
            } }.addTo(disposeBag)
        }

    /**
     * Every output from the article coordinator is logged, not only Back, and errors from that
     * stream are swallowed by the empty handler.
     */
    private fun showArticleFeed(feed: FeedModel) =
        coordinate(ArticleCoordinator(presentationComponent, navigationManager, coordinatorManager, feed)).apply {
            output.subscribe({ output ->
            LogUtil.logDebug(tag, "Receive Release Signal from Article")
            when(output){
                ArticleViewModel.Output.Back ->{}
                else -> {}
            } }, { }).addTo(disposeBag)
        }

    /**
     * Same pattern as showArticleFeed: each output is logged, Close is a no-op and errors are
     * ignored.
     */
    private fun showVideoFeed(feedToPlay: MutableFeedModel, allVideos: List<MutableFeedModel>)
            = coordinate(VideoFeedCoordinator(presentationComponent,navigationManager,coordinatorManager, feedToPlay, allVideos, 0)).apply {
                output.subscribe({ output ->
                LogUtil.logDebug(tag, "Receive Release Signal from VideoFeed")
                when(output){
                    ViewOutput.Close -> {}
                    else -> {}
                } }, { }).addTo(disposeBag)
            }

    /**
     * When the popup's finished stream emits, the home view model's shareEvents receives Unit,
     * then the release is logged.
     */
    private fun showPopup(votingData: VotingData)=
        coordinate(PopupDialogCoordinator(presentationComponent,navigationManager,coordinatorManager, votingData)).apply {
            // Inside apply the receiver is the child coordinator, so this finished() (and
            // output in the sibling helpers) is the child's stream, not this coordinator's own
            // releaseSignal.
            finished().subscribe({
                fragment.viewModel?.events?.shareEvents?.onNext(Unit)
                LogUtil.logDebug(tag, "Receive Release Signal from Popupdialog")
            }, { }).addTo(disposeBag)
        }

    private fun showVoteWebView(votingData: VotingData)
            =  coordinate(VoteWebViewCoordinator(presentationComponent,navigationManager,coordinatorManager,votingData)).apply {
        // Only logs the child's finish; errors from its finished stream are ignored.
        finished().subscribe({
            LogUtil.logDebug(tag, "Receive Release Signal from VoteWebView")
        }, { }).addTo(disposeBag)
    }

    private fun showComments(url: String)=
        coordinate(CommentsCoordinator(presentationComponent,navigationManager,coordinatorManager, url)).apply {
            // Only logs when the comments coordinator finishes; nothing is sent back to the home
            // view model.
            finished().subscribe({
                LogUtil.logDebug(tag, "Receive Release Signal from Comments")
            }, { }).addTo(disposeBag)
        }

    private fun launchVoteCustomTab(votingData: VotingData) {
        // The intent's package is set to Chrome, so the tab opens only in that browser.
        val intent = CustomTabsIntent.Builder().build()
        intent.intent.setPackage("com.android.chrome")
        // The CTA URL is parsed as given, with no check that it is present or well formed.
        val uri = Uri.parse(votingData.ctaUrl)
        // Falls back to the in-app vote web view
        CustomTabsLauncher.launch(fragment.activity, intent, uri){ _, _ ->
            showVoteWebView(votingData)
        }
    }

    /**
     * Opens the prayer times container with the empty deeplink model and adds no subscription to
     * its output.
     */
    private fun showPrayerTimesContainer()
            = coordinate(PrayerTimesContainerCoordinator(presentationComponent, navigationManager,coordinatorManager,
        DeeplinkModel.EMPTY_DEEPLINKMODEL))

    /**
     * Unlike the apply-based helpers this one names the child explicitly; a DoneOutput pushes Unit
     * into dismissEvents, and the child is returned to the caller.
     */
    private fun showNotificationsContainer(): Coordinator<NotificationsContainerOutput> {
        val coordinator = coordinate(NotificationContainterCoordinator(presentationComponent,navigationManager,coordinatorManager))
        coordinator.output.subscribe({ output ->
            when (output) {
                is NotificationsContainerOutput.DoneOutput ->{
                    fragment.viewModel?.events?.dismissEvents?.onNext(Unit)
                }
                else -> {}
            }
        }, { }).addTo(disposeBag)
        return coordinator
    }

    // Opens the selected radio stream group once the age verification grants access
    private fun showSensitiveContentPopup(radioStreamGroup: RadioStreamGroup)
            : AgeVerificationPopupDialogFragment {
        // Each call builds a fresh verification coordinator, so repeated actions open separate
        // popups.
        val coordinator = AgeVerificationPopupDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)
        coordinate(coordinator)
            .output
            .subscribe({ output ->
                when(output){
                    is ViewModelOutput.AgeSensitiveAccess->{
                        // remindMeEvents is pushed before radioCategoryEvents, so the view model
                        // sees the reminder reset before the chosen group.
                        fragment.viewModel?.events?.remindMeEvents?.onNext(Unit)
                        fragment.viewModel?.events?.radioCategoryEvents?.onNext(radioStreamGroup)
                    }
                    else -> {}
                }
            },::handleOnError).addTo(disposeBag)

        // Returns the popup fragment of the child, not the child coordinator itself.
        return coordinator.view
    }

    private fun showSensitiveArticlePopup(article:FeedModel)
            : AgeVerificationPopupDialogFragment {
        val coordinator = AgeVerificationPopupDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)
        coordinate(coordinator)
            .output
            .subscribe({ output ->
                when(output){
                    is ViewModelOutput.AgeSensitiveAccess->{
                        // The access flag from the popup is forwarded to toggleEvents, then the
                        // article is opened through the ordinary article path.
                        fragment.viewModel?.events?.toggleEvents?.onNext(output.canViewAgeSensitiveContent)
                        showArticleFeed(article)
                    }
                    else -> {}
                }
            },::handleOnError).addTo(disposeBag)

        return coordinator.view
    }

    // Once access is granted, all videos are unlocked before the feed is opened
    private fun showSensitiveFeedsPopup(feedToPlay: MutableFeedModel,allVideos: List<MutableFeedModel>)
            : AgeVerificationPopupDialogFragment {
        val coordinator = AgeVerificationPopupDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)
        coordinate(coordinator)
            .output
            .subscribe({ output ->
                when(output){
                    is ViewModelOutput.AgeSensitiveAccess->{
                        fragment.viewModel?.events?.toggleEvents?.onNext(output.canViewAgeSensitiveContent)
                        // Clearing the flag mutates the shared MutableFeedModel objects, so every
                        // holder of the same list items sees them unlocked, not just the video
                        // feed.
                        allVideos.forEach { video ->
                            video.ageSensitiveContentValue = false
                        }
                        // The list passed on is the same instance that was just mutated.
                        showVideoFeed(feedToPlay,allVideos)
                    }
                    else -> {}
                }
            },::handleOnError).addTo(disposeBag)

        return coordinator.view
    }

    private fun showSensitiveMediaPopup(playableMedia:PlayableMedia)
            : AgeVerificationPopupDialogFragment {
        val coordinator = AgeVerificationPopupDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)
        coordinate(coordinator)
            .output
            .subscribe({ output ->
                when(output){
                    is ViewModelOutput.AgeSensitiveAccess->{
                        // Mirrors the radio path: remindMeEvents first, then the media is handed
                        // to playEvents.
                        fragment.viewModel?.events?.remindMeEvents?.onNext(Unit)
                        fragment.viewModel?.events?.playEvents?.onNext(playableMedia)
                    }
                    else -> {}
                }
            },::handleOnError).addTo(disposeBag)

        return coordinator.view
    }

    private fun finishHome() {
        // The signal is emitted before navigation is cleared, so observers of finished() react
        // while the navigation stack is still intact.
        releaseSignal.onNext(Unit)
        clearNavigation()
    }

    /**
     * Throws UninitializedPropertyAccessException if called before start assigns the fragment.
     */
    fun getFragment() = fragment

}
