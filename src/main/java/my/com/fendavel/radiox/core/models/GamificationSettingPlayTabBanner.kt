/*
 * Describes the banner on the play tab: a deeplink, an image URL and an enable flag.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingPlayTabBanner(
		@SerializedName("deeplink") val deeplink: String,
		@SerializedName("imageUrl") val imageUrl: String,
		@SerializedName("isEnable") val isEnable: Boolean,
) {
	companion object {
		val EMPTY_MODEL = GamificationSettingPlayTabBanner("", "", false)
	}

	/**
	 * Absent keys give an empty string or false, matching EMPTY_MODEL.
	 */
	constructor(map: Map<String, Any?>) : this(
			(map["deeplink"] as String?) ?: "",
			(map["imageUrl"] as String?) ?: "",
			(map["isEnable"] as Boolean?) ?: false
	)
}
