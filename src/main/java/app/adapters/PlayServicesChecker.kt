/*
 * Reports whether Google Play services on the device can be used now. Any result other than
 * SUCCESS, such as missing or out of date, gives false.
 */
package app.adapters

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker {
    companion object {
        fun isGooglePlayAvailable(context: Context): Boolean {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }
    }
}
