/*
 * Drives a selection list screen from a list and a selected id, both fixed at construction.
 * subscribeViewEvents wires three view streams. A start event pushes a location-hint flag and then
 * the list with its selected id into the view state. A pressed item becomes an item-selected
 * output, and close or position events become a dismissed output. Outputs go through a one-item
 * replay subject, so a late subscriber still sees the latest one.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimesselection

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import my.com.fendavel.radiox.core.models.StateModel
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultPrayerTimesSelectionViewModel(
    schedulerProvider: SchedulerProvider
    , val list: List<PrayerTimesSelectionModel>
    , val selected: String
) : BaseViewModel(schedulerProvider), PrayerTimesSelectionViewModel {

    /**
     * A PublishSubject, so the view must subscribe to viewState before a start event arrives;
     * anything emitted earlier is lost.
     */
    val selectionSubject = PublishSubject.create<Pair<List<PrayerTimesSelectionModel>, String>>()
    private val closeSubject = PublishSubject.create<Boolean>()
    private val dataSubject = PublishSubject.create<Pair<List<PrayerTimesSelectionModel>, String>>()
    /**
     * Replays only the most recent output: after Dismissed and then ItemSelected, a new subscriber
     * receives just ItemSelected.
     */
    private val outputSubject = ReplaySubject.create<PrayerTimesSelectionViewModel.PrayerTimesSelectionOutput>(1)
    /**
     * Emits true when the first list entry is a StateModel, otherwise false.
     */
    val stateSubject = PublishSubject.create<Boolean>()

    override val viewState = object: PrayerTimesSelectionViewModel.PrayerTimesSelectionViewState{
        override val prayerTimesData: Observable<Pair<List<PrayerTimesSelectionModel>, String>>
            get() = selectionSubject

        override val showsLocationHint: Observable<Boolean>
            get() = stateSubject

    }

    /**
     * Exposes the subject itself rather than a read-only Observable, so other code can emit into
     * it.
     */
    override val dataProvider = object: PrayerTimesSelectionViewModel.PrayerTimesSelectionDataProvider {
        override val data: PublishSubject<Pair<List<PrayerTimesSelectionModel>, String>>
            get() = dataSubject
    }

    override val output: ReplaySubject<PrayerTimesSelectionViewModel.PrayerTimesSelectionOutput>
        get() = outputSubject

    /**
     * Each call replaces compositeDisposable with a new one and returns it; disposing the returned
     * value ends all three subscriptions made here.
     */
    override fun subscribeViewEvents(viewEvent: PrayerTimesSelectionViewModel.PrayerTimesSelectionViewEvent): Disposable {
        compositeDisposable = CompositeDisposable()
        // The close button and the back press lead to the same dismissed output.
        compositeDisposable.add(Observable.merge<Any>(viewEvent.closeClicks, viewEvent.position).map<PrayerTimesSelectionViewModel.PrayerTimesSelectionOutput> { PrayerTimesSelectionViewModel.PrayerTimesSelectionOutput.PrayerTimesSelectionDismissed }.bindTo(output))
        // Pushes the list, and whether it holds states, when the view asks for it; errors are ignored
        compositeDisposable.add(viewEvent.startEvents.subscribe({
            // With an empty list, list[0] throws. RxJava passes that to the empty error handler,
            // so neither subject emits and later start events are no longer received.
            stateSubject.onNext(list[0] is StateModel)
            // Re-sent on every start event, so each restart of the view gets the same list and
            // selection again.
            selectionSubject.onNext(Pair(list, selected))
        }, {}))
        // The pressed model is wrapped as it is; the selected id plays no part here.
        compositeDisposable.add(viewEvent.pressListItem.map<PrayerTimesSelectionViewModel.PrayerTimesSelectionOutput> { PrayerTimesSelectionViewModel.PrayerTimesSelectionOutput.PrayerTimesSelectionItemSelected(it) }.bindTo(output))
        return compositeDisposable
    }
}
