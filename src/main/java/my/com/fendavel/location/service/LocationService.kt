package my.com.fendavel.location.service

import android.location.Location

import io.reactivex.Single
/**
 * The contract API provided by the Location component
 */
interface LocationService {

    /**
     * @return emits true when the fine location permission is granted, otherwise false
     */
    fun hasLocationPermission(): Single<Boolean>

    /**
     * Emits the current location. Fails with a
     * [my.com.fendavel.location.model.ResolvableApiException.LocationSettingOff] if the user can
     * resolve the location settings, or with
     * [my.com.fendavel.location.model.ResolvableApiException.NoLocationPermission] without permission.
     */
    fun getCurrentLocation(): Single<Location>

}
