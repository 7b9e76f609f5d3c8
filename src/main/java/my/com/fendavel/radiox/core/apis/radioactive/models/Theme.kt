/*
 * Gson model of theme settings; every field is nullable, and the JSON key "webplayer" fills
 * webPlayer.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

import com.google.gson.annotations.SerializedName

data class Theme(
    val secondary: String?,
    @SerializedName("webplayer") val webPlayer: String?,
    val flat: String?,
    val backgroundImage: String?,
    val gradientBackgroundColor: List<String>?,
    val fontColor: String?,
    val primary: String?
)
