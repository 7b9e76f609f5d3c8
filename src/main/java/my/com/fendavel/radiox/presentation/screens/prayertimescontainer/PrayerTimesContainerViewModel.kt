/*
 * Declares the contract between the prayer-times container fragment and its view model. The view
 * hands all its user events over as one PrayerTimesContainerEvents object to bindViewEvents and
 * keeps the returned Disposable. The view model answers with continuous UI state through bindings
 * and with one-off screen outputs through output. The subjects expose PublishSubjects through
 * which items can be pushed to the view model.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import app.ads.AdConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import my.com.fendavel.radiox.core.models.SponsorBrandAlignment
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.base.locations.LocationViewInputs
import my.com.fendavel.radiox.presentation.screens.base.locations.LocationViewOutputs

interface PrayerTimesContainerViewModel :
    ScreenContract {

    /**
     * These are PublishSubjects, so an item pushed before anything subscribes is not replayed to
     * later subscribers.
     */
    val subjects: PrayerTimesContainerSubjects
    val bindings: PrayerTimesContainerBindings

    /**
     * The caller keeps the returned Disposable to end the binding made for this set of events.
     */
    fun bindViewEvents(viewEvent: PrayerTimesContainerViewModel.PrayerTimesContainerEvents): Disposable

    val output: Observable<PrayerTimesContainerViewModel.PrayerTimesContainerOutput>

    interface PrayerTimesContainerSubjects {
        val unitSubject: PublishSubject<Unit>
        val prayerTimeSubject: PublishSubject<PrayerTimeModel>
        val selectionSubject: PublishSubject<PrayerTimesSelectionModel>
    }

    /**
     * Extends LocationViewInputs, so the same object supplies both the location events and the
     * container's own events.
     */
    interface PrayerTimesContainerEvents : LocationViewInputs {
        fun onQiblaClick(): Observable<Unit>
        fun onPressBack(): Observable<Unit>

        fun pressShareButton(): Observable<Pair<String, String>>

        fun startScreen(): Observable<Pair<Boolean, Boolean>>
        fun onAlertAccepted(): Observable<AlertDialogModel>
        fun onTabSelected(): Observable<Int>

        fun onStatesClick(): Observable<Unit>

        fun onAlertDismissed(): Observable<AlertDialogModel>
        fun onZonesClick(): Observable<Unit>
        fun onRefresh(): Observable<Unit>

    }

    /**
     * Extends LocationViewOutputs. isLoading is redeclared with override, so it is an inherited
     * member, listed here again with the same type.
     */
    interface PrayerTimesContainerBindings : LocationViewOutputs {
        val brandAlignment: Observable<SponsorBrandAlignment?>
        val navigateBack: Observable<Unit>
        val prayerTimeClick: Observable<Pair<PrayerTimeModel, Int>>

        val isVisible: Observable<Boolean>
        val timeText: Observable<String>
        val label: Observable<String>
        val dateText: Observable<String>
        val countryName: Observable<String>
        val accentColor: Observable<Int>

        val shareData: Observable<AdConfig>
        val selectedIndex: Observable<Int>
        override val isLoading: Observable<Boolean>

        val prayerTimeSelection: Observable<Pair<PrayerTimeModel, Int>>

        val header: Observable<String>
        val title: Observable<String>
        val subtitle: Observable<String>
        val alert: Observable<AlertDialogModel>
    }

    /**
     * Every output is a ScreenContract.Marker. Because the class is sealed, a when over it can
     * cover every case without an else branch.
     */
    sealed class PrayerTimesContainerOutput : ScreenContract.Marker {

        /**
         * Outputs that carry no data are objects, so each is one shared instance. Outputs that
         * carry data are classes, built anew each time they are emitted.
         */
        object ShowQiblaOutput : PrayerTimesContainerOutput()

        object LoadingFailedOutput : PrayerTimesContainerOutput()

        object LoadingStartedOutput : PrayerTimesContainerOutput()

        class OpenUrlOutput(val url: String, val appName: String) : PrayerTimesContainerOutput()

        /**
         * Today's and tomorrow's prayers come as separate lists. accentColor is null until the
         * sponsor has loaded.
         */
        class PrayerTimesLoadedOutput(val todayPrayers: List<PrayerTimeModel>,
                                      val tmrwPrayers: List<PrayerTimeModel>, val accentColor: Int?) : PrayerTimesContainerOutput()

        /**
         * Both fields are nullable, so a consumer must handle a missing list and a missing
         * selected id.
         */
        class ShowSelectionOutput(val data: List<PrayerTimesSelectionModel>?, val selectedId: String?) : PrayerTimesContainerOutput()

        object OpenAppSettingsOutput : PrayerTimesContainerOutput()

        object OpenNotificationSettingsOutput : PrayerTimesContainerOutput()

        object BackOutput : PrayerTimesContainerOutput()
    }
}
