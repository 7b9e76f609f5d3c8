/*
 * Shows the add-to-folder dialog for one episode and closes it when its view model reports
 * NavigateBack. start builds the fragment through the factory, adds it through the navigator, then
 * listens to the view model's output. The Coordinator it returns exposes dismissSubject as its
 * finished stream and forwards the view model's output. dismiss signals finished before clearing
 * navigation.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

class PodcastDownloadedAddFolderDialogCoordinator constructor(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val episode: AudioClipModel
) : BaseCoordinator<PodcastDownloadedAddFolderViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * Assigned in start before the returned coordinator can read it.
     */
    private lateinit var view: PodcastDownloadedAddFolderDialogFragment

    private fun dismiss() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<PodcastDownloadedAddFolderViewModel.Output> {
        view = PodcastDownloadedAddFolderFactory(
            episode,
            presentationComponent
        ).createFragment()
        navigationManager.addFragment(view)

        // If the fragment has no view model, the dialog never dismisses itself and reading the
        // returned output throws through requireNotNull.
        view.viewModel?.let {
            it.output
                .subscribe {
                    // Only NavigateBack closes the dialog; other outputs reach only readers of the
                    // returned output.
                    if (it == PodcastDownloadedAddFolderViewModel.Output.NavigateBack) {
                        dismiss()
                    }
                } addTo disposeBag
        }

        return object : Coordinator<PodcastDownloadedAddFolderViewModel.Output> {
            override fun finished(): Observable<Unit> =
                dismissSubject
            override val output: Observable<PodcastDownloadedAddFolderViewModel.Output>
                get() = requireNotNull(view.viewModel).output
        }

    }

    /**
     * Set at construction, before start runs; as a publish subject, finished subscribers that
     * attach after dismiss miss its signal.
     */
    private val dismissSubject = PublishSubject.create<Unit>()
}
