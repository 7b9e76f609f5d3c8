/*
 * Shows the add-to-folder dialog for one podcast and reports when it closes. start() must run
 * before the returned coordinator's output is read, because it sets the lateinit fragment, adds it
 * through the navigator and subscribes to the view model's output. A dismissal event emits Unit on
 * closeSubject, which finished() returns, and then clears navigation.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class PodcastMyLibraryAddFolderDialogCoordinator(presentationComponent: AppComponent,
                                                 navigationManager: Navigator,
                                                 coordinatorManager: CoordinatorManager,
                                                 private val podcast: PodcastModel)
    : BaseCoordinator<AddFolderViewModel.AddFolderEvent>(presentationComponent, navigationManager, coordinatorManager){

    private lateinit var fragment: PodcastMyLibraryAddFolderDialogFragment

    private val closeSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    override fun start(): Coordinator<AddFolderViewModel.AddFolderEvent> {

        fragment = PodcastMyLibraryAddFolderScreen(presentationComponent, podcast).createFragment()
        navigationManager.addFragment(fragment)

        // If the view model is null, nothing subscribes and notifyClosed() never runs.
        fragment.viewModel?.output?.subscribe {
            // Other event types are ignored here, but they still reach observers of the returned
            // output.
            if (it == AddFolderViewModel.AddFolderEvent.AddFolderDismissed) {
                notifyClosed()
            }
        }?.addTo(disposeBag)

        return object: Coordinator<AddFolderViewModel.AddFolderEvent> {
            override fun finished(): Observable<Unit> {
                return closeSubject
            }

            override val output: Observable<AddFolderViewModel.AddFolderEvent> get() {
                // Throws IllegalArgumentException if the view model is null when results() is called.
                return requireNotNull(fragment.viewModel).output
            }
        }
    }

    private fun notifyClosed() {
        // Observers of finished() are signalled before clearNavigation() runs; a PublishSubject
        // gives nothing to observers that subscribe afterwards.
        closeSubject.onNext(Unit)

        clearNavigation()
    }

}
