/*
 * Declares the alarm form screen's contract between its view model, its view and whoever drives
 * the screen. The view model exposes state as observables, and the view hands over its input
 * streams through handleViewEvent. That call returns a Disposable, which ends the wiring when
 * disposed. Results leave through output as either Dismissed or SelectDays, which carries a day
 * list.
 */
package my.com.fendavel.radiox.presentation.screens.alarmform

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.core.models.AlarmStation
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface AlarmFormContract : ScreenContract {
    interface AlarmFormViewModel : ScreenContract.StateSignals {
        fun observeAlarm(): Observable<Alarm>

        fun observeEnabled(): Observable<Boolean>

        fun observeTimeRange(): Observable<Pair<Int, Int>>

        fun observeStations(): Observable<List<AlarmStation>>

        fun observeSelectedIndex(): Observable<Int>
    }

    sealed class AlarmFormOutput : ScreenContract.Marker {
        object Dismissed : AlarmFormOutput()

        class SelectDays(
            val selectedDays: List<Int>
        ) : AlarmFormOutput()
    }

    interface AlarmFormSelection {
        /**
         * A PublishSubject does not replay, so a day list pushed here reaches only subscribers
         * that are already subscribed.
         */
        val selectedDays: PublishSubject<List<Int>>
    }

    interface AlarmFormViewEvents {
        fun pressCancel(): Observable<Unit>

        fun pressSave(): Observable<Unit>

        fun selectTime(): Observable<Pair<Int, Int>>

        fun viewCreated(): Observable<Unit>

        fun pressTime(): Observable<Unit>

        fun selectStation(): Observable<RadioStation>

        fun pressBack(): Observable<Unit>

        fun pressSystemBack(): Observable<Long>

        fun pressRepeatDays(): Observable<Unit>
    }

    val viewModel: AlarmFormViewModel

    val selection: AlarmFormSelection

    val output: Observable<AlarmFormOutput>

    /**
     * Subscribes to every stream of the given events object, and disposing the returned Disposable
     * ends all of them.
     */
    fun handleViewEvent(viewEvent: AlarmFormViewEvents): Disposable
}
