/*
 * Shows the alarm list screen and turns its presenter's navigation outputs into actions: it goes
 * back, or opens the edit or form screens as child coordinators. start builds the fragment, shows
 * it, and wires the routing. It returns a Coordinator whose output is the presenter's stream and
 * whose finished signal comes from doneSubject.
 */
package my.com.fendavel.radiox.presentation.screens.alarm

import app.di.AppComponent as PresentationComponent
import coordinator.Coordinator
import coordinator.CoordinatorManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.alarmedit.AlarmEditCoordinator
import my.com.fendavel.radiox.presentation.screens.alarmform.AlarmFormCoordinator
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class AlarmCoordinator(
    presentationComponent: PresentationComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<AlarmPresenter.Output>(presentationComponent, navigationManager, coordinatorManager) {
    /**
     * Assigned only in start; the returned output getter reads it, so that getter must not run
     * before start.
     */
    private lateinit var fragment: AlarmFragment
    /**
     * A PublishSubject keeps no past values, so a caller must subscribe to finished() before
     * NavigateBack arrives to see the completion.
     */
    private val doneSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * Emits completion first and only then clears navigation.
     */
    private fun handleDone() {
        doneSubject.onNext(Unit)
        clearNavigation()
    }

    private fun showAlarmEditMode() {
        coordinate(AlarmEditCoordinator(presentationComponent, navigationManager, coordinatorManager))
            .output
            .subscribe {
                // The edit mode's output is not acted on here
            }?.disposedBy(disposeBag)
    }

    private fun showAlarmForm() {
        coordinate(AlarmFormCoordinator(presentationComponent, navigationManager, coordinatorManager, null))
    }

    override fun start(): Coordinator<AlarmPresenter.Output> {
        fragment = AlarmFragmentDagger(presentationComponent).build()
        showView(fragment)

        // Because of the safe calls, a fragment without a viewModel gets no subscription, and no
        // navigation output is ever routed.
        fragment.viewModel?.output?.subscribe {
            when (it) {
                AlarmPresenter.Output.NavigateBack -> handleDone()
                AlarmPresenter.Output.NavigateToEditMode -> showAlarmEditMode()
                AlarmPresenter.Output.NavigateToForm -> showAlarmForm()
            }
        }?.disposedBy(disposeBag)

        return object : Coordinator<AlarmPresenter.Output> {
            override val output: Observable<AlarmPresenter.Output> get() {
                // Throws IllegalStateException if the fragment's viewModel is still null when
                // output is read.
                return requireNotNull(fragment.viewModel).output
            }

            override fun finished(): Observable<Unit> {
                return doneSubject
            }
        }
    }
}
