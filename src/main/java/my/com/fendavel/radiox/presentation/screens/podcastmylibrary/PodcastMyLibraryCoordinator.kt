/*
 * Starts the my-library screen and sends its add-folder requests to a dialog flow. start builds
 * the fragment, keeps it in a lateinit field, and subscribes to the view model's output. It opens
 * the add-folder dialog coordinator for ShowAddFolderDialog and ignores every other event. When
 * that dialog finishes, the coordinator pushes Unit into the view model's folderAddedSubject. The
 * returned Coordinator passes the view model's output on to its parent and uses this coordinator's
 * own subject as its finished stream. start must run before view is read or any dialog callback
 * fires.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibrary

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder.PodcastMyLibraryAddFolderDialogCoordinator
import app.navigation.Navigator
import io.reactivex.Observable

class PodcastMyLibraryCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<PodcastMyLibraryViewModel.Event>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * Set only in start; reading it through view or in the dialog callback before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: PodcastMyLibraryFragment
    /**
     * This is the coordinator's own subject, separate from the view model's FolderAddedSource;
     * being a PublishSubject, it gives subscribers only later emissions.
     */
    private val folderAddedSubject = PublishSubject.create<Unit>()

    override fun start(): Coordinator<PodcastMyLibraryViewModel.Event> {
        val fragment = PodcastMyLibraryBuilder(presentationComponent)
            .build()

        this.fragment = fragment

        // viewModel is nullable on the fragment; if it is null, the safe calls below make no
        // subscription.
        val viewModel = fragment.viewModel

        // This subscription lasts until disposeBag is disposed; the events it does not handle are
        // left to subscribers of the returned output.
        viewModel?.output?.subscribe { event ->
            when (event) {
                is PodcastMyLibraryViewModel.Event.ShowAddFolderDialog ->
                    showPodcastMyLibraryAddFolderDialog(event.podcast)
                else -> Unit
            }
        }?.disposedBy(disposeBag)

        return object : Coordinator<PodcastMyLibraryViewModel.Event> {
            // The view model is read on every access instead of being captured, and requireNotNull
            // throws IllegalArgumentException if it is null at that moment.
            override val output: Observable<PodcastMyLibraryViewModel.Event> get() {
                return requireNotNull(this@PodcastMyLibraryCoordinator.fragment.viewModel).output
            }

            override fun finished(): Observable<Unit> {
                return folderAddedSubject
            }
        }
    }

    val view: PodcastMyLibraryFragment get() = fragment

    private fun showPodcastMyLibraryAddFolderDialog(podcast: PodcastModel) {
        // Once the add-folder dialog finishes, let the view model know a folder was added
        coordinate(
            PodcastMyLibraryAddFolderDialogCoordinator(
                presentationComponent, navigationManager, coordinatorManager, podcast
            )
        ).finished().subscribe {
            // The field is read when the callback runs; if the view model or its source is null,
            // the signal is dropped silently.
            val podcastMyLibraryFragment = fragment
            podcastMyLibraryFragment.viewModel?.folderAddedSource?.folderAddedSubject?.onNext(Unit)
        }.disposedBy(disposeBag)
    }
}
