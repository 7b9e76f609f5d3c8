/*
 * Carries three color strings for a sponsorship theme, built directly or parsed from a loosely
 * typed map.
 */
package my.com.fendavel.radiox.core.models

data class ClientDominationSponsorshipTheme(
    val primaryColor: String,
    val fontColor: String,
    val secondaryColor: String,
) {
    /**
     * Each absent or null color becomes an empty string, and the strings are stored as given
     * without any format check.
     */
    constructor(map: Map<String, Any>) : this(
        map["primaryColor"] as String? ?: "",
        map["fontColor"] as String? ?: "",
        map["secondaryColor"] as String? ?: ""
    )

    companion object {
        val EMPTY_MODEL = ClientDominationSponsorshipTheme("", "", "")
    }
}
