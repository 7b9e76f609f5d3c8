package com.obleno.common

import android.content.Context
import com.ad.core.AdSDK
import com.ad.core.analytics.AnalyticsCollector

/**
 * The application context shared by the SDK's modules: the one OblenoSDK.initialize stored in
 * AdSDK; null before that.
 */
object CommonContext {
    val context: Context?
        get() = AdSDK.applicationContext
    val analytics: AnalyticsCollector?
        get() = AdSDK.analytics
}
