/*
 * Defines the contract for a sleep timer screen's presenter: the view hands its event streams to
 * bind, the presenter exposes values to render through state, and it reports leaving the screen
 * through output, whose only case is Dismissed.
 */
package my.com.fendavel.radiox.presentation.screens.timer

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.models.SleepTimerDurationItem
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface SleepTimerPresenter : ScreenContract {

    /**
     * Takes the view's event streams; the caller keeps the returned Disposable and disposes it to
     * end the binding.
     */
    fun bind(events: SleepTimerViewEvents): Disposable

    val output: Observable<SleepTimerOutput>

    val state: SleepTimerState

    /**
     * Dismissed is an object, so every dismissal is the same instance and carries no data.
     */
    sealed class SleepTimerOutput : ScreenContract.Marker {
        object Dismissed : SleepTimerOutput()
    }

    interface SleepTimerViewEvents {

        fun timerTicks(): Observable<Long>

        fun closeClicks(): Observable<Unit>

        fun itemSelections(): Observable<SleepTimerDurationItem>

        fun sliderChanges(): Observable<Int>

        fun startClicks(): Observable<Unit>

        fun stopClicks(): Observable<Unit>

        fun cancelClicks(): Observable<Unit>

        fun durationSelections(): Observable<Pair<SleepTimerDuration, Int>>
    }

    interface SleepTimerState {

        val durationMinutes: Observable<Int>
        val durationItems: Observable<List<SleepTimerDurationItem>>
        val progress: Observable<Int>
        val timerStatus: Observable<Pair<Boolean, Int>>
        val isPlaying: Observable<Boolean>
    }

    interface SleepTimerSignal
}
