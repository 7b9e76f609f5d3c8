/*
 * Models a contest that Gson can fill through the SerializedName keys, or that the secondary
 * constructor builds from a raw string-keyed map, using empty values for missing entries. The
 * image getters search settingImage or tnc.images and return an empty string instead of null.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName
import java.util.Collections

data class SpinContest(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("images")
    val settingImage: List<GamificationSettingImage>,
    @SerializedName("faq")
    val faq: GamificationSettingFaq,
    @SerializedName("tnc")
    val tnc: GamificationSettingTnc,
    @SerializedName("prizeHistory")
    val prizeHistory: GamificationSettingPrizeHistory,
    @SerializedName("spinSettings")
    val spinSettings: GamificationSettingSpinSetting
) {
    /**
     * Returns the value of the first image whose key matches, or an empty string if none does.
     * With duplicate keys, the earliest entry wins.
     */
    val backgroundImage
        get() = settingImage.firstOrNull {
            it.key == "backgroundImage"
        }?.value ?: ""

    val howToPlayImage
        get() = settingImage.firstOrNull {
            it.key == "howToPlay"
        }?.value ?: ""

    val mastheadImage
        get() = settingImage.firstOrNull {
            it.key == "masthead"
        }?.value ?: ""

    val thankYouImage
        get() = settingImage.firstOrNull {
            it.key == "thankYou"
        }?.value ?: ""

    /**
     * These two getters take the first and last entries of tnc.images. With one image, both return
     * it, and an empty list gives empty strings.
     */
    val howToPlayImageOne
        get() = tnc.images.firstOrNull() as String? ?: ""

    val howToPlayImageTwo
        get() = tnc.images.lastOrNull() as String? ?: ""

    /**
     * A missing or null entry becomes an empty default, but a present value of the wrong type
     * throws ClassCastException.
     */
    constructor(map: Map<String, Any>) : this(
        gameId = map["gameId"] as String? ?: "",
        settingImage = (map["images"] as List<*>?)?.map {
            GamificationSettingImage(it as Map<String, Any>)
        } ?: Collections.emptyList(),
        faq = GamificationSettingFaq(map["faq"] as Map<String, Any>? ?: hashMapOf()),
        tnc = GamificationSettingTnc(map["tnc"] as Map<String, Any>? ?: hashMapOf()),
        prizeHistory = GamificationSettingPrizeHistory(map["prizeHistory"] as Map<String, Any>? ?: hashMapOf()),
        spinSettings = GamificationSettingSpinSetting(map["spinSettings"] as Map<String, Any>? ?: hashMapOf())
    )

    companion object {
        val EMPTY_MODEL = SpinContest(
            gameId = "",
            settingImage = listOf(),
            faq = GamificationSettingFaq.EMPTY_MODEL,
            tnc = GamificationSettingTnc.EMPTY_MODEL,
            prizeHistory = GamificationSettingPrizeHistory.EMPTY_MODEL,
            spinSettings = GamificationSettingSpinSetting.EMPTY_MODEL,
        )
    }
}
