/*
 * Builds the podcast details fragment for one playlist id and routes its view model's events to
 * dialogs or navigation. start() must run first: it creates the fragment kept in view, subscribes
 * to the view model output, and returns a Coordinator re-exposing that stream. Sort/filter
 * requests open an options coordinator whose selections flow back into the view model's
 * sortFilterSelections subject. Share requests open a share dialog coordinator, and OpenOptions
 * opens app settings; subscriptions are tied to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.PodcastDetailsOptionsCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.PodcastDetailsOptionsViewModel
import my.com.fendavel.radiox.presentation.screens.podcastshare.PodcastShareDialogCoordinator
import app.di.AppComponent
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.navigation.Navigator
import app.logging.AndroidLogger as AppLogger

class PodcastDetailsCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val podcastPlaylistId: Int,
    private val deeplinkModel: DeeplinkModel
) : BaseCoordinator<PodcastDetailsView.PodcastDetailsEvent>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * Set only by start(); reading it earlier, as the dialog helpers do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: PodcastDetailsFragment
        private set
    /**
     * Handed out as the finished() stream of the coordinator that start() returns.
     */
    private val refreshRequests = PublishSubject.create<Unit>()

    override fun start(): Coordinator<PodcastDetailsView.PodcastDetailsEvent> {
        view = PodcastDetailsScreen(
            presentationComponent,
            podcastPlaylistId
        ).createFragment()

        // If the fragment has no view model, nothing is subscribed; any event other than the three
        // handled kinds is ignored here, and errors are logged with their stack trace under this
        // class's simple name.
        view.viewModel?.output
            ?.subscribe({ output ->
                when (output) {
                    is PodcastDetailsView.PodcastDetailsEvent.ShowSortFilterOptions -> {
                        showPodcastDetailsOptionsDialog(
                            output.sortOption,
                            output.filterOption
                        )
                    }
                    is PodcastDetailsView.PodcastDetailsEvent.ShareEpisode -> {
                        showShareDialog(output.shareItem)
                    }
                    is PodcastDetailsView.PodcastDetailsEvent.OpenOptions -> {
                        navigationManager.openAppSettings()
                    }
                    else -> Unit
                }

            }, { t: Throwable ->
                AppLogger.logError(
                    this.javaClass.simpleName,
                    t.stackTraceToString()
                )
            })?.disposedBy(disposeBag)

        // output is a getter, so view.viewModel is read on each access, and requireNotNull throws
        // IllegalArgumentException if it is null at that moment.
        return object : Coordinator<PodcastDetailsView.PodcastDetailsEvent> {
            override fun finished(): Observable<Unit> = refreshRequests
            override val output: Observable<PodcastDetailsView.PodcastDetailsEvent> get() =
                requireNotNull(view.viewModel).output
        }
    }

    private fun showPodcastDetailsOptionsDialog(
        selectedSortOption: PodcastDetailsOptionsSections,
        selectedFilterOption: PodcastDetailsOptionsSections
    ) {
        // The options coordinator receives the currently selected sort and filter sections so the
        // dialog starts from them.
        val uploadListingCoordinator =
            coordinate(
                PodcastDetailsOptionsCoordinator(
                    selectedSortOption,
                    selectedFilterOption,
                    presentationComponent,
                    navigationManager,
                    coordinatorManager
                )
            )

        uploadListingCoordinator.output
            .subscribe { events ->
                when (events) {
                    is PodcastDetailsOptionsViewModel.Output.SectionSelected -> {
                        // Only SectionSelected reaches the view model; the selection is dropped if
                        // the view model or its subjects are null.
                        view.viewModel?.subjects?.sortFilterSelections?.onNext(events.selection)
                    }
                    else -> Unit
                }
            }
            .disposedBy(disposeBag)
    }

    /**
     * Opens the share dialog for the item; its output is not subscribed here.
     */
    private fun showShareDialog(shareItem: ShareItem) {
        coordinate(
            PodcastShareDialogCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                shareItem
            )
        )
    }
}
