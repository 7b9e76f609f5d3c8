package com.ad.core

import android.content.Context

/**
 * Process-wide state of the ad SDK in the app's main process, set by OblenoSDK.initialize.
 */
object AdSDK {
    @JvmStatic
    var applicationContext: Context? = null
        internal set

    /** Label of the host application, as shown by the launcher. */
    val applicationName: String
        get() = applicationContext?.let { it.applicationInfo.loadLabel(it.packageManager).toString() } ?: ""

    internal fun initialize(context: Context) {
        applicationContext = context.applicationContext ?: context
    }
}
