package com.ad.core

import android.content.Context
import com.ad.core.analytics.AnalyticsCollector

/**
 * Process-wide state of the ad SDK in the app's main process, set by OblenoSDK.initialize.
 */
object AdSDK {
    @JvmStatic
    var applicationContext: Context? = null
        internal set

    /** Where the SDK's analytics events go; none is set in this build. */
    var analytics: AnalyticsCollector? = null
        internal set

    /** Label of the host application, as shown by the launcher. */
    val applicationName: String
        get() = applicationContext?.let { it.applicationInfo.loadLabel(it.packageManager).toString() } ?: ""

    internal fun initialize(context: Context) {
        applicationContext = context.applicationContext ?: context
    }
}
