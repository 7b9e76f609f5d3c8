/*
 * Runs the spin-and-wheel screen flow. start builds the fragment, shows it and listens to its view
 * model's output. A close event emits on resultSubject and clears navigation, and a retry event
 * starts a terms and conditions coordinator. The returned Coordinator exposes resultSubject as its
 * completion signal and passes on the view model's output.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.di.AppComponent as PresentationComponent
import coordinator.Coordinator
import coordinator.CoordinatorManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCCoordinator
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCViewModel
import app.navigation.Navigator

class SpinAndWheelCoordinator(presentationComponent: PresentationComponent, navigationManager: Navigator, coordinatorManager: CoordinatorManager) : BaseCoordinator<SpinAndWheelViewModel.SpinAndWheelEvent>(presentationComponent, navigationManager, coordinatorManager) {
    private val TAG = SpinAndWheelCoordinator::class.java.simpleName
    /**
     * Set only in start, so reading it before start throws UninitializedPropertyAccessException.
     */
    private lateinit var view: SpinAndWheelFragment
    /**
     * A PublishSubject does not replay, so a completion emitted before finished() is subscribed is
     * lost.
     */
    private val resultSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    override fun start(): Coordinator<SpinAndWheelViewModel.SpinAndWheelEvent> {
        view = SpinAndWheelFragmentComponent(presentationComponent).build()
        showView(view)
        // If the view model or its output is null, no subscription is made and no event is
        // handled. Otherwise the subscription goes into disposeBag.
        view.viewModel?.apply {
            // Close finishes this flow, the other event opens the terms and conditions.
            output?.subscribe {
                when (it) {
                    is SpinAndWheelViewModel.SpinAndWheelEvent.CloseEvent -> {
                        emitCompletion()
                    }
                    SpinAndWheelViewModel.SpinAndWheelEvent.RetryEvent -> {
                        createTnCCoordinator()
                    }
                    else -> {
                    }
                }
            }?.addTo(disposeBag)
        }

        return object : Coordinator<SpinAndWheelViewModel.SpinAndWheelEvent> {
            override fun finished(): Observable<Unit> {
                return resultSubject
            }

            override val output: Observable<SpinAndWheelViewModel.SpinAndWheelEvent> get() {
                // Throws IllegalArgumentException if the fragment's view model is null when output
                // is read.
                return requireNotNull(view.viewModel).output
            }
        }
    }

    private fun emitCompletion() {
        // Completion is signalled before clearNavigation runs.
        resultSubject.onNext(Unit)
        clearNavigation()
    }

    private fun createTnCCoordinator(): Coordinator<TnCViewModel.TnCOutput> {
        return coordinate(TnCCoordinator(presentationComponent, navigationManager, coordinatorManager))
    }

}
