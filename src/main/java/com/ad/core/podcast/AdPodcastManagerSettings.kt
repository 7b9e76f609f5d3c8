/*
 * Immutable settings holding an optional ad player and an optional set of download conditions,
 * built only through Builder, whose setters return the builder for chaining; values never set stay
 * null.
 */
package com.ad.core.podcast

import com.ad.core.adBaseManager.AdPlayer

class AdPodcastManagerSettings private constructor(val adPlayerInstance: AdPlayer?, val conditions: Set<DownloadCondition>?)
{
    /**
     * The download conditions are left out of the string.
     */
    override fun toString(): String {
        return "AdPodcastManagerSettings (adPlayerInstance = $adPlayerInstance)"
    }

    class Builder {

        var adPlayerInstance: AdPlayer? = null
            private set
        var conditions: Set<DownloadCondition>? = null
            private set

        fun adPlayerInstance(adsPlayerInstance: AdPlayer): Builder {
            this.adPlayerInstance = adsPlayerInstance
            return this
        }

        fun withDownloadConditions(conditions: Set<DownloadCondition>): Builder {
            this.conditions = conditions
            return this
        }

        fun build(): AdPodcastManagerSettings {
            // Each call makes a new settings object from the builder's current values.
            return AdPodcastManagerSettings(adPlayerInstance,conditions)
        }
    }
}
