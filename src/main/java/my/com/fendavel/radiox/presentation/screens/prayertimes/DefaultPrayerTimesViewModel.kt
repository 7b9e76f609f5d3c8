/*
 * Turns prayer-time lists pushed into the input subject into display state, and forwards
 * notification-icon taps as a replayed output. The loading flag and the retry stream each back
 * both an input and an observable, so a value pushed on one side reaches subscribers of the other.
 * The subscriptions that move input to output exist only after handleEvent runs.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultPrayerTimesViewModel(scheduler: SchedulerProvider) : PrayerTimesViewModel, BaseViewModel(scheduler) {

    /**
     * Backs loadingState, isLoading and toggles alike; as a PublishSubject it gives late
     * subscribers no earlier value.
     */
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val retrySubject: PublishSubject<Unit> = PublishSubject.create()
    private val prayerTimesSubject: PublishSubject<Pair<List<PrayerTimeModel>, Int?>> = PublishSubject.create()
    private val prayerTimesInputSubject: PublishSubject<Pair<List<PrayerTimeModel>, Int?>> = PublishSubject.create()
    /**
     * Replays only the latest output to a new subscriber, so a coordinator that subscribes after a
     * tap still receives it.
     */
    private val outputSubject: ReplaySubject<PrayerTimesViewModel.Output> = ReplaySubject.createWithSize(1)

    override val observables: PrayerTimesViewModel.PrayerTimesObservables = object : PrayerTimesViewModel.PrayerTimesObservables {
        override val prayerTimes: Observable<Pair<List<PrayerTimeModel>, Int?>>
            get() = prayerTimesSubject

        override val loadingState: Observable<Boolean>
            get() = loadingSubject

        override val refreshOutputs: PublishSubject<Unit>
            get() = retrySubject

        override val isLoading: Observable<Boolean>
            get() = loadingSubject
    }

    override val subjects: PrayerTimesViewModel.PrayerTimesSubjects = object : PrayerTimesViewModel.PrayerTimesSubjects {
        override val prayerTimes: PublishSubject<Pair<List<PrayerTimeModel>, Int?>>
            get() = prayerTimesInputSubject

        override val refreshes: PublishSubject<Unit>
            get() = retrySubject

        override val toggles: PublishSubject<Boolean>
            get() = loadingSubject
    }

    override val output: ReplaySubject<PrayerTimesViewModel.Output>
        get() = outputSubject

    override fun handleEvent(viewEvent: PrayerTimesViewModel.ViewEvents): Disposable {
        // Replaces the composite on each call, so each call builds a fresh set of subscriptions.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.pressNotificationIcon.subscribe({
            outputSubject.onNext(PrayerTimesViewModel.Output.PrayerTimeSelected(it))
        }, {
            // errors are ignored
        }))

        // Each list pushed in first sets loading to false and then is republished on prayerTimes,
        // so loadingState subscribers get false before the list arrives.
        compositeDisposable.add(subjects.prayerTimes.subscribe({
            loadingSubject.onNext(false)
            prayerTimesSubject.onNext(it)
        }, {
            // errors are ignored
        }))

        // Retry presses go into retrySubject, which is also refreshOutputs, so a press reaches the
        // view's refresh handler.
        compositeDisposable.add(
            viewEvent.pressRetryButton
                .bindTo(retrySubject)
        )
        return compositeDisposable
    }
}
