/*
 * Drives the alarm list screen with RxJava subjects. set() subscribes to each view event stream.
 * Navigation presses become Output values, while alarm requests and toggles trigger a reload from
 * local storage that lands in alarmsSubject. viewData() exposes the subjects as state streams, so
 * set() has to run before any state or output appears.
 */
package my.com.fendavel.radiox.presentation.screens.alarm

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultAlarmViewModel(
    schedulerProvider: SchedulerProvider,
    private val alarmRepository: AlarmRepository,
    private val analyticsService: AnalyticsTracker
) : BaseViewModel(schedulerProvider), AlarmPresenter {

    /**
     * Replays one value, so a view that subscribes late still receives the latest navigation
     * command.
     */
    private val outputSubject = ReplaySubject.create<AlarmPresenter.Output>(1)
    /**
     * A new subscriber receives the most recently loaded list at once.
     */
    private val alarmsSubject = BehaviorSubject.create<List<Alarm>>()
    /**
     * Starts at false, and this class never pushes any other value.
     */
    private val flagSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Selections go only to current subscribers and are not replayed.
     */
    private val alarmSubject = PublishSubject.create<Alarm>()

    override val output: ReplaySubject<AlarmPresenter.Output>
        get() = outputSubject

    /**
     * Each call adds another subscription to the current composite, so disposing the Disposable
     * from set() also stops any loads still running.
     */
    private fun loadAlarms() {
        compositeDisposable.add(alarmRepository.getAlarmsFromLocalStorage()
            .subscribe { alarmsSubject.onNext(it) }
        )
    }

    override fun set(viewEvent: AlarmPresenter.ViewEvents): Disposable {
        // Replaces the composite, so each set() call starts a new group of bindings owned by the
        // Disposable it returns.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(viewEvent.requestAlarms().subscribe { loadAlarms() })
        compositeDisposable.add(Observable.merge(viewEvent.pressBack(), viewEvent.pressClose()).map { AlarmPresenter.Output.NavigateBack } bindTo output)
        compositeDisposable.add(viewEvent.pressEditAlarms().map { AlarmPresenter.Output.NavigateToEditMode } bindTo output)
        compositeDisposable.add(viewEvent.selectAlarm().subscribe { alarmSubject.onNext(it) })
        compositeDisposable.add(viewEvent.toggleAlarm().subscribe { alarm ->
            val newEnabled = !alarm.isEnabled
            alarmRepository.updateAlarm(alarm.id, alarm.copy(isEnabled = newEnabled))
            if (newEnabled) {
                analyticsService.scheduleAlarm(alarm.date.time, alarm.getSelectedDays(", ", false), alarm.stationId)
            }
            // Reloads the list after the update so the view shows the changed state.
            loadAlarms()
        })
        compositeDisposable.add(viewEvent.pressAlarmAdd().map { AlarmPresenter.Output.NavigateToForm } bindTo output)
        return compositeDisposable
    }

    override fun viewData(): AlarmPresenter.ViewState = object : AlarmPresenter.ViewState {
        override fun alarms(): Observable<List<Alarm>> = alarmsSubject
        override fun selectedAlarm(): Observable<Alarm> = alarmSubject
        override val isLoading: Observable<Boolean> = flagSubject
    }
}
