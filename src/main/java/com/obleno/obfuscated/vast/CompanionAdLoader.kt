/*
 * Handles the result of a companion load: on success with a non-empty second value, it adds that
 * value as a companion to the ad and tells the current break manager the ad changed.
 */
package com.obleno.obfuscated.vast

import com.ad.core.utils.phone.ResultIO
import com.obleno.core.podcast.OblenoAdPodcastManager

class CompanionAdLoader(
    private val manager: OblenoAdPodcastManager,
    private val podcastData: PodcastAdData
) : (ResultIO) -> Unit {
    override fun invoke(result: ResultIO) {
        // Failure results match no branch, so nothing is added or reported.
        when (result) {
            is ResultIO.Success -> {
                result.let {
                    it.success.let {
                        it?.second?.let {
                            if (it.isNotEmpty()) {
                                podcastData.adData.addAdCompanion(it)
                                manager.adBreakManager?.adUpdated(podcastData)
                            }
                        }
                    }
                }
            }
        }
    }
}
