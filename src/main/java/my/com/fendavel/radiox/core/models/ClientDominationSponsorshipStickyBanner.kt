/*
 * Carries a sticky banner's image and enabled flag, built directly or parsed from a loosely typed
 * map.
 */
package my.com.fendavel.radiox.core.models

data class ClientDominationSponsorshipStickyBanner(
    val imageUrl: String,
    val isEnabled: Boolean,
) {
    constructor(map: Map<String, Any>) : this(
        map["imageUrl"] as String? ?: "",
        map["isEnable"] as Boolean? ?: false
    )

    companion object {
        // Equals what the map constructor yields for an empty map.
        val EMPTY_MODEL = ClientDominationSponsorshipStickyBanner("", false)
    }
}
