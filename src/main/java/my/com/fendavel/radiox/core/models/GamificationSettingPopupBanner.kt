/*
 * Describes the popup banner, with the same link, image and enable fields as the play tab banner.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingPopupBanner(
		@SerializedName("deeplink") val deeplink: String,
		@SerializedName("imageUrl") val imageUrl: String,
		@SerializedName("isEnable") val isEnable: Boolean,
) {
	companion object {
		val EMPTY_MODEL = GamificationSettingPopupBanner("", "", false)
	}

	/**
	 * An empty map yields a value equal to EMPTY_MODEL.
	 */
	constructor(map: Map<String, Any?>) : this(
			(map["deeplink"] as String?) ?: "",
			(map["imageUrl"] as String?) ?: "",
			(map["isEnable"] as Boolean?) ?: false
	)
}
