// Stand-in for the ad SDK's com.obleno.common.analytics.defaultAnalyticsParams, which the tree
// lacks: the parameters every SDK analytics event starts with.
package com.obleno.common.analytics

import com.ad.core.SdkCore

fun defaultAnalyticsParams(): Map<String, Any?> =
    mapOf("appState" to if (SdkCore.isInForeground()) "fg" else "bg")
