/*
 * Top-menu option model, built by Gson from JSON keys or from an untyped map.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingTopMenuOption(
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isEnable")
    val isEnable: Boolean
) {

    /**
     * Absent or null entries become empty strings or false, while an entry of the wrong type
     * throws ClassCastException.
     */
    constructor(map: Map<String, Any?>) : this(
        map["deeplink"] as String? ?: "",
        map["imageUrl"] as String? ?: "",
        map["isEnable"] as Boolean? ?: false
    )

    companion object {
        val EMPTY_MODEL = GamificationSettingTopMenuOption("", "", false)
    }
}
