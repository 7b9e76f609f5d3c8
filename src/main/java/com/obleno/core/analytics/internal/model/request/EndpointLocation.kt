/*
 * Builds a location record that tries to fill itself from the device as soon as it is constructed.
 * It needs the SDK's application context and fine-location permission, picks the most accurate
 * last known fix from enabled providers, and reverse-geocodes that fix into postal code, city,
 * region and country code. Any exception ends the attempt quietly and leaves whatever was already
 * assigned. Every construction repeats this work, including instances created while reading JSON.
 */
package com.obleno.core.analytics.internal.model.request

import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.common.extension.limitToDecimals
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndpointLocation {

    @Json(name = "Latitude") var latitude: Double? = null
    @Json(name = "Longitude") var longitude: Double? = null
    @Json(name = "PostalCode") var postalCode: String? = null
    @Json(name = "City") var city: String? = null
    @Json(name = "Region") var region: String? = null
    @Json(name = "Country") var country: String? = null

    init {
        try {
            val context = AdSDK.applicationContext

            if (context != null) {
                val permission = "android.permission.ACCESS_FINE_LOCATION"
                val res = PermissionUtils.checkSelfPermission(context, permission)

                if (res == PackageManager.PERMISSION_GRANTED) {
                    val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    if (manager != null) {
                        // getProviders(true) lists only enabled providers, and a provider with no
                        // cached fix is skipped, so an empty or fix-less list leaves every field
                        // null.
                        val providers = manager.getProviders(true)

                        var currentLocation: Location? = null

                        // keep the most accurate last known location across enabled providers
                        for (provider in providers) {
                            val bestLocation = manager.getLastKnownLocation(provider) ?: continue
                            // Android's accuracy is an estimated radius in meters, so the smaller
                            // value wins; on a tie the earlier provider stays.
                            if (currentLocation == null || bestLocation.accuracy < currentLocation.accuracy) {
                                currentLocation = bestLocation
                            }
                        }

                        if (currentLocation != null) {
                            val decimalNumber = 1
                            // Only the stored coordinates go through limitToDecimals with 1; the
                            // geocoder below still gets the full-precision fix.
                            latitude = currentLocation.latitude.limitToDecimals(decimalNumber)
                            longitude = currentLocation.longitude.limitToDecimals(decimalNumber)

                            val geocoder = Geocoder(context)
                            val maxResults = 1

                            // This synchronous lookup can block or throw, for example with no
                            // network, and a throw here keeps latitude and longitude set while the
                            // four place fields stay null.
                            @Suppress("DEPRECATION")
                            val place = geocoder.getFromLocation(
                                currentLocation.latitude,
                                currentLocation.longitude,
                                maxResults
                            )?.firstOrNull()

                            postalCode = place?.postalCode
                            city = place?.locality
                            region = place?.adminArea
                            country = place?.countryCode
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // location is optional; fields stay unset
        }
    }
}
