/*
 * Models terms-and-conditions settings (links, an image list and an enable flag), built by Gson or
 * from a loosely typed map.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingTnc (
    @SerializedName("tncUrl")
    val tncUrl: String,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("privacyPolicyUrl")
    val privacyPolicyUrl: String,
    @SerializedName("isEnable")
    val isEnable: Boolean,
) {
    constructor(map: Map<String, Any?>): this(
        (map["tncUrl"] ?: "") as String,
        (map["images"] ?: emptyList<String>()) as List<String>,
        (map["privacyPolicyUrl"] ?: "") as String,
        (map["isEnable"] ?: false) as Boolean,
        )

    companion object{
        val EMPTY_MODEL = GamificationSettingTnc(
            "",
            emptyList(),
            "",
            false
        )
    }
}
