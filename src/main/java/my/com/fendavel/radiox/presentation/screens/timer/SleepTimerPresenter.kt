package my.com.fendavel.radiox.presentation.screens.timer

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.models.SleepTimerDurationItem
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

/**
 * Contract for the sleep timer screen: view events enter through bind, the screen's exit goes out
 * through output, and the values to render are read from state.
 */
interface SleepTimerPresenter : ScreenContract {

    fun bind(events: SleepTimerViewEvents): Disposable

    val output: o_2<SleepTimerOutput>

    val state: SleepTimerState

    /**
     * Sealed with Dismissed as its only case, so a when over SleepTimerOutput needs no else
     * branch.
     */
    sealed class SleepTimerOutput : ScreenContract.Marker {
        object Dismissed : SleepTimerOutput()
    }

    interface SleepTimerViewEvents {

        fun timerTicks(): o_2<Long>

        fun closeClicks(): o_2<Unit>

        fun itemSelections(): o_2<SleepTimerDurationItem>

        fun sliderChanges(): o_2<Int>

        fun startClicks(): o_2<Unit>

        fun stopClicks(): o_2<Unit>

        fun cancelClicks(): o_2<Unit>

        fun durationSelections(): o_2<Pair<SleepTimerDuration, Int>>
    }

    interface SleepTimerState {

        val durationMinutes: o_2<Int>
        val durationItems: o_2<List<SleepTimerDurationItem>>
        val progress: o_2<Int>
        val timerStatus: o_2<Pair<Boolean, Int>>
        val isPlaying: o_2<Boolean>
    }

    interface SleepTimerSignal
}
