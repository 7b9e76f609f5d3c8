/*
 * Defines the contract between the alarm edit screen and its view model. The view hands in its
 * event streams through set, which returns a Disposable for the subscriptions it makes. The screen
 * reads the alarm list from alarmsSource and reacts to navigation requests on output.
 */
package my.com.fendavel.radiox.presentation.screens.alarmedit

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.screens.base.ViewModelContract
import io.reactivex.Observable

interface AlarmEditViewModel : ViewModelContract {
    fun set(viewEvent: AlarmEditViewModel.ViewEvents): Disposable

    val alarmsSource: AlarmsSource

    val output: Observable<AlarmEditViewModel.Output>

    interface AlarmsSource : ViewModelContract.ViewModelRoutes {
        val alarms: Observable<List<Alarm>>
    }

    interface ViewEvents : ViewModelContract.ViewEventContract {
        fun screenStarted(): Observable<Unit>

        fun deleteAlarm(): Observable<Alarm>

        /**
         * In DefaultAlarmEditViewModel any emission here yields NavigateBack, just like back or
         * done clicks, and the Long value is never read.
         */
        val position: Observable<Long>

        fun backClicks(): Observable<Unit>

        fun doneClicks(): Observable<Unit>

        fun pressAlarm(): Observable<Alarm>
    }

    /**
     * NavigateBack leaves the screen, and EditAlarm carries the alarm the user pressed.
     */
    sealed class Output : ViewModelContract.ViewModelOutput {
        object NavigateBack : AlarmEditViewModel.Output()

        class EditAlarm(val alarm: Alarm) : AlarmEditViewModel.Output()
    }
}
