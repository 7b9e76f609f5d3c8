/*
 * Computes the compass bearing toward the Qibla for the Qibla screen and turns the screen's view
 * events into outputs for its coordinator. It overrides location callbacks of
 * BaseDefaultLocationViewModel, and onLocationReceived turns each location into a bearing pushed
 * on bearingSubject. Nothing is wired until bindEvents runs. It links compass availability to
 * fetchLocation and to the sponsor and ad streams, and maps back, position, sensor and settings
 * events onto the dialog and output subjects. The state object only exposes these subjects as
 * observables, so views see whatever the subjects emit.
 */
package my.com.fendavel.radiox.presentation.screens.qibla

import app.ads.AdConfig
import android.location.Location
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import kotlin.math.cos
import kotlin.math.sin
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.location.model.ResolvableApiException
import my.com.fendavel.location.service.LocationService
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.locations.BaseDefaultLocationViewModel
import schedulers.SchedulerProvider

class DefaultQiblaViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val analyticsService: AnalyticsTracker,
    private val deeplinkModel: DeeplinkModel,
    locationService: LocationService
) : BaseDefaultLocationViewModel(scheduler, analyticsService, locationService),
    QiblaViewModel {

    /**
     * PublishSubject, so a view that subscribes after a sponsor is pushed misses it. The bearing
     * and ad subjects below are BehaviorSubjects and replay their latest value to late
     * subscribers.
     */
    private val sponsorPrayerTimesSubject: PublishSubject<SponsorPrayerTimesModel> = PublishSubject.create<SponsorPrayerTimesModel>()
    private val bearingSubject: BehaviorSubject<Float> = BehaviorSubject.create()
    private val noSensorDialogSubject: PublishSubject<AlertDialogModel> = PublishSubject.create()
    private val adSubject: BehaviorSubject<AdConfig> = BehaviorSubject.create()

    /**
     * Holds one output, so a subscriber that attaches after an emission still receives the latest
     * Dismissed or OpenSettings.
     */
    override val output: ReplaySubject<QiblaViewModel.QiblaOutput> = ReplaySubject.createWithSize<QiblaViewModel.QiblaOutput>(1)

    private val emptyState = object : QiblaViewModel.QiblaEvent {}

    /**
     * A new wrapper object is built on each read, but every property returns one of the same
     * underlying subjects, so repeated reads see the same streams. locationEnabledStream and
     * isLoading both expose loadingSubject.
     */
    override val state: QiblaViewModel.QiblaViewState
        get() = object : QiblaViewModel.QiblaViewState {
            override val locationStream: Observable<Location>
                get() = locationSubject
            override val sponsorPrayerTimes: Observable<SponsorPrayerTimesModel>
                get() = sponsorPrayerTimesSubject
            override val azimuthDegrees: Observable<Float>
                get() = bearingSubject
            override val locationEnabledStream: Observable<Boolean>
                get() = loadingSubject
            override val errorMessageStream: Observable<String>
                get() = errorMessageSubject
            override val permissionDeniedStream: Observable<Unit>
                get() = permissionDeniedSubject
            override val analyticsEvents: Observable<AdConfig>
                get() = adSubject
            override val alertDialogs: Observable<AlertDialogModel>
                get() = noSensorDialogSubject
            // Unlike alertDialogs, this merges the base class's alertDialogSubject with the
            // no-sensor dialogs, so one subscriber receives both kinds.
            override val alertDialogStream: Observable<AlertDialogModel>
                get() = Observable.merge(alertDialogSubject, noSensorDialogSubject)
            override val isLoading: Observable<Boolean>
                get() = loadingSubject
            override val resolvableExceptionStream: Observable<ResolvableApiException>
                get() = settingsResolutionSubject
        }

    // Initial great-circle bearing from the current location to the Kaaba, in degrees clockwise from north.
    private fun computeQiblaBearing(location: Location) {
        val destLat = 21.422487
        val destLong = 39.826206

        val currLat = location.latitude
        val currLong = location.longitude

        // lat1 is the destination and lat2 the current point. The double negation reduces lng to
        // destLong minus currLong.
        val lat1 = Math.toRadians(destLat)
        val lat2 = Math.toRadians(currLat)
        val lng = Math.toRadians(-currLong - (-destLong))

        // atan2 returns an angle in -π..π. Example: for a point on the same longitude south of the
        // destination, lng is 0, so the first argument is 0 and the second equals sin(lat1 -
        // lat2), which is positive, giving 0, due north.
        val az = Math.atan2(
            sin(lng) * cos(lat1),
            cos(lat2) * sin(lat1) - sin(lat2) * cos(lat1) * cos(lng)
        )
        // Shifts negative angles into 0..360. For example, -30 becomes 330 % 360 = 330, while 45
        // becomes 405 % 360 = 45.
        val result = (Math.toDegrees(az) + 360) % 360
        bearingSubject.onNext(result.toFloat())
    }

    override fun onLocationError() {

    }

    private fun onCloseRequested() {

    }

    private fun onSponsorChanged() {

    }

    override fun onLocationPermissionMissing() {

    }

    override fun onLocationSettingOff() {

    }

    private fun onBackRequested() {

    }

    private fun onRetryRequested() {

    }

    private fun onRefreshRequested() {

    }

    /**
     * OpenSettings makes the coordinator open app settings.
     */
    override fun onSettingsGranted() {
        onCloseRequested()
        output.onNext(QiblaViewModel.QiblaOutput.OpenSettings)
    }

    /**
     * Each location update recomputes the bearing and pushes it to azimuthDegrees subscribers.
     */
    override fun onLocationReceived(location: Location) {
        computeQiblaBearing(location)
    }

    /**
     * This method, onSettingsDenied and onLocationServiceUnavailable each end the screen by
     * emitting Dismissed, which QiblaCoordinator handles by finishing the flow.
     */
    override fun onPermissionDenied() {
        onBackRequested()
        output.onNext(QiblaViewModel.QiblaOutput.Dismissed)
    }

    override fun onSettingsDenied() {
        onRetryRequested()
        output.onNext(QiblaViewModel.QiblaOutput.Dismissed)
    }

    override fun onLocationServiceUnavailable() {
        onRefreshRequested()
        output.onNext(QiblaViewModel.QiblaOutput.Dismissed)
    }

    override fun bindEvents(viewEvent: QiblaViewModel.QiblaViewEvents): Disposable {
        // The disposable from the base bindings goes into a fresh CompositeDisposable that
        // replaces the inherited field. Every subscription below is added to it, and it is
        // returned, so disposing the result stops all of them.
        val disposable = super.bindInputs(viewEvent)
        compositeDisposable = CompositeDisposable()
        disposable.addTo(compositeDisposable)

        // Each compass-availability emission, true or false, triggers a location fetch. Errors on
        // this stream are swallowed.
        compositeDisposable.add(
            viewEvent.isCompassAvailable()
                .subscribe(
                    { onSponsorChanged(); fetchLocation() },
                    {}
                )
        )

        // flatMap with a result selector pairs each compass value with each sponsor config from
        // that request. Configs with isEnabled false are dropped, so neither the sponsor stream
        // nor the ad stream emits for them.
        compositeDisposable.add(
            viewEvent.isCompassAvailable()
                .flatMap(
                    { configRepository.getSponsorPrayerTimes() },
                    BiFunction { isCompassAvailable: Boolean, sponsor: SponsorPrayerTimesModel -> Pair(isCompassAvailable, sponsor) }
                )
                .filter { it.second.isEnabled }
                .subscribe { (isCompassAvailable, sponsorPrayerTimesModel) ->
                    sponsorPrayerTimesSubject.onNext(sponsorPrayerTimesModel)
                    // The two items differ only in the fifth positional argument: 4 when the
                    // compass is available and 0 otherwise.
                    val ad = if (isCompassAvailable) {
                        Advertisement.AdvertisementItem(
                            enable = true,
                            adUnitId = sponsorPrayerTimesModel.adUnit,
                            interval = sponsorPrayerTimesModel.adInterval,
                            0.0,
                            4,
                            adUnitIdHuawei = sponsorPrayerTimesModel.adUnitHuawei)
                    } else {
                        Advertisement.AdvertisementItem(
                            enable = true,
                            adUnitId = sponsorPrayerTimesModel.adUnit,
                            interval = sponsorPrayerTimesModel.adInterval,
                            0.0,
                            0,
                            adUnitIdHuawei = sponsorPrayerTimesModel.adUnitHuawei)
                    }
                    // Because adSubject is a BehaviorSubject, a view that subscribes later still
                    // receives this latest ad.
                    adSubject.onNext(ad)
                }
        )

        // Position events are mapped to Unit only so they can merge with back events. Both kinds
        // become Dismissed on output.
        compositeDisposable.add(
            Observable.merge(viewEvent.onBack(), viewEvent.position.map { }).map<QiblaViewModel.QiblaOutput> {
                QiblaViewModel.QiblaOutput.Dismissed
            }.bind(output)
        )

        // Every report of a missing sensor emits the no-sensor dialog event again.
        compositeDisposable.add(viewEvent.onSensorUnavailable()
            .subscribe({ noSensorDialogSubject.onNext(AlertDialogModel.SHOW_NO_SENSOR_DIALOG) }, {})
        )

        compositeDisposable.add(
            viewEvent.onSettingsClick()
                .subscribe({
                    // The flag is cleared before onSettingsGranted emits OpenSettings.
                    settingsRequested = false
                    onSettingsGranted()
                }, {})
        )

        return compositeDisposable
    }
}
