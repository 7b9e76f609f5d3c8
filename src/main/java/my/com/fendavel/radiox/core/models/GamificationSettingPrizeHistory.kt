/*
 * Models a prize-history setting, filled by Gson through the serialized names or built from a
 * loosely typed map.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingPrizeHistory (
    @SerializedName("ctaUrl")
    val ctaUrl: String,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("isEnable")
    val isEnable: Boolean,
    @SerializedName("deeplink")
    val deeplink: String,
) {
    /**
     * A missing or null key falls back to blank or false, but a present value of another type
     * throws ClassCastException.
     */
    constructor(map: Map<String, Any?>): this(
        (map["ctaUrl"] ?: "") as String,
        (map["iconUrl"] ?: "") as String,
        (map["isEnable"] ?: false) as Boolean,
        (map["deeplink"] ?: "") as String,

        )

    companion object{
        val EMPTY_MODEL = GamificationSettingPrizeHistory(
            "",
            "",
            false,
            ""
        )
    }
}
