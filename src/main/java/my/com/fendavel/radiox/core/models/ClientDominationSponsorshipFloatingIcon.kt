/*
 * Carries a floating icon's image, enabled flag and display duration, built directly or parsed
 * from a loosely typed map.
 */
package my.com.fendavel.radiox.core.models

data class ClientDominationSponsorshipFloatingIcon(
    val imageUrl: String,
    val isEnabled: Boolean,
    val visibilityDuration: Double,
) {
    /**
     * Absent or null entries default to empty, false and 0.0, while a non-null value of another
     * type fails its cast and throws.
     */
    constructor(map: Map<String, Any>) : this(
        map["imageUrl"] as String? ?: "",
        map["isEnable"] as Boolean? ?: false,
        map["visibilityDuration"] as Double? ?: 0.0
    )

    companion object {
        val EMPTY_MODEL = ClientDominationSponsorshipFloatingIcon("", false, 0.0)
    }
}
