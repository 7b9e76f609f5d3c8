/*
 * Defines the repeat-days screen's contract. The view supplies four event streams to bind. The
 * view model answers with the day list on dataSource and the final selection on output.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlarmRepeat
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface AlarmRepeatViewModel : ScreenContract {
    sealed class Output : ScreenContract.Marker {
        /**
         * Holds the day codes that are selected when the user leaves the screen.
         */
        class DaysSelected(
            val selectedDays: List<Int>
        ) : Output()
    }

    interface AlarmRepeatDataSource {
        val repeatingDays: Observable<List<AlarmRepeat>>
    }

    interface AlarmRepeatViewEvents {
        fun pressNavBack(): Observable<Unit>

        fun screenStarted(): Observable<Unit>

        fun pressRepeatingDayItem(): Observable<AlarmRepeat>

        fun pressBackButton(): Observable<Long>
    }

    val dataSource: AlarmRepeatDataSource

    /**
     * Emits DaysSelected once for each back press of either kind.
     */
    val output: Observable<Output>

    fun bind(viewEvent: AlarmRepeatViewModel.AlarmRepeatViewEvents): Disposable
}
