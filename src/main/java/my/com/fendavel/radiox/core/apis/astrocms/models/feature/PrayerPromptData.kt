/*
 * Holds a prayer prompt's settings, read by Gson through the serialized names or from a raw map
 * through the secondary constructor, which also builds the nested image and button models from
 * their own sub-maps.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

import com.google.gson.annotations.SerializedName

data class PrayerPromptData(
    @SerializedName("key") val key: String,
    @SerializedName("isEnable") val isEnable: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("desciption") val description: String,
    @SerializedName("logo") val images: PrayerPromptImage,
    @SerializedName("acceptBtn") val acceptButton: ButtonStyle,
    @SerializedName("declineBtn") val declineButton: ButtonStyle
) {
    /**
     * Any key that is absent or null falls back to an empty string, false or an empty map, so the
     * nested models are still built and apply their own defaults.
     */
    constructor(hashItems: Map<String, Any>) : this(
        key = hashItems["key"] as String? ?: "",
        isEnable = hashItems["isEnable"] as Boolean? ?: false,
        title = hashItems["title"] as String? ?: "",
        description = hashItems["desciption"] as String? ?: "",
        images = PrayerPromptImage(hashItems["logo"] as Map<String, String>? ?: HashMap()),
        acceptButton = ButtonStyle(hashItems["acceptBtn"] as Map<String, String>? ?: HashMap()),
        declineButton = ButtonStyle(hashItems["declineBtn"] as Map<String, String>? ?: HashMap()),
    )
}
