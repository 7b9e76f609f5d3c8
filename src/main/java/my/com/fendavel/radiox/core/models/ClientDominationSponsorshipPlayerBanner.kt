/*
 * Carries a player banner's image and enabled flag, built directly or parsed from a loosely typed
 * map.
 */
package my.com.fendavel.radiox.core.models

data class ClientDominationSponsorshipPlayerBanner(
    val imageUrl: String,
    val isEnabled: Boolean,

    ) {
    /**
     * The flag is read from key isEnable and defaults to false when that entry is absent.
     */
    constructor(map: Map<String, Any>) : this(
        map["imageUrl"] as String? ?: "",
        map["isEnable"] as Boolean? ?: false,
    )

    companion object {
        val EMPTY_MODEL = ClientDominationSponsorshipPlayerBanner("", false)
    }
}
