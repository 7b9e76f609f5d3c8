/*
 * Copies an ad-parameters value, ad verifications and extensions onto the ad wrapped by a
 * PodcastAdData, writing them through the AdDataImpl class of its ad data.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.AdParameters

class AdDataUpdater(
    private val podcastData: PodcastAdData
) : (AdParameters?, List<MutableList<Any?>>?, List<MutableList<Any?>>?) -> Unit {
    override fun invoke(
        adParameters: AdParameters?,
        adVerifications: List<MutableList<Any?>>?,
        extensions: List<MutableList<Any?>>?
    ) {
        (podcastData.adData as AdDataImpl).run {
            setAdParametersString(adParameters?.value)
            // When inLine is null, only the parameters string is set and both lists are dropped.
            inlineAd.inLine?.setAdVerifications(adVerifications)
            inlineAd.inLine?.setExtensions(extensions)
        }
    }
}
