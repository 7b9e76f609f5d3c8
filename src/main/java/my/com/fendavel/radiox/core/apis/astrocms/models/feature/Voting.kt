/*
 * Pairs the banner and pop-up voting settings, each built from its own sub-map; a missing entry
 * gives a VotingData with all defaults.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

import com.google.gson.annotations.SerializedName

data class Voting(
    @SerializedName("banner") val bannerVoting: VotingData,
    @SerializedName("popUp") val popUpVoting: VotingData
) {
    constructor(hashItems: Map<String, Any?>) : this(
        bannerVoting = VotingData(hashItems["banner"] as Map<String, Any>? ?: HashMap()),
        popUpVoting = VotingData(hashItems["popUp"] as Map<String, Any>? ?: HashMap())
    )
}
