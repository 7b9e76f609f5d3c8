/*
 * Runs the downloaded-podcasts screen. start() builds the fragment and listens to its view model's
 * output. An EpisodeSelected output opens the add-folder dialog as a child coordinator; when that
 * dialog finishes, Unit is pushed into the view model's addFolderSubject input. The returned
 * coordinator passes on the view model's output to its parent, and its finished() returns this
 * class's own addFolderSubject, which is separate from the view model's input subject of the same
 * name. All subscriptions go into disposeBag, and start() has to run before anything reads view.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder.PodcastDownloadedAddFolderDialogCoordinator
import app.navigation.Navigator

class PodcastMyDownloadedCoordinator(presentationComponent: AppComponent,
                                     navigationManager: Navigator,
                                     coordinatorManager: CoordinatorManager) :
        BaseCoordinator<PodcastMyDownloadedViewModel.Output>(
                presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Only handed out by finished(); it is not the view model's events.addFolderSubject.
     */
    private val addFolderSubject = PublishSubject.create<Unit>()
    /**
     * Assigned only in start(). Reading view or calling showEpisodeAddFolderDialog earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: PodcastMyDownloadedFragment
        private set

    fun showEpisodeAddFolderDialog(episode: AudioClipModel) {
        // A new child coordinator is made for each selected episode, so each dialog gets its own
        // finished() stream.
        val coordinator = coordinate(PodcastDownloadedAddFolderDialogCoordinator(presentationComponent, navigationManager, coordinatorManager, episode)).finished()
        // Once the add-folder dialog finishes, tell the view model a folder was added
        coordinator.subscribe {
            // The safe calls mean that when the view model or its events is null, the dialog's
            // completion is dropped without notice.
            view.viewModel?.events?.addFolderSubject?.onNext(Unit)
        }.disposedBy(disposeBag)
    }

    override fun start(): Coordinator<PodcastMyDownloadedViewModel.Output> {

        // Each call to start() replaces view with a newly built fragment and view model.
        view = PodcastMyDownloadedBuilder(presentationComponent).buildScreen()

        // When the view model is null, no subscription is made and outputs go unhandled here
        // without any log.
        view.viewModel?.output?.subscribe({
            when(it) {
                is PodcastMyDownloadedViewModel.Output.EpisodeSelected -> {
                    showEpisodeAddFolderDialog(it.episode)
                }
                else -> {}
            }
        }, {
            // An error ends this subscription under RxJava's rules, so outputs after it no longer
            // open the dialog.
            AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
        })?.disposedBy(disposeBag)

        return object : Coordinator<PodcastMyDownloadedViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return addFolderSubject
            }

            override val output: Observable<PodcastMyDownloadedViewModel.Output> get() {
                // Checked on every read; a null view model throws IllegalArgumentException here
                // rather than returning an empty stream.
                val vm = requireNotNull(view.viewModel)
                return vm.output
            }
        }
    }
}
