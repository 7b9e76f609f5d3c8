package my.com.fendavel.radiox.core.services.analytics

import android.app.Activity

/**
 * App lifecycle events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface AppAnalytics {
    fun onAppBackground() {}
    fun onAppForeground() {}
    fun trackSuspend() {}
    fun onDeeplinkLaunch(activity: Activity) {}
    /** The splash screen could not be shown. */
    fun trackLaunchError() {}
}
