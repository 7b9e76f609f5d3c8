/*
 * Starts the folder screen. start() builds the fragment for folderName and keeps it in view. It
 * then returns a Coordinator whose output is the fragment's view model output and whose finished()
 * hands out subject.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class PodcastDownloadedFolderCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val folderName: String
) : BaseCoordinator<PodcastDownloadedFolderViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * This is lateinit, so reading it before start() throws UninitializedPropertyAccessException.
     */
    lateinit var view: PodcastDownloadedFolderFragment
        private set
    private val subject = PublishSubject.create<Unit>()


    override fun start(): Coordinator<PodcastDownloadedFolderViewModel.Output> {
        val fragmentInstance = PodcastDownloadedFolderBuilder(folderName, presentationComponent).build()
        view = fragmentInstance
        // Outputs are observed through the returned coordinator
        fragmentInstance.viewModel?.output?.subscribe { }?.addTo(disposeBag)

        return object : Coordinator<PodcastDownloadedFolderViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return subject
            }

            // This is a getter, so view.viewModel is read on each access. requireNotNull throws
            // IllegalArgumentException if the fragment has no view model.
            override val output: Observable<PodcastDownloadedFolderViewModel.Output> get() {
                return requireNotNull(view.viewModel).output
            }
        }
    }


}
