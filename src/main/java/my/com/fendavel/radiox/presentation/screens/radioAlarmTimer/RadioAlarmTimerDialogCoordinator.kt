/*
 * Shows the radio alarm/timer dialog and routes its outputs. start builds the fragment, adds it
 * through the navigator, subscribes to the view model's output and returns a Coordinator whose
 * finished() fires on dismissal. NavigateBack dismisses directly. Alarm and timer each start a
 * child coordinator and dismiss this dialog when that child finishes. All subscriptions are held
 * in disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.presentation.screens.alarm.AlarmCoordinator
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.timer.TimerCoordinator
import app.navigation.Navigator
import io.reactivex.Observable

class RadioAlarmTimerDialogCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel
) : BaseCoordinator<RadioAlarmTimerDialogViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * Assigned only in start; the output getter reads it, so start must run first.
     */
    private lateinit var view: RadioAlarmTimerDialogFragment

    /**
     * A PublishSubject keeps no history, so a listener must subscribe to finished() before
     * dismissal to see it.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Listeners are notified before clearNavigation runs.
     */
    private fun dismiss() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<RadioAlarmTimerDialogViewModel.Output> {
        view = RadioAlarmTimerDialogBuilder(
            presentationComponent,
            deeplinkModel
        ).build()
        navigationManager.addFragment(view)

        // If the fragment has no view model, no routing is set up and presses lead nowhere.
        view
            .viewModel
            ?.output
            ?.subscribe {
                when (it) {
                    // Output is sealed, so this when must cover all three cases.
                    RadioAlarmTimerDialogViewModel.Output.NavigateBack -> dismiss()
                    RadioAlarmTimerDialogViewModel.Output.NavigateToAlarm -> showAlarm()
                    RadioAlarmTimerDialogViewModel.Output.NavigateToTimer -> showTimer()
                }
            }
            ?.disposedBy(disposeBag)

        return object : Coordinator<RadioAlarmTimerDialogViewModel.Output> {

            override val output: Observable<RadioAlarmTimerDialogViewModel.Output> get() {
                // Throws IllegalArgumentException if the fragment's view model is null when output
                // is read.
                return requireNotNull(view.viewModel).output
            }

            override fun finished(): Observable<Unit> = dismissSubject

        }
    }

    /**
     * Once the alarm coordinator finishes, this dialog dismisses too, so its own finished() fires.
     */
    private fun showAlarm() {
        coordinate(
            AlarmCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager
            )
        ).finished()
            .subscribe { dismiss() }
            .disposedBy(disposeBag)
    }

    /**
     * Same pattern as showAlarm: when the timer coordinator finishes, this dialog is dismissed.
     */
    private fun showTimer() {
        coordinate(
            TimerCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager
            )
        ).finished()
            .subscribe { dismiss() }
            .disposedBy(disposeBag)
    }

}
