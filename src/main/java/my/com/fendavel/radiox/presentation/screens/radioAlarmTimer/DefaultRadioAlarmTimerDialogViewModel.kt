/*
 * Turns the dialog's view events into navigation outputs and mirrors a toggle flag back to the
 * view. bind maps alarm and timer presses, and back or close presses, into the replaying output
 * subject that the coordinator listens to. It also forwards isEnabled values into toggleSubject,
 * which viewState.toggleState exposes. Because output replays its last item, a subscriber that
 * attaches after a press still receives it.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.radioAlarmTimer.RadioAlarmTimerDialogViewModel.Navigation
import my.com.fendavel.radiox.presentation.screens.radioAlarmTimer.RadioAlarmTimerDialogViewModel.Output
import my.com.fendavel.radiox.presentation.screens.radioAlarmTimer.RadioAlarmTimerDialogViewModel.ViewEvents
import my.com.fendavel.radiox.presentation.screens.radioAlarmTimer.RadioAlarmTimerDialogViewModel.ViewState
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultRadioAlarmTimerDialogViewModel(
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider), RadioAlarmTimerDialogViewModel {

    /**
     * Backs viewState.isLoading; it is seeded with false so a new subscriber gets a value at once.
     */
    private val visibilitySubject = BehaviorSubject.createDefault(false)
    /**
     * Has no initial value, so toggleState emits nothing until bind forwards the first isEnabled
     * value.
     */
    private val toggleSubject = BehaviorSubject.create<Boolean>()

    private val navigation: Navigation = object: Navigation {}
    /**
     * Replays only the latest item, so a late subscriber sees just the most recent navigation
     * output.
     */
    override val output: ReplaySubject<RadioAlarmTimerDialogViewModel.Output> = ReplaySubject.createWithSize(1)
    override val viewState: ViewState
        get() = object: ViewState {
            override val toggleState: Observable<Boolean>
                get() = toggleSubject
            override val isLoading: Observable<Boolean>
                get() = visibilitySubject
        }

    override fun bind(viewEvent: ViewEvents): Disposable {
        // Each call replaces compositeDisposable with a fresh one; the caller disposes the
        // returned value to stop forwarding.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.pressAlarm()
                .map { Output.NavigateToAlarm }
                .bindTo(output)
        )
        compositeDisposable.add(
            viewEvent.pressTimer()
                .map { Output.NavigateToTimer }
                .bindTo(output)
        )

        // Back and close presses both become NavigateBack, so the coordinator handles them the
        // same way.
        compositeDisposable.add(
            Observable.merge(viewEvent.pressBack(), viewEvent.pressCloseButton())
                .map { Output.NavigateBack }
                .bindTo(output)
        )

        // Forwarding through the BehaviorSubject lets a view that subscribes later still get the
        // latest toggle value.
        compositeDisposable.add(
            viewEvent.isEnabled.subscribe {
                toggleSubject.onNext(it)
            }
        )

        return compositeDisposable
    }
}
