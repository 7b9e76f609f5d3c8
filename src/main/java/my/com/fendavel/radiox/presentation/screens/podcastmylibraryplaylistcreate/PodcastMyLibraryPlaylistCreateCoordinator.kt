/*
 * Builds the playlist-creation screen and exposes its view model's PlaylistCreateOutput stream as
 * a coordinator. start() must run first. It creates the fragment through
 * PodcastMyLibraryPlaylistCreateBuilder, subscribes to the view model's output under disposeBag,
 * and returns a coordinator that reads this object's view and events. Unlike the playlist
 * coordinator, it takes no folder name.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate

import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import io.reactivex.Observable
import app.di.AppComponent
import app.navigation.Navigator
import coordinator.Coordinator
import coordinator.CoordinatorManager

class PodcastMyLibraryPlaylistCreateCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * Assigned only in start(); reading fragment before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: PodcastMyLibraryPlaylistCreateFragment

    /**
     * Returned as finished() from the coordinator built in start().
     */
    private val events = PublishSubject.create<Unit>()

    override fun start(): Coordinator<PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput> {
        view = PodcastMyLibraryPlaylistCreateBuilder(presentationComponent).createFragment()

        // When the fragment has no view model or the output is null, the safe calls skip the
        // subscription. Otherwise the empty subscriber goes into disposeBag.
        view.viewModel?.run {
            this.output?.subscribe { }?.addTo(disposeBag)
        }

        return object : Coordinator<PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput> {
            /**
             * Reads view.viewModel on each access. requireNotNull throws IllegalArgumentException
             * when it is null.
             */
            override val output: Observable<PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput>
                get() = requireNotNull(view.viewModel).output
            override fun finished(): Observable<Unit> =
                this@PodcastMyLibraryPlaylistCreateCoordinator.events

        }
    }

    /**
     * Returns the fragment that start() created. Reading it before start() throws
     * UninitializedPropertyAccessException.
     */
    val fragment: PodcastMyLibraryPlaylistCreateFragment
        get() = view
}
