/*
 * Models the spin sound's media URL and on/off flag, built by Gson or from a map where missing
 * keys give blank and false.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingSpinSound (
    @SerializedName("mediaUrl")
    val mediaUrl: String,
    @SerializedName("isEnable")
    val isEnable: Boolean,
) {
    constructor(map: Map<String, Any?>): this(
        (map["mediaUrl"] ?: "") as String,
        (map["isEnable"] ?: false) as Boolean )

    companion object{
        val EMPTY_MODEL = GamificationSettingSpinSound(
            "",
            false
        )
    }
}
