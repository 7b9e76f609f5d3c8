/*
 * Runs one current-location lookup for a screen and reports its progress and outcome through Rx
 * subjects that a view can observe. bindInputs subscribes to the view's permission, rationale and
 * settings events and routes them either to the abstract hooks or to fetchLocation. fetchLocation
 * calls the location service, sets the locating, locationEnabled and locationPermitted flags from
 * the result, and calls the matching hook. Subclasses decide what each hook does.
 */
package my.com.fendavel.radiox.presentation.screens.base.locations

import android.location.Location
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.location.model.ResolvableApiException
import my.com.fendavel.location.service.LocationService
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

abstract class BaseDefaultLocationViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: AnalyticsTracker,
    val locationService: LocationService
) : BaseViewModel(scheduler) {

    /**
     * Set to false when a fetch succeeds or a retry starts, and set to true whenever a fetch
     * fails, whatever the error.
     */
    var locating = false

    /**
     * Both flags are reset to false by bindInputs, and no other code here writes them.
     */
    var permissionRequested = false
    var settingsRequested = false

    /**
     * Holds the resolution taken from a LocationSettingOff error's cause. It keeps its last value
     * when a later error is of another kind.
     */
    var resolvableException: ResolvableApiException? = null

    /**
     * Starts as false so the non-null assertion in fetchLocation can read it before any request
     * has run. It is true while a request is in flight.
     */
    val loadingSubject = BehaviorSubject.createDefault(false)
    val locationSubject: BehaviorSubject<Location> = BehaviorSubject.create()
    val errorMessageSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * A PublishSubject, so a denial reaches only observers subscribed at that moment, unlike the
     * replaying BehaviorSubjects above.
     */
    val permissionDeniedSubject: PublishSubject<Unit> = PublishSubject.create()
    val settingsResolutionSubject: BehaviorSubject<ResolvableApiException> = BehaviorSubject.create()

    /**
     * Both start true and are set back to true at the start of every fetch result, so only the
     * latest error can clear one of them.
     */
    var locationEnabled = true
    var locationPermitted = true

    /**
     * The error hooks run before the flags for that error are cleared, so a hook that reads
     * locationPermitted or locationEnabled still sees true.
     */
    abstract fun onLocationPermissionMissing()
    abstract fun onLocationSettingOff()
    abstract fun onPermissionDenied()
    abstract fun onSettingsDenied()
    abstract fun onSettingsGranted()
    abstract fun onLocationServiceUnavailable()
    abstract fun onLocationError()
    abstract fun onLocationReceived(location: Location)

    /**
     * Clears locating and retries the lookup. It is reached from the permission result stream in
     * bindInputs.
     */
    open fun onPermissionGranted() {
        locating = false
        fetchLocation()
    }

    open fun onLocationServiceAvailable() {
        locating = false
        fetchLocation()
    }

    /**
     * Overlapping requests are blocked through loadingSubject, not through the locating flag.
     */
    protected fun fetchLocation() {
        // A request is already running.
        if (loadingSubject.value!!) return

        loadingSubject.onNext(true)

        // doFinally also runs when the subscription is disposed, so loadingSubject returns to
        // false even if the request is cancelled.
        compositeDisposable.add(locationService
            .getCurrentLocation()
            .compose(applySingleSchedulers<Location>())
            .doFinally { loadingSubject.onNext(false) }
            .subscribe({ location ->
                locationSubject.onNext(location)

                locating = false

                locationEnabled = true
                locationPermitted = true

                onLocationReceived(location)

                loadingSubject.onNext(false)
            }, { error ->
                loadingSubject.onNext(false)

                // Every failure marks locating true and first restores both flags to true. The
                // branch below then clears the one flag that applies.
                locating = true
                locationEnabled = true
                locationPermitted = true

                if (error is ResolvableApiException.NoLocationPermission) {
                    onLocationPermissionMissing()

                    locationPermitted = false
                    permissionDeniedSubject.onNext(Unit)

                } else if (error is ResolvableApiException.LocationSettingOff) {
                    onLocationSettingOff()

                    // The as? cast leaves null when the cause is not a ResolvableApiException, and
                    // then no resolution is emitted.
                    resolvableException = error.cause as? ResolvableApiException

                    locationEnabled = false
                    if (resolvableException != null) {
                        settingsResolutionSubject.onNext(resolvableException!!)
                    }

                } else {
                    onLocationError()
                    // An error with no localized message only triggers the hook and updates no
                    // stream.
                    error.localizedMessage?.let { errorMessageSubject.onNext(it) }
                }
            }))
    }

    /**
     * Replaces compositeDisposable, resets the request flags and subscribes to the four view
     * streams. The caller disposes the returned Disposable to stop them all, along with any fetch
     * added to it later.
     */
    open fun bindInputs(viewEvent: LocationViewInputs): Disposable {

        compositeDisposable = CompositeDisposable()

        permissionRequested = false
        settingsRequested = false

        // Only this stream logs its errors; errors on the other three are ignored.
        compositeDisposable.add(viewEvent.permissionResultEvents
            .subscribe({ result ->
                if (result) onPermissionGranted() else onPermissionDenied()
            }, { error -> AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString()) }))

        compositeDisposable.add(viewEvent.rationaleAcknowledgedEvents
            .subscribe({
                // Answers an acknowledged rationale by asking the view to show the location
                // permission rationale dialog.
                alertDialogSubject.onNext(AlertDialogModel.SHOW_RATIONALE_PERMISSION_LOCATION)
            }, { _ ->  }))

        compositeDisposable.add(viewEvent.settingsResultEvents
            .subscribe({ result ->
                if (result) onSettingsGranted() else onSettingsDenied()
            }, {_ -> }))

        // A true toggle retries the lookup through onLocationServiceAvailable.
        compositeDisposable.add(viewEvent.settingsToggleEvents
            .subscribe({ result ->
                if (result) onLocationServiceAvailable() else onLocationServiceUnavailable()
            }, {_ -> }))

        return compositeDisposable
    }
}
