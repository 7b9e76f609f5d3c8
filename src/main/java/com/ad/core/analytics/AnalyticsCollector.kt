/*
 * Defines a sink that fans analytics events out to registered connectors, with severity levels
 * ranked by an integer.
 */
package com.ad.core.analytics

import kotlin.math.sign

interface AnalyticsCollector {
    fun add(connector: AnalyticsConnector)
    fun remove(connector: AnalyticsConnector)
    fun log(event: AnalyticsEvent)

    enum class Level(val rawValue: String, private val rawValueInt: Int) {
        NONE("none", 0),
        ERROR("error", 1),
        INFO("info", 2);

        // Returns -1, 0 or 1 by rank; INFO.compare(ERROR) gives (2 - 1).sign = 1.
        fun compare(other: Level): Int = (rawValueInt - other.rawValueInt).sign
    }
}
