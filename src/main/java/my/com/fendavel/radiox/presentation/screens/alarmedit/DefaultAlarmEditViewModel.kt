/*
 * Turns the edit screen's event streams into an alarm list and navigation outputs. set subscribes
 * to each stream and collects the subscriptions in one container. Start and delete events load the
 * alarms from the repository into a behavior subject, which the view reads through alarmsSource.
 * Clicks map to NavigateBack or EditAlarm on the output replay subject.
 */
package my.com.fendavel.radiox.presentation.screens.alarmedit

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider

internal class DefaultAlarmEditViewModel(
    schedulerProvider: SchedulerProvider,
    val alarmRepository: AlarmRepository
) : BaseViewModel(schedulerProvider), AlarmEditViewModel {

    /**
     * Replays only the latest output, so a view that subscribes late still receives the last
     * navigation request.
     */
    override val output = ReplaySubject.create<AlarmEditViewModel.Output>(1)

    /**
     * New subscribers get the most recent list at once.
     */
    private val alarms = BehaviorSubject.create<List<Alarm>>()

    private val flagSubject = BehaviorSubject.createDefault(false)

    private fun handleStartScreen() {
        // Each screenStarted emission adds another load subscription to the current container.
        compositeDisposable.add(alarmRepository.getAlarmsFromLocalStorage().subscribe { alarms.onNext(it) })
    }

    override fun set(viewEvent: AlarmEditViewModel.ViewEvents): Disposable = with(viewEvent) {
        // set swaps in a new container. Later additions from start and delete handlers go into
        // whichever container is current at that moment.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(screenStarted().subscribe { handleStartScreen() })

        // An emission from any of the three sources becomes a NavigateBack output.
        compositeDisposable.add(Observable.merge(position,
            backClicks(),
            doneClicks())
            .map { AlarmEditViewModel.Output.NavigateBack }
            .bindTo(output))

        // Deleting reloads the list so the screen shows the stored alarms
        compositeDisposable.add(deleteAlarm().subscribe {
            alarmRepository.removeAlarm(it)
            // Each delete adds one more load subscription, which lasts until the container is
            // disposed.
            compositeDisposable.add(alarmRepository.getAlarmsFromLocalStorage().subscribe { alarms.onNext(it) })
        })

        compositeDisposable.add(pressAlarm().map { AlarmEditViewModel.Output.EditAlarm(it) }.bindTo(output))

        compositeDisposable
    }

    /**
     * Each read makes a new wrapper, but every wrapper exposes the same subject.
     */
    override val alarmsSource: AlarmEditViewModel.AlarmsSource
        get() = object : AlarmEditViewModel.AlarmsSource {
            override val alarms: Observable<List<Alarm>> = this@DefaultAlarmEditViewModel.alarms
        }
}
