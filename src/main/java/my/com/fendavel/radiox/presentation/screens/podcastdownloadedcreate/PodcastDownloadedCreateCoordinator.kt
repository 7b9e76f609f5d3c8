/*
 * Builds the downloaded-podcast creation screen's fragment, logs errors from its view model's
 * output, and returns a Coordinator that reads that same output stream. start() must run before
 * requireView() or the returned output is used, since view is assigned only there.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent as PresentationComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class PodcastDownloadedCreateCoordinator(
    presentationComponent: PresentationComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<PodcastDownloadedCreateViewModel.Output>(
    presentationComponent, navigationManager, coordinatorManager
) {

    private lateinit var view: PodcastDownloadedCreateFragment
    /**
     * finished() returns this subject as is, and this class never emits into it.
     */
    private val subject = PublishSubject.create<Unit>()

    override fun start(): Coordinator<PodcastDownloadedCreateViewModel.Output> {
        view = PodcastDownloadedCreateBuilder(presentationComponent).build()

        // Output events need no handling here; errors are only logged.
        view.viewModel?.output?.subscribe({ }, {
            AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
        })?.addTo(disposeBag)

        return object : Coordinator<PodcastDownloadedCreateViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return subject
            }

            override val output: Observable<PodcastDownloadedCreateViewModel.Output> get() {
                // The stream is read on each access rather than captured in start(), and
                // requireNotNull throws IllegalArgumentException if the fragment's viewModel is
                // null at that moment.
                return requireNotNull(view.viewModel).output
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before start().
     */
    fun requireView(): PodcastDownloadedCreateFragment {
        return view
    }
}
