package my.com.fendavel.location.service

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper

import app.time.PermissionHelper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

import my.com.fendavel.location.model.ResolvableApiException

import io.reactivex.Single
import io.reactivex.SingleEmitter
class GoogleLocationService(private val context: Context) : BaseLocationService(context) {

    companion object {
        private fun fusedClientOf(service: GoogleLocationService): FusedLocationProviderClient =
            service.fusedClient

        private fun <T> onSuccessCallback(callback: (locationSettings: T) -> Unit, value: T) = callback(value)

        /**
         * Requests location updates with [request] and emits the first location received,
         * removing the updates afterwards.
         */
        @SuppressLint("MissingPermission")
        private fun emitLocationUpdates(
            service: GoogleLocationService,
            request: LocationRequest,
            emit: SingleEmitter<Location>
        ) {
            val locationUpdatesCallback = object : LocationCallback() {
                // A null result is ignored, so updates keep running until a non-null result
                // arrives.
                override fun onLocationResult(updatedLoc: LocationResult) {
                    updatedLoc?.let {
                        // Updates are removed before emitting so that only the first location
                        // reaches the emitter.
                        fusedClientOf(service).removeLocationUpdates(this)
                        // getLastLocation is the most recent location in the delivered batch.
                        emit.onSuccess(it.getLastLocation())
                    }
                }
            }
            // The callback runs on the main looper, so the location is emitted on the main thread.
            fusedClientOf(service)
                .requestLocationUpdates(
                    request, locationUpdatesCallback,
                    Looper.getMainLooper()
                )
            emit.setCancellable { fusedClientOf(service).removeLocationUpdates(locationUpdatesCallback) }
        }

        private fun onFailureCallback(emit: SingleEmitter<Unit>, exception: Exception) {
            if (exception is com.google.android.gms.common.api.ResolvableApiException)
                // The Google exception is wrapped in the model exception so callers can later
                // start the resolution from the LocationSettingOff cause.
                emit.onError(ResolvableApiException.LocationSettingOff(ResolvableApiException(exception)))
            else emit.onError(exception)
        }

        private fun toSingle(callback: (Unit) -> Single<Location>, value: Unit) = callback(value)

        private fun checkSettingsAndEmit(
            service: GoogleLocationService,
            request: LocationRequest, emit: SingleEmitter<Unit>
        ) {
            // Without the fine location permission, no settings check is made and the emitter
            // fails at once.
            if (PermissionHelper.hasPermission(
                    service.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                val builder = LocationSettingsRequest.Builder().addLocationRequest(request)
                // before returning location, it will try to ensure if the given location-setting
                // is available to satisfy the needs of this [app]
                val settingsClient: SettingsClient = LocationServices.getSettingsClient(service.context)
                // the result of this first check is not observed
                settingsClient.checkLocationSettings(builder.build())
                // Only the outcome of this request drives the emitter.
                val task: Task<LocationSettingsResponse> = settingsClient.checkLocationSettings(builder.build())
                task
                    // the settings (states) can be satisfied
                    .addOnSuccessListener {
                        // The settings response is discarded and only Unit is emitted.
                        onSuccessCallback({ emit.onSuccess(Unit) }, it)
                    }
                    // the settings (states) can be satisfied by directing to Settings
                    // required by the [app], thus emits a [ResolvableApiException.LocationSettingOff]
                    .addOnFailureListener { onFailureCallback(emit, it) }
            } else {
                emit.onError(ResolvableApiException.NoLocationPermission())
            }
        }
    }

    // Lazily created fused location client.
    private var cachedClient: FusedLocationProviderClient? = null

    /**
     * The client is created on first access and reused afterwards.
     */
    private val fusedClient: FusedLocationProviderClient
        get() = cachedClient ?: LocationServices.getFusedLocationProviderClient(context)
            .also { cachedClient = it }

    /**
     * Location updates are requested only after the settings check succeeds, and both steps use
     * the same request. For example, with a 10000 ms interval and a 2000 ms fastest interval, the
     * first fix may arrive within about 2 s when another app is already receiving updates.
     */
    override fun getCurrentLocation(): Single<Location> =
        createLocationRequest().let { request ->
            checkLocationSetting(request)
                .flatMap { toSingle({ Single.create { emitLocationUpdates(this, request, it) } }, it) }
        }

    /**
     * Builds a high accuracy [LocationRequest] with a 10 s interval and a 2 s fastest interval.
     */
    private fun createLocationRequest(): LocationRequest =
        LocationRequest.create()
            .setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY
            ).setInterval(10000) // 10 sec.
            .setFastestInterval(2000) // 2 sec.

    /**
     * Emits once the location settings satisfy [locationRequest]. Fails with
     * [ResolvableApiException.NoLocationPermission] without the location permission, or with
     * [ResolvableApiException.LocationSettingOff] when the settings can be resolved by the user.
     */
    private fun checkLocationSetting(locationRequest: LocationRequest): Single<Unit> =
        Single.create { checkSettingsAndEmit(this, locationRequest, it) }

}
