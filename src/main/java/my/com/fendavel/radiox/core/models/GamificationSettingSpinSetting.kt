/*
 * Models the spin-wheel settings, filled by Gson through the serialized names or built from a
 * loosely typed map. The map's nested spinSound entry is handed to GamificationSettingSpinSound's
 * own map constructor. EMPTY_MODEL gives a fixed default that does not match what an empty map
 * yields.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingSpinSetting (
    @SerializedName("backgroundColor")
    val backgroundColor: String,
    @SerializedName("sloganEnable")
    val sloganEnable: Boolean,
    @SerializedName("failedClaimText")
    val failedClaimText: String,
    @SerializedName("spinSound")
    val spinSound: GamificationSettingSpinSound,
    @SerializedName("spinRotationNumbers")
    val spinRotationNumbers: Double,
    @SerializedName("explainerText")
    val explainerText: String,
    @SerializedName("spinAttemptsPerDay")
    val spinAttemptsPerDay: Double,
    @SerializedName("spinDuration")
    val spinDuration: Double,
    @SerializedName("disclaimerText")
    val disclaimerText: String,
    @SerializedName("losingText")
    val losingText: String,
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("spinButtonImage")
    val spinButtonImage: String,
    @SerializedName("spinWheelColors")
    val spinWheelColors: String,
    @SerializedName("succeedClaimText")
    val succeedClaimText: String,
) {
    /**
     * Each key defaults when missing or null, and numeric fields must arrive as Double: a boxed
     * Int such as 3 fails the cast instead of widening.
     */
    constructor(map: Map<String, Any?>): this(
        (map["backgroundColor"] ?: "") as String,
        (map["sloganEnable"] ?: false) as Boolean,
        (map["failedClaimText"] ?: "") as String,
        GamificationSettingSpinSound((map["spinSound"] ?: HashMap<String, Any?>()) as Map<String, Any?>),
        (map["spinRotationNumbers"] ?: 0.0) as Double,
        (map["explainerText"] ?: "") as String,
        (map["spinAttemptsPerDay"] ?: 0.0) as Double,
        (map["spinDuration"] ?: 0.0) as Double,
        (map["disclaimerText"] ?: "") as String,
        (map["losingText"] ?: "") as String,
        (map["shareUrl"] ?: "") as String,
        (map["spinButtonImage"] ?: "") as String,
        (map["spinWheelColors"] ?: "") as String,
        (map["succeedClaimText"] ?: "") as String
        )

    companion object{
        // An empty map gives sloganEnable false and spinAttemptsPerDay 0.0, but this default sets
        // sloganEnable true and spinAttemptsPerDay 2.0.
        val EMPTY_MODEL = GamificationSettingSpinSetting(
            "",
            true,
            "",
            GamificationSettingSpinSound.EMPTY_MODEL,
            0.0,
            "",
            2.0,
            0.0,
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }
}
