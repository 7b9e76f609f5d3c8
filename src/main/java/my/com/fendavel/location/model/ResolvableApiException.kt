package my.com.fendavel.location.model

import android.app.Activity
import android.content.IntentSender

import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsStatusCodes

/**
 * Wraps a Google Play services [com.google.android.gms.common.api.ResolvableApiException]
 * and exposes its cause, message and resolution.
 */
class ResolvableApiException(
    private val googleApiException: com.google.android.gms.common.api.ResolvableApiException?
) : Exception() {

    companion object {

        /**
         * Instance wrapping a resolution-required status with an empty message.
         */
        private val RESOLUTION_REQUIRED =
            ResolvableApiException(
                com.google.android.gms.common.api.ResolvableApiException(
                    Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "")
                )
            )
    }

    /**
     * Both values are taken once at construction from the wrapped exception, and both are null
     * when no Google exception is wrapped.
     */
    override val cause: Throwable? = googleApiException?.cause
    override val message: String? = googleApiException?.message

    @Throws(IntentSender.SendIntentException::class)
    fun startResolution(activity: Activity, requestCode: Int) {
        // Does nothing when no Google exception is wrapped. Otherwise the user's choice comes back
        // to the activity's onActivityResult under requestCode.
        googleApiException?.startResolutionForResult(activity, requestCode)
    }

    /**
     * When a app doesn't have location granted permisson
     */
    class NoLocationPermission : Throwable("Doesn't have location permisson")

    /**
     * When the location settings don't meet the request and can be resolved by the user.
     */
    class LocationSettingOff(
        exception: ResolvableApiException
    ) : Throwable("Location setting is off", exception)
}
