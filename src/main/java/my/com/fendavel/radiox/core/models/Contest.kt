/*
 * Holds one contest's configuration, built either by Gson through the SerializedName keys or from
 * a raw map through the secondary constructor. Each nested section builds itself from its own
 * sub-map. getImage then resolves image values by key from the parsed images list.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName
import java.util.Collections

data class Contest(
        @SerializedName("settings") val settings: GamificationSetting,
        @SerializedName("gameId") val gameId: String,
        @SerializedName("gameType") val gameType: String,
        @SerializedName("images") val settingImage: List<GamificationSettingImage>,
        @SerializedName("faq") val faq: GamificationSettingFaq,
        @SerializedName("tnc") val tnc: GamificationSettingTnc,
        @SerializedName("prizeHistory") val prizeHistory: GamificationSettingPrizeHistory,
        @SerializedName("spinSettings") val spinSettings: GamificationSettingSpinSetting
) {
    companion object {
        /**
         * Placeholder with blank ids, no images and each section's own EMPTY_MODEL, so callers get
         * a full object instead of null.
         */
        val EMPTY_MODEL = Contest(
                GamificationSetting.EMPTY_MODEL,
                "",
                "",
                listOf(),
                GamificationSettingFaq.EMPTY_MODEL,
                GamificationSettingTnc.EMPTY_MODEL,
                GamificationSettingPrizeHistory.EMPTY_MODEL,
                GamificationSettingSpinSetting.EMPTY_MODEL
        )
    }

    /**
     * Casts are unchecked: an absent or null key falls back to an empty map, empty string or empty
     * list. A key holding the wrong type throws ClassCastException. For example, a map without
     * "images" yields no images.
     */
    constructor(map: Map<String, Any?>) : this(
            GamificationSetting(map["settings"] as Map<String, Any?>? ?: hashMapOf()),
            map["gameId"] as String? ?: "",
            map["gameType"] as String? ?: "",
            (map["images"] as List<*>?)?.map {
                // Every list element must itself be a map, or this cast fails.
                GamificationSettingImage(it as Map<String, Any>)
            } ?: Collections.emptyList(),
            GamificationSettingFaq(map["faq"] as Map<String, Any?>? ?: hashMapOf()),
            GamificationSettingTnc(map["tnc"] as Map<String, Any?>? ?: hashMapOf()),
            GamificationSettingPrizeHistory(map["prizeHistory"] as Map<String, Any?>?
                    ?: hashMapOf()),
            GamificationSettingSpinSetting(map["spinSettings"] as Map<String, Any?>?
                    ?: hashMapOf())
    )

    fun getImage(imageKey: String): String {
        // With duplicate keys the first match wins; when nothing matches, the result is an empty
        // string.
        return (settingImage.firstOrNull {
            it.key == imageKey
        }?.value
                ?: "")
    }
}
