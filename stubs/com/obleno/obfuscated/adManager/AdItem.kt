// Stand-in for the ad SDK's com.obleno.obfuscated.adManager.AdItem, which the tree lacks: one ad of
// an ad break as its analytics read it. No ad is served, so none exists.
package com.obleno.obfuscated.adManager

import com.ad.core.adFetcher.model.Ad

interface AdItem {
    val id: String?
    val skipOffset: Double?
    fun adType(): Ad.AdType
    fun ad(): Ad?
    fun creative(): Creative?
    fun companionVast(): Size?
    fun mediaFile(): Size?

    interface Creative {
        val creativeId: String?
    }

    interface Size {
        val width: Int?
        val height: Int?
    }
}
