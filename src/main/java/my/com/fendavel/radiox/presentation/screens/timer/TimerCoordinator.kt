/*
 * Builds the sleep-timer fragment through TimerFragmentFactory, shows it, and listens to its view
 * model's output. A Dismissed output emits on dismissSubject and then clears navigation. start
 * returns a coordinator whose output is read from the fragment's view model on each access and
 * whose finished stream is dismissSubject. start has to run first, since view is lateinit and
 * output reads it.
 */
package my.com.fendavel.radiox.presentation.screens.timer

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.timer.SleepTimerPresenter.SleepTimerOutput
import app.navigation.Navigator

class TimerCoordinator constructor(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<SleepTimerOutput>(presentationComponent, navigationManager, coordinatorManager) {

    override fun start(): Coordinator<SleepTimerOutput> {
        view = TimerFragmentFactory(presentationComponent).build()
        showView(view)
        // When the fragment has no view model, nothing is subscribed and dismissal is never
        // signalled.
        view.viewModel?.output?.subscribe {
            if (it == SleepTimerOutput.Dismissed)
                notifyDismiss()
        }?.disposedBy(disposeBag)
        return object : Coordinator<SleepTimerOutput> {
            // Throws if the view model is null at the moment output is read.
            override val output: Observable<SleepTimerOutput> get() = requireNotNull(view.viewModel).output

            override fun finished(): Observable<Unit> = dismissSubject
        }
    }

    private val dismissSubject = PublishSubject.create<Unit>()

    private fun notifyDismiss() {
        // Subscribers to finished hear of the dismissal before navigation is cleared.
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    @Suppress("LateinitUsage")
    private lateinit var view: TimerFragment
}
