/*
 * The contract between the dialog fragment, its view model and the coordinator. The view passes
 * ViewEvents to bind and reads ViewState, while the coordinator reacts to Output values. Output is
 * sealed, so a when over it must handle all three destinations.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface RadioAlarmTimerDialogViewModel : ScreenContract {

    interface ViewEvents {
        val isEnabled: Observable<Boolean>
        /**
         * Unlike the other presses this emits Long, but the view model maps it to NavigateBack and
         * ignores the value.
         */
        fun pressBack(): Observable<Long>
        fun pressCloseButton(): Observable<Unit>
        fun pressTimer(): Observable<Unit>
        fun pressAlarm(): Observable<Unit>
    }

    interface ViewState: ScreenContract.StateSignals {
        val toggleState: Observable<Boolean>
    }

    interface Navigation {
    }

    sealed class Output : ScreenContract.Marker {
        object NavigateBack : Output()
        object NavigateToAlarm : Output()
        object NavigateToTimer : Output()
    }

    val output: Observable<Output>
    val viewState: ViewState

    /**
     * Disposing the returned Disposable stops forwarding events into output and the toggle state.
     */
    fun bind(viewEvent: ViewEvents): Disposable
}
