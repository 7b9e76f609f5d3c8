/*
 * Runs the video screen's navigation. It builds the video fragment, listens to its view model's
 * action stream and opens a child coordinator for each action: a video feed, a category feed, an
 * age-verification popup, or the search, notifications or prayer-times container. Outputs from
 * these children are passed back into the view model's subjects to trigger play, scroll, close,
 * load-more or feed updates. Every subscription goes into disposeBag. start() must run before
 * getView() or any handler, because view is lateinit and only start() assigns it.
 */
package my.com.fendavel.radiox.presentation.screens.video

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.notificationscontainer.NotificationContainterCoordinator
import my.com.fendavel.radiox.presentation.screens.notificationscontainer.NotificationsContainerViewModel
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerViewModel
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerViewModel
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedCoordinator
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedViewModel
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent as PresentationComponent
import app.navigation.Navigator

/**
 * deeplinkModel is used twice: once to build the fragment and once for the prayer-times container.
 */
class VideoCoordinator(
    presentationComponent: PresentationComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel
) : BaseCoordinator<VideoViewModel.VideoAction>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * A PublishSubject does not replay, so only observers subscribed to finished() before
     * dismissal receive the signal.
     */
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Calling getView() before start() throws UninitializedPropertyAccessException.
     */
    private lateinit var view: VideoFragment

    fun getView(): VideoFragment = view

    override fun start(): Coordinator<VideoViewModel.VideoAction> {

        // Each call to start() builds a new fragment and replaces view. Subscriptions from an
        // earlier call stay in disposeBag.
        view = VideoFragmentProvider(presentationComponent, deeplinkModel).createVideoFragment()

        // If viewModel is null, nothing is subscribed and nothing is added to disposeBag, so no
        // action is handled here.
        view.viewModel?.output?.subscribe { action ->
            when (action) {
                VideoViewModel.VideoAction.DismissAction -> {
                    dismissCoordinator()
                }
                is VideoViewModel.VideoAction.ShowFeedListAction -> {
                    // When isShowAscPopup is true, the feed opens only after the popup reports
                    // AgeSensitiveAccess. Otherwise it opens at once, using the Int lastPage
                    // overload.
                    if (action.isShowAscPopup) {
                        showSensitiveContentPopupLatestVideo(action.selectedFeed, action.feeds, action.lastPage)
                    } else {
                        showVideoFeed(action.selectedFeed, action.feeds, action.lastPage)
                    }
                }
                is VideoViewModel.VideoAction.PlayFeedAction -> {
                    if (action.isShowAscPopup) {
                        // The copy is a new list, but it holds the same feed objects, so the
                        // popup's flag changes reach the feeds the view model sent.
                        showSensitiveContentPopup(action.feed, action.videoFeeds.toMutableList())
                    } else {
                        // Here the Boolean isLiveVideo argument selects the second showVideoFeed
                        // overload.
                        showVideoFeed(action.feed, action.videoFeeds, action.isLiveVideo)
                    }
                }
                is VideoViewModel.VideoAction.ShowCategoryAction -> {
                    showVideoCategoryFeed(action.videoCategory)
                }
                // The loading, error and end actions map to the search, notifications and
                // prayer-times containers respectively.
                VideoViewModel.VideoAction.ShowLoadingAction -> {
                    showSearchContainer()
                }
                VideoViewModel.VideoAction.ShowErrorAction -> {
                    showNotificationsContainer()
                }

                VideoViewModel.VideoAction.ShowEndAction -> {
                    showPrayerTimesContainer()
                }
                // Refresh, player and popup actions are for the host's coordinator.
                else -> {
                }
            }
        }?.addTo(disposeBag)

        // output reads view.viewModel on every access. It throws IllegalArgumentException if the
        // view model is null, whereas the subscription in start() only skips.
        return object: Coordinator<VideoViewModel.VideoAction> {
            override fun finished(): Observable<Unit> {
                return dismissSubject
            }

            override val output: Observable<VideoViewModel.VideoAction> get() {
                return requireNotNull(view.viewModel).output
            }
        }
    }

    /**
     * The dismiss signal is emitted before navigation is cleared.
     */
    private fun dismissCoordinator() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    private fun showNotificationsContainer(): Coordinator<NotificationsContainerViewModel.NotificationsContainerOutput> {
        val notificationsContainerCoordinator = coordinate(
            NotificationContainterCoordinator(presentationComponent, navigationManager, coordinatorManager))
        notificationsContainerCoordinator.output
            .subscribe({
                // Only DoneOutput triggers playSubject. Other outputs and errors reach this
                // subscriber and are ignored.
                if(it is NotificationsContainerViewModel.NotificationsContainerOutput.DoneOutput) {
                    view.viewModel?.subjects?.playSubject?.onNext(Unit)
                }
            }, {
            })
            .addTo(disposeBag)
        return notificationsContainerCoordinator
    }

    private fun showPrayerTimesContainer(): Coordinator<PrayerTimesContainerViewModel.PrayerTimesContainerOutput> {
        // No subscription is made, so this container's output never reaches the view model.
        return coordinate(
            PrayerTimesContainerCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                deeplinkModel
            )
        )
    }

    private fun showSearchContainer(): Coordinator<SearchContainerViewModel.SearchContainerOutput> {
        val coordinator = coordinate(
            SearchContainerCoordinator(presentationComponent, navigationManager, coordinatorManager)
        )
        coordinator.output
            .subscribe {
                // Only the Opened output asks the view model to scroll through scrollSubject.
                if (it == SearchContainerViewModel.SearchContainerOutput.Opened) {
                    view.viewModel?.subjects?.scrollSubject?.onNext(Unit)
                }
            }.addTo(disposeBag)

        return coordinator
    }

    private fun showSensitiveContentPopup(
        feedModel: FeedModel,
        featuredFeeds: MutableList<MutableFeedModel>
    ): AgeVerificationPopupDialogFragment {
        // The coordinator is kept in a variable, not just passed to coordinate(), so that its view
        // can be returned at the end.
        val ascModalCoordinator =
            AgeVerificationPopupDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)

        val ascModalOutput = coordinate(ascModalCoordinator).output

        ascModalOutput.subscribe({
            when (it) {
                is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess -> {
                    // This mutates the caller's feed objects in place. Every feed in the list, not
                    // just the selected one, has its age-sensitive flag cleared before the
                    // filtered list is shown.
                    featuredFeeds.forEach { featureFeed ->
                        featureFeed.ageSensitiveContentValue = false
                    }
                    // The filter keeps the selected feed and the feeds that are not live. The cast
                    // throws ClassCastException unless feedModel is a MutableFeedModel, and the
                    // false argument selects the Boolean overload of showVideoFeed.
                    showVideoFeed(feedModel as MutableFeedModel, featuredFeeds.filter {
                        it == feedModel || !it.isLiveVideo
                    }, false)

                }
                else -> {}
            }
        }, this::handleOnError).addTo(disposeBag)

        // The popup's fragment is returned, but the calling branch in start() ignores it.
        return ascModalCoordinator.view
    }

    private fun showSensitiveContentPopupLatestVideo(
        feedModel: MutableFeedModel,
        featuredFeeds: List<MutableFeedModel>,
        lastPage: Int
    ): AgeVerificationPopupDialogFragment {
        val ascModalCoordinator =
            AgeVerificationPopupDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)

        val ascModalOutput = coordinate(ascModalCoordinator).output

        ascModalOutput.subscribe({
            when (it) {
                is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess -> {
                    // toList() copies only the list, so clearing the flags below still changes the
                    // same feed objects that featuredFeeds holds. closeSubject fires first, then
                    // the flags are cleared, then the feed is opened.
                    val copyVideoFeeds = featuredFeeds.toList()
                    view.viewModel?.subjects?.closeSubject?.onNext(Unit)
                    copyVideoFeeds.forEach { featureFeed ->
                        featureFeed.ageSensitiveContentValue = false
                    }
                    showVideoFeed(feedModel, copyVideoFeeds, lastPage)
                }
                else -> {}
            }
        }, this::handleOnError).addTo(disposeBag)

        return ascModalCoordinator.view
    }

    /**
     * Int overload, used for a paged feed list. A FeedSelected output sends the list, the chosen
     * feed and the page back through feedSubject. For example, feeds f, selected s and page 3
     * become Triple(f, s, 3).
     */
    private fun showVideoFeed(
        selectedFeed: MutableFeedModel,
        feeds: List<MutableFeedModel>,
        lastPage: Int
    ): Coordinator<VideoFeedViewModel.Output> {
        val coordinator = coordinate(
            VideoFeedCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                selectedFeed,
                feeds,
                lastPage
            )
        )
        coordinator.output.subscribe({
            // Outputs other than FeedSelected, and errors, are ignored here.
            if(it is VideoFeedViewModel.Output.FeedSelected){
                view.viewModel?.subjects?.feedSubject?.onNext(Triple(it.feeds, it.selectedFeed, it.lastPage))
            }
        },{
        }).addTo(disposeBag)
        return coordinator
    }

    /**
     * Boolean overload. Overload resolution picks it whenever the third argument is a Boolean, as
     * with isLiveVideo or the literal false, and picks the Int version for lastPage.
     */
    private fun showVideoFeed(
        feedToPlayVod: MutableFeedModel,
        videoFeeds: List<MutableFeedModel>,
        isLiveVideo: Boolean
    ): Coordinator<VideoFeedViewModel.Output> {
        val coordinator = coordinate(
            VideoFeedCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                feedToPlayVod,
                videoFeeds,
                isLiveVideo
            )
        )
        coordinator.output.subscribe({
            when (it) {
                is VideoFeedViewModel.Output.FeedSelected -> {
                    // Unlike the paged overload, only the feed list is passed on, through
                    // feedListSubject, without the selected feed or a page.
                    view.viewModel?.subjects?.feedListSubject?.onNext(it.feeds)
                }
                is VideoFeedViewModel.Output.Close -> {
                    view.viewModel?.subjects?.scrollSubject?.onNext(Unit)
                }
                VideoFeedViewModel.Output.Idle -> {
                    // An Idle output from the feed screen asks the view model to load more items.
                    view.viewModel?.subjects?.loadMoreSubject?.onNext(Unit)
                }
                else -> {
                }
            }
        }, {
        })
            .addTo(disposeBag)
        return coordinator
    }

    /**
     * The category feed is opened without a subscription, so its outputs are not routed back to
     * the view model.
     */
    private fun showVideoCategoryFeed(videoCategory: VideoCategoryModel): Coordinator<VideoFeedViewModel.Output> {
        return coordinate(
            VideoFeedCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                videoCategory
            )
        )
    }
}
