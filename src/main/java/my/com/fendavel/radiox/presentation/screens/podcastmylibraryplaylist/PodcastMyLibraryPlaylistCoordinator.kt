/*
 * Builds the playlist screen for one folder and exposes its view model's actions as a coordinator.
 * start() must run first. It creates the fragment through PodcastMyLibraryPlaylistScreen,
 * subscribes to the view model's output under disposeBag, and returns a coordinator whose output
 * and finished streams read this object's state. The fragment property only returns what start()
 * stored.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import io.reactivex.Observable
import app.di.AppComponent
import app.navigation.Navigator
import coordinator.Coordinator
import coordinator.CoordinatorManager

class PodcastMyLibraryPlaylistCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val folderName: String
) : BaseCoordinator<PodcastMyLibraryPlaylistViewModel.Action>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {


    /**
     * Assigned only in start(); reading it earlier, including through fragment, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: PodcastMyLibraryPlaylistFragment
    /**
     * Returned as the finished() stream of the coordinator that start() builds.
     */
    private val events: PublishSubject<Unit> = PublishSubject.create<Unit>()

    override fun start(): Coordinator<PodcastMyLibraryPlaylistViewModel.Action> {
        view =
            PodcastMyLibraryPlaylistScreen(folderName, presentationComponent).create()

        // The safe calls skip the subscription when the fragment has no view model or its output
        // is null. The empty subscriber is added to disposeBag through addTo.
        view.viewModel?.run {
            this.output?.subscribe { }?.addTo(disposeBag)
        }


        return object : Coordinator<PodcastMyLibraryPlaylistViewModel.Action> {
            override fun finished(): Observable<Unit> =
                this@PodcastMyLibraryPlaylistCoordinator.events

            /**
             * Reads view.viewModel on every access, so it follows the fragment's current view
             * model. requireNotNull throws IllegalArgumentException if that view model is null.
             */
            override val output: Observable<PodcastMyLibraryPlaylistViewModel.Action>
                get() = requireNotNull(view.viewModel).output

        }
    }

    val fragment: PodcastMyLibraryPlaylistFragment
        get() = view

}
