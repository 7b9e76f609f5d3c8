/*
 * Wraps an optional map of extra values; the map itself may be null.
 */
package com.ad.core.analytics

data class AnalyticsCustomData(
    val params: Map<String, Any?>?
)
