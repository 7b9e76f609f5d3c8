/*
 * App bar banner image URL and enabled flag, built directly or from a map.
 */
package my.com.fendavel.radiox.core.models

data class ClientDominationSponsorshipAppBarBanner(
    val imageUrl: String,
    val isEnabled: Boolean
) {
    /**
     * Reads keys imageUrl and isEnable; a missing key gives an empty URL or false.
     */
    constructor(map: Map<String, Any>) : this(
        imageUrl = map["imageUrl"] as String? ?: "",
        isEnabled = map["isEnable"] as Boolean? ?: false
    )

    companion object {
        val EMPTY_MODEL = ClientDominationSponsorshipAppBarBanner(
            imageUrl = "",
            isEnabled = false
        )
    }
}
