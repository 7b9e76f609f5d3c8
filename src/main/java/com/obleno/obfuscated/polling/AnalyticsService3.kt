/*
 * Keeps one polling collector for time outside ad breaks and a map of per-manager collectors, and
 * keeps the outside one active only while none of the mapped ones is. initialize registers a
 * listener with ModuleManager, then builds the outside collector once advertising settings arrive,
 * so it stays null until then. cleanup tears down both kinds of collector and unregisters the
 * listener. Access to the map is guarded by locking on the map itself.
 */
package com.obleno.obfuscated.polling

import androidx.annotation.VisibleForTesting
import com.ad.core.AdvertisementSettings
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleManager

/**
 * This class keeps track of the PollingCollector objects.
 */
class AnalyticsService3 {
    enum class AdBreakState {
        OUTSIDE_AD_BREAK, INSIDE_AD_BREAK
    }

    @VisibleForTesting
    internal var outsidePollingCollector: PollingCollector? = null

    @VisibleForTesting
    internal val pollingCollectorMap: MutableMap<AdBaseManagerForModules, PollingCollector> = mutableMapOf()

    private val pollingCollectorListener: ModuleManagerListener = ModuleManagerListener(this)

    // The outside-ad-break collector is active only while no ad-break collector is active.
    private fun updateOutsidePollingCollectorState() {
        synchronized(pollingCollectorMap) {
            // all() is true on an empty map, so with no ad-break collectors the outside collector
            // is active.
            val active = pollingCollectorMap.values.all { !it.active }
            outsidePollingCollector?.active = active
        }
    }

    fun initialize(callback: (() -> Unit)?) {

        ModuleManager.add(pollingCollectorListener)
        AdvertisementSettings.getAdvertisingSettings { installationId, limitAdTracking ->

            outsidePollingCollector = PollingCollector(
                null,
                installationId,
                limitAdTracking,
                AdBreakState.OUTSIDE_AD_BREAK
            )
            // Recomputed here because the map may already hold active collectors by the time the
            // settings callback runs.
            updateOutsidePollingCollectorState()

            // Fires only after the settings arrive, not when initialize returns.
            callback?.invoke()
        }
    }

    fun cleanup() {
        outsidePollingCollector?.cleanup()
        outsidePollingCollector = null
        ModuleManager.remove(pollingCollectorListener)
        synchronized(pollingCollectorMap) {
            pollingCollectorMap.forEach { (_, pollingCollector) ->
                pollingCollector.cleanup()
            }
        }
    }
}
