/*
 * Contract between the prayer-times dialog and its view model. It defines the streams the fragment
 * renders, the streams it supplies, and the outputs a caller sees.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimesselection

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PrayerTimesSelectionViewModel:ScreenContract {

    interface PrayerTimesSelectionViewState {
        /**
         * Each emission pairs the full item list with the selected entry's id.
         */
        val prayerTimesData: Observable<Pair<List<PrayerTimesSelectionModel>,String>>
        val showsLocationHint: Observable<Boolean>
    }

    interface PrayerTimesSelectionViewEvent : ScreenContract.Signals {
        val pressListItem: Observable<PrayerTimesSelectionModel>
        val startEvents: Observable<Unit>
        val closeClicks: Observable<Unit>
    }

    sealed class PrayerTimesSelectionOutput : ScreenContract.Marker {

        object PrayerTimesSelectionDismissed : PrayerTimesSelectionOutput()

        /**
         * Carries the chosen item to whoever observes output.
         */
        class PrayerTimesSelectionItemSelected(val item: PrayerTimesSelectionModel) :
            PrayerTimesSelectionOutput()

    }

    interface PrayerTimesSelectionDataProvider {
        /**
         * Nullable, so a provider may expose no subject.
         */
        val data:PublishSubject<Pair<List<PrayerTimesSelectionModel>,String>>?
    }

    val viewState:PrayerTimesSelectionViewState
    /**
     * The caller owns the returned Disposable and must dispose it to stop receiving events.
     */
    fun subscribeViewEvents(viewEvent:PrayerTimesSelectionViewEvent): Disposable
    val dataProvider: PrayerTimesSelectionDataProvider
    val output: Observable<PrayerTimesSelectionOutput>
}
