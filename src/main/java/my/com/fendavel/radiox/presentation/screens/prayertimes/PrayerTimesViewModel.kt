/*
 * Declares the prayer-times screen contract: the view's button streams go in through handleEvent,
 * screen state comes out as observable streams, writable PublishSubjects are exposed for pushing
 * values, and output carries the screen's results.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PrayerTimesViewModel : ScreenContract {

    /**
     * The returned Disposable holds the subscription to the given event streams, so the caller
     * must dispose it when the view goes away.
     */
    fun handleEvent(viewEvent: ViewEvents): Disposable

    val observables: PrayerTimesObservables

    val subjects: PrayerTimesSubjects

    val output: Observable<Output>

    sealed class Output : ScreenContract.Marker {
        class PrayerTimeSelected(val prayerTimeModel: PrayerTimeModel) : Output()
        object Dismissed : Output()
    }

    interface ViewEvents {
        val pressNotificationIcon: Observable<PrayerTimeModel>
        val pressRetryButton: Observable<Unit>
    }

    interface PrayerTimesObservables : ScreenContract.StateSignals {
        val prayerTimes: Observable<Pair<List<PrayerTimeModel>, Int?>>
        val loadingState: Observable<Boolean>
        /**
         * A PublishSubject does not replay, so subscribers only get refreshes emitted after they
         * subscribe.
         */
        val refreshOutputs: PublishSubject<Unit>
    }

    interface PrayerTimesSubjects {
        /**
         * The second element of the pair is nullable, so anything that pushes or reads these
         * values must handle null.
         */
        val prayerTimes: PublishSubject<Pair<List<PrayerTimeModel>, Int?>>
        val refreshes: PublishSubject<Unit>
        val toggles: PublishSubject<Boolean>
    }
}
