// Stand-in for the ad SDK's com.ad.core.adManager.AdManager, which the tree lacks: an ad break (the
// audio ad stream that the playback service pauses while the radio plays). No ad is ever served,
// so a break holds no ads.
package com.ad.core.adManager

import com.ad.core.adBaseManager.AdPlayer
import com.ad.core.macro.MacroContext

interface AdManager {
    val ads: List<Any>? get() = null
    fun adsLifecycle(): AdsLifecycle? = null
    fun player(): AdPlayer? = null
    fun macroContext(): MacroContext? = null
    fun play() {}
    fun pause() {}
    fun resume() {}
    fun reset() {}

    interface AdsLifecycle {
        fun lifecycleId(): String
    }
}
