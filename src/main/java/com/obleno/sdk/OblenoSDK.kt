package com.obleno.sdk

import android.content.Context
import com.ad.core.AdSDK
import com.obleno.common.log.DefaultLogger
import com.obleno.core.streaming.AfrConfig

/**
 * Entry point of the ad SDK: the host app initializes it at start and sets the AFR endpoint.
 */
object OblenoSDK {
    /** The AFR endpoint used for companion ads of streams; null when none is set. */
    @JvmStatic
    var afrConfig: AfrConfig? = null
        private set

    val isInitialized: Boolean
        get() = AdSDK.applicationContext != null

    @JvmStatic
    fun initialize(context: Context) {
        AdSDK.initialize(context)
        DefaultLogger.i("OblenoSDK", "initialized for ${AdSDK.applicationName}")
    }

    @JvmStatic
    fun setAfrConfig(config: AfrConfig?) {
        afrConfig = config
    }
}
