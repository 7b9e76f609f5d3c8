/*
 * Starts the lucky draw event details screen. start builds the fragment through the module, then
 * subscribes to the view model's output only to log its errors. It returns a Coordinator whose
 * finished stream is closeSubject and whose output is read from the fragment's view model. start
 * must run before output is read.
 */
package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator
import io.reactivex.Observable
class LuckyDrawEventDetailsCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<LuckyDrawEventDetailsViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * lateinit and assigned only in start. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: LuckyDrawEventDetailsFragment

    private val closeSubject = PublishSubject.create<Unit>()

    private val TAG = LuckyDrawEventDetailsCoordinator::class.java.simpleName

    override fun start(): Coordinator<LuckyDrawEventDetailsViewModel.Output> {
        view =
            LuckyDrawEventDetailsModule(presentationComponent)
                .build()

        // Keep the output subscribed; only errors are logged
        view.viewModel?.output?.subscribe({
        }, {
            AndroidLogger.logError(TAG, it.stackTraceToString())
        })?.disposedBy(disposeBag)

        return object : Coordinator<LuckyDrawEventDetailsViewModel.Output> {
            // Completion is signalled only by emissions of closeSubject.
            override fun finished(): Observable<Unit> =
                closeSubject
            // The view model is looked up on every access. requireNotNull throws
            // IllegalArgumentException if the fragment has none.
            override val output: Observable<LuckyDrawEventDetailsViewModel.Output>
                get() = requireNotNull(view.viewModel).output
        }
    }
}
