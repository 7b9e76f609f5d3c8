/*
 * Runs the alarm form flow. start builds the form fragment for alarmToEdit, shows it and listens
 * to its view model output. Dismissed ends the flow by signalling finished and clearing
 * navigation. SelectDays starts a child AlarmRepeatCoordinator, whose DaysSelected result is
 * pushed back into the form's selected days. view is lateinit, so the helpers only work after
 * start. All subscriptions are tied to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.alarmform

import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.screens.alarmrepeat.AlarmRepeatCoordinator
import my.com.fendavel.radiox.presentation.screens.alarmrepeat.AlarmRepeatViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import io.reactivex.Observable
import app.di.AppComponent
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.navigation.Navigator

class AlarmFormCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val alarmToEdit: Alarm?
) : BaseCoordinator<AlarmFormContract.AlarmFormOutput>(presentationComponent, navigationManager, coordinatorManager) {
    private lateinit var view: AlarmFormFragment
    /**
     * As a PublishSubject, it gives the dismissal only to observers already subscribed to
     * finished.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    private fun dismissForm() {
        // Observers of finished are notified before clearNavigation runs.
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    private fun navigateToRepeat(selectedDays: List<Int>) {
        this.coordinate(AlarmRepeatCoordinator(presentationComponent,
            navigationManager,
            coordinatorManager,
            selectedDays))
            .output.subscribe { output ->
                // Hand the picked days back to the form
                if (output is AlarmRepeatViewModel.Output.DaysSelected) {
                    // If the view model or its selection is null, the picked days are dropped with
                    // no error.
                    view.viewModel?.selection?.selectedDays?.onNext(output.selectedDays)
                }
            }.disposedBy(disposeBag)
    }

    override fun start(): Coordinator<AlarmFormContract.AlarmFormOutput> {
        val viewFactory = AlarmFormFragmentProvider(presentationComponent, alarmToEdit)
        view = viewFactory.build()
        showView(view)
        // If viewModel is null, no output is handled, so the form cannot dismiss or open the
        // repeat screen.
        view.viewModel?.let {
            it.output.subscribe {
                if (it == AlarmFormContract.AlarmFormOutput.Dismissed) {
                    dismissForm()
                } else if (it is AlarmFormContract.AlarmFormOutput.SelectDays) {
                    navigateToRepeat(it.selectedDays)
                }
            }.disposedBy(disposeBag)
        }
        return object : Coordinator<AlarmFormContract.AlarmFormOutput> {
            /**
             * This is evaluated on each read and throws IllegalArgumentException when the view
             * model is null, unlike the null-tolerant subscriptions above.
             */
            override val output: Observable<AlarmFormContract.AlarmFormOutput> get() = requireNotNull(view.viewModel).output
            override fun finished(): Observable<Unit> = dismissSubject
        }
    }
}
