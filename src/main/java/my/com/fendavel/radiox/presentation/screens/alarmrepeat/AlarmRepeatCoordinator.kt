/*
 * Shows the repeat-days screen and reports when the user leaves it. start builds and shows the
 * fragment, then subscribes to its view model's output. On DaysSelected it signals finished() and
 * clears navigation. Callers read the chosen days from output, whose replay keeps the last result
 * available.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.alarmrepeat.AlarmRepeatViewModel.Output
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class AlarmRepeatCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val selectedDays: List<Int>
) : BaseCoordinator<Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    /**
     * Assigned only in start, so the returned coordinator's output getter must not run before
     * start.
     */
    private lateinit var view: AlarmRepeatFragment

    private val doneSubject = PublishSubject.create<Unit>()

    /**
     * finished() subscribers are notified before clearNavigation runs.
     */
    private fun finishSelection() {
        doneSubject.onNext(Unit)

        clearNavigation()
    }

    override fun start(): Coordinator<Output> {
        view = AlarmRepeatBuilder(presentationComponent, selectedDays).build()

        showView(view)

        // If the fragment has no view model, nothing is subscribed and the screen never signals
        // finished.
        view.viewModel?.output?.subscribe {
            when (it) {
                is Output.DaysSelected -> finishSelection()
            }
        }?.disposedBy(disposeBag)

        return object :
            Coordinator<Output> {
            override fun finished(): Observable<Unit> {
                return doneSubject
            }

            // Reads the view model on each access and throws if it is null at that time.
            override val output: Observable<Output> get() {
                return view.viewModel?.output ?: throw IllegalArgumentException("Required value was null.")
            }
        }
    }
}
