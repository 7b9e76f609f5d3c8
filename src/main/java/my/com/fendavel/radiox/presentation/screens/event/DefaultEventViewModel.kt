/*
 * Routes view events through Rx subjects. bindViewEvents subscribes to the view's streams, turning
 * button presses into EventAction values on a replaying output and back presses into backSubject
 * emissions. Values the view pushes into subjects() are forwarded to internal subjects, which
 * inputs() exposes as positions and titles. bindViewEvents must run before the view pushes
 * anything, because PublishSubjects drop values that arrive with no subscriber.
 */
package my.com.fendavel.radiox.presentation.screens.event

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultEventViewModel(
    scheduler: SchedulerProvider,
    eventAnalyticsService: ScreenEventTracker
) : BaseViewModel(scheduler),
    EventViewModel {

    private val analyticsService = eventAnalyticsService

    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val backSubject = PublishSubject.create<Unit>()
    private val pageSubject = PublishSubject.create<Int>()
    private val positionSubject = PublishSubject.create<Int>()
    private val searchSubject = PublishSubject.create<String>()
    private val inputSubject = PublishSubject.create<String>()
    private val refreshSubject = PublishSubject.create<Unit>()
    private val retrySubject = PublishSubject.create<Unit>()
    /**
     * Holds only the latest action and replays it to each new subscriber, so an observer that
     * subscribes after an emission still receives it.
     */
    private val outputSubject = ReplaySubject.createWithSize<EventViewModel.EventAction>(1)

    private val viewOutputs = object : EventViewModel.EventSubjects {
        override fun unitSubject(): PublishSubject<Unit> = refreshSubject

        override fun stringSubject(): PublishSubject<String> = searchSubject

        override fun intSubject(): PublishSubject<Int> = positionSubject
    }

    override val output: ReplaySubject<EventViewModel.EventAction>
        get() = outputSubject

    override fun bindViewEvents(viewEvent: EventViewModel.EventViewEvents): Disposable {
        // Each call replaces the composite held by the base class without disposing the earlier
        // one, so the caller owns the returned instance and must dispose it.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.screenAppears()
                .subscribe(
                    {},
                    {}
                )
        )

        compositeDisposable.add(
            Observable.merge(viewEvent.navigateBack(), viewEvent.backPresses())
                .subscribe {
                    backSubject.onNext(Unit)
                }
        )

        compositeDisposable.add(
            viewEvent.pressQrInstruction()
                .map<EventViewModel.EventAction> {
                    EventViewModel.EventAction.ShowQrInstruction
                }.bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.pressScanQr()
                .map<EventViewModel.EventAction> {
                    // Tracking runs inside map, once per search query, before the scan action is
                    // emitted.
                    analyticsService.trackScreenView(it)
                    EventViewModel.EventAction.ScanQr
                }.bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.closeClicks()
                .map<EventViewModel.EventAction> {
                    EventViewModel.EventAction.Close
                }.bindTo(output)
        )

        compositeDisposable.add(
            subjects().intSubject()
                .subscribe(
                    { pageSubject.onNext(it) },
                    {}
                )
        )

        compositeDisposable.add(
            subjects().stringSubject()
                .subscribe(
                    { inputSubject.onNext(it) },
                    {}
                )
        )

        compositeDisposable.add(
            subjects().unitSubject()
                .subscribe(
                    { retrySubject.onNext(Unit) },
                    {}
                )
        )

        return compositeDisposable
    }

    /**
     * Each call builds a new wrapper, but every wrapper returns the same subjects, so all
     * subscribers see the same relayed values.
     */
    override fun inputs(): EventViewModel.EventInputs = object : EventViewModel.EventInputs {
        override fun positions(): Observable<Int> {
            return pageSubject
        }

        override fun readyEvents(): Observable<Unit> {
            return backSubject
        }

        override fun titles(): Observable<String> {
            return inputSubject
        }
    }

    /**
     * Always returns the same instance, so the view's pushes and the relays set up in
     * bindViewEvents use the same subjects.
     */
    override fun subjects(): EventViewModel.EventSubjects = viewOutputs
}
