/*
 * Declares the contract between the Qibla screen and its view model. The view passes its event
 * streams through QiblaViewEvents into bindEvents. It reads screen data from state and one-off
 * navigation requests from output. The state adds alert dialogs, sponsor prayer times, ad config
 * and a heading in degrees to the inherited location outputs. The events add sensor availability,
 * back and settings clicks to the inherited location inputs.
 */
package my.com.fendavel.radiox.presentation.screens.qibla

import app.ads.AdConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.base.locations.LocationViewInputs
import my.com.fendavel.radiox.presentation.screens.base.locations.LocationViewOutputs

interface QiblaViewModel : ScreenContract {

    //=========================================================================================
    // UI Events
    //=========================================================================================

    sealed class QiblaOutput : ScreenContract.Marker {
        object OpenSettings : QiblaOutput()
        object Dismissed : QiblaOutput()
    }

    //=========================================================================================
    // Outputs
    //=========================================================================================

    val output: Observable<QiblaOutput>

    //=========================================================================================
    // States
    //=========================================================================================

    interface QiblaViewState : LocationViewOutputs {

        val alertDialogs: Observable<AlertDialogModel>

        val sponsorPrayerTimes: Observable<SponsorPrayerTimesModel>

        val analyticsEvents: Observable<AdConfig>

        // Heading in degrees for the view to draw.
        val azimuthDegrees: Observable<Float>
    }

    val state: QiblaViewState

    //=========================================================================================
    // Events
    //=========================================================================================

    interface QiblaViewEvents : LocationViewInputs {

        /**
         * Lets the view report that the compass sensors cannot be used, so the view model can
         * respond through its state.
         */
        fun onSensorUnavailable(): Observable<Unit>

        fun isCompassAvailable(): Observable<Boolean>

        fun onBack(): Observable<Unit>

        fun onSettingsClick(): Observable<Unit>
    }

    /**
     * Connects the given input streams to the view model. The caller keeps the returned Disposable
     * to end that binding.
     */
    fun bindEvents(inputs: QiblaViewEvents): Disposable

    //=========================================================================================
    // Marker for Qibla Events
    //=========================================================================================

    interface QiblaEvent
}
