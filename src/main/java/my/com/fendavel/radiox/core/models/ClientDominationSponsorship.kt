/*
 * Builds a sponsorship entry from a loosely typed map by reading each key with a nullable cast and
 * a fallback. Nested maps go to the map constructors of the banner, icon and theme types, so each
 * part parses its own keys. EMPTY_MODEL gives the same all-default shape directly from each nested
 * type's EMPTY_MODEL.
 */
package my.com.fendavel.radiox.core.models

data class ClientDominationSponsorship(
    val language: String,
    val isEnabled: Boolean,
    val brandName: String,
    val link: String,
    val appBarBanner: ClientDominationSponsorshipAppBarBanner,
    val floatingIcon: ClientDominationSponsorshipFloatingIcon,
    val stickyBanner: ClientDominationSponsorshipStickyBanner,
    val playerBanner: ClientDominationSponsorshipPlayerBanner,
    val theme: ClientDominationSponsorshipTheme,
    val splinterStations: List<String>
) {
    /**
     * A missing or null key falls back to an empty string, false, an empty map or an empty list,
     * while a present value of another type throws ClassCastException. The flag is read from key
     * isEnable and the station list from key stationList.
     */
    constructor(map: Map<String, Any>) : this(
        language = map["language"] as String? ?: "",
        isEnabled = map["isEnable"] as Boolean? ?: false,
        brandName = map["brandName"] as String? ?: "",
        link = map["link"] as String? ?: "",
        appBarBanner = ClientDominationSponsorshipAppBarBanner(
            map["appBarBanner"] as Map<String, Any>? ?: HashMap()
        ),
        floatingIcon = ClientDominationSponsorshipFloatingIcon(
            map["floatingIcon"] as Map<String, Any>? ?: HashMap()
        ),
        stickyBanner = ClientDominationSponsorshipStickyBanner(
            map["stickyBanner"] as Map<String, Any>? ?: HashMap()
        ),
        playerBanner = ClientDominationSponsorshipPlayerBanner(
            map["playerBanner"] as Map<String, Any>? ?: HashMap()
        ),
        theme = ClientDominationSponsorshipTheme(
            map["theme"] as Map<String, Any>? ?: HashMap()
        ),
        splinterStations = map["stationList"] as List<String>? ?: emptyList()
    )

    companion object {
        // Each nested part uses its own EMPTY_MODEL instead of parsing an empty map.
        val EMPTY_MODEL = ClientDominationSponsorship(
            language = "",
            isEnabled = false,
            brandName = "",
            link = "",
            appBarBanner = ClientDominationSponsorshipAppBarBanner.EMPTY_MODEL,
            floatingIcon = ClientDominationSponsorshipFloatingIcon.EMPTY_MODEL,
            stickyBanner = ClientDominationSponsorshipStickyBanner.EMPTY_MODEL,
            playerBanner = ClientDominationSponsorshipPlayerBanner.EMPTY_MODEL,
            theme = ClientDominationSponsorshipTheme.EMPTY_MODEL,
            splinterStations = emptyList()
        )
    }
}
