/*
 * Builds the alarm-edit fragment, shows it, and routes its view model's outputs. A NavigateBack
 * output signals completion through a subject and clears navigation, and an EditAlarm output
 * pushes a form coordinator for that alarm. start must run before the returned coordinator's
 * output is read, because that getter goes through the lateinit view.
 */
package my.com.fendavel.radiox.presentation.screens.alarmedit

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent as PresentationComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.screens.alarmform.AlarmFormCoordinator
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

public class AlarmEditCoordinator(
    presentationComponent: PresentationComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<AlarmEditViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    /**
     * A publish subject, so a completion signal only reaches subscribers already attached to
     * finished() when NavigateBack arrives.
     */
    private val doneSubject: PublishSubject<Unit>

    private lateinit var view: AlarmEditFragment

    init {
        doneSubject = PublishSubject.create()
    }

    private fun completeEdit() {
        // The completion signal is emitted before clearNavigation runs, so finished() listeners
        // hear it first.
        doneSubject.onNext(Unit)
        clearNavigation()
    }

    private fun openAlarmForm(alarm: Alarm) {
        coordinate(
            AlarmFormCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                alarm
            )
        )
    }

    override fun start(): Coordinator<AlarmEditViewModel.Output> {
        view = AlarmEditFragmentFactory(presentationComponent).build()
        showView(view)
        // If the fragment has no view model, the safe calls skip this subscription and no outputs
        // are routed.
        view.viewModel?.output
            ?.subscribe {
                // NavigateBack is matched by equality and EditAlarm by type; any other output is
                // ignored here.
                if (it == AlarmEditViewModel.Output.NavigateBack) {
                    completeEdit()
                } else if (it is AlarmEditViewModel.Output.EditAlarm) {
                    openAlarmForm(it.alarm)
                }
            }?.addTo(disposeBag)
        return object : Coordinator<AlarmEditViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return doneSubject
            }

            override val output: Observable<AlarmEditViewModel.Output> get() {
                // Throws if the view model is null when output is read.
                return requireNotNull(view.viewModel).output
            }
        }
    }
}
