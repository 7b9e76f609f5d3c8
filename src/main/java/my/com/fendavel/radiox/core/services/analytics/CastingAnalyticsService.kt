/*
 * Declares six casting-lifecycle events; AbstractAnalyticsTracker gives each one an empty
 * override.
 */
package my.com.fendavel.radiox.core.services.analytics

interface CastingAnalyticsService : BaseTracker {
    fun trackCastingStart()
    fun trackCastingStop()
    fun trackCastingConnect()
    fun trackCastingDisconnect()
    fun trackCastingError()
    fun trackCastingReset()
}
