/*
 * Converts streams of integer pairs into playback events for video view models. The quartile
 * transformer records each new pair in the shared marks and emits deduplicated non-negative
 * multiples of 25 from nearestQuartile. The playback transformer emits Unit for each sliding
 * window of first values whose span equals its length minus one.
 */
package my.com.fendavel.radiox.presentation.screens.base

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import app.ui.nearestQuartile
import schedulers.SchedulerProvider

abstract class BaseVideoViewModel(scheduler: SchedulerProvider) : BaseViewModel(scheduler) {
    protected var firstMark = 0
    protected var secondMark = 0

    protected fun allQuartersPercentage(): ObservableTransformer<Pair<Int, Int>, Int> {
        return ObservableTransformer { observable -> applyQuartersPercentage(observable) }
    }

    private fun applyQuartersPercentage(observable: Observable<Pair<Int, Int>>): ObservableSource<Int> {
        // Pairs are compared by first only, so a pair whose second value alone changes never
        // reaches the marks.
        return observable
            .distinctUntilChanged { t1, t2 -> t1.first == t2.first }
            .map { (first, second) ->
                firstMark = first
                secondMark = second
                firstMark.nearestQuartile(secondMark)
            }
            .distinctUntilChanged { t1, t2 -> t1 == t2 }
            .filter { it >= 0 && it % 25 == 0 }
    }

    protected fun playbackMark(second: Int): ObservableTransformer<Pair<Int, Int>, Unit> {
        // Example: second = 3 gives maxIndex 2, so the window [10, 11, 12] passes because 12 - 10
        // = 2, while [10, 11, 13] does not.
        val maxIndex = second - 1

        return ObservableTransformer { observable -> applyPlaybackMark(second, maxIndex, observable) }
    }

    private fun applyPlaybackMark(second: Int, maxIndex: Int, observable: Observable<Pair<Int, Int>>): ObservableSource<Unit> {
        // The size check is needed because buffer with skip 1 also emits shorter windows when the
        // source completes.
        return observable
            .map { (first) -> first }
            .buffer(second, 1)
            // passes only when the buffered positions advanced by exactly one per item
            .filter { it.size == second && it[maxIndex] - it[0] == maxIndex }
            .map { }
    }
}
