/*
 * Sets out the alarm screen contract. The view passes its event streams to set() and keeps the
 * returned Disposable to end those bindings. Navigation commands come back on output, and the
 * alarm list and the selected alarm are read through viewData().
 */
package my.com.fendavel.radiox.presentation.screens.alarm

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface AlarmPresenter : ScreenContract {
    val output: Observable<Output>
    fun set(viewEvent: ViewEvents): Disposable
    fun viewData(): ViewState

    sealed class Output : ScreenContract.Marker {
        object NavigateBack : Output()
        object NavigateToEditMode: Output()
        object NavigateToForm: Output()
    }

    interface ViewEvents {
        fun pressAlarmAdd(): Observable<Unit>
        fun selectAlarm(): Observable<Alarm>
        fun toggleAlarm(): Observable<Alarm>
        fun pressEditAlarms(): Observable<Unit>
        fun pressClose(): Observable<Unit>
        /**
         * Unlike the other presses this one emits a Long. The shown presenter maps it to
         * NavigateBack and ignores the value.
         */
        fun pressBack(): Observable<Long>
        fun requestAlarms(): Observable<Unit>
    }

    interface ViewState : ScreenContract.StateSignals {
        fun alarms(): Observable<List<Alarm>>
        fun selectedAlarm(): Observable<Alarm>
    }
}
