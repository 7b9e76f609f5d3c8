/*
 * Holds the small, medium and large logo strings; the map constructor fills any missing or null
 * size with an empty string.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

import com.google.gson.annotations.SerializedName

data class PrayerPromptImage(
    @SerializedName("sm") val small: String,
    @SerializedName("md") val medium: String,
    @SerializedName("lg") val large: String
) {
    constructor(hashItems: Map<String, Any>) : this(
        small = hashItems["sm"] as String? ?: "",
        medium = hashItems["md"] as String? ?: "",
        large = hashItems["lg"] as String? ?: ""
    )
}
