/*
 * Describes the floating icon: a link, an image, an enable flag and a visibility duration.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingFloatingIcon(
		@SerializedName("deeplink") val deeplink: String,
		@SerializedName("imageUrl") val imageUrl: String,
		@SerializedName("isEnable") val isEnable: Boolean,
		@SerializedName("visibilityDuration") val visibilityDuration: Double,
) {
	companion object {
		val EMPTY_MODEL = GamificationSettingFloatingIcon("", "", false, 0.0)
	}

	/**
	 * The duration must already be a Double. An integer such as 5 fails the cast rather than
	 * converting, while an absent key gives 0.0.
	 */
	constructor(map: Map<String, Any?>) : this(
			(map["deeplink"] as String?) ?: "",
			(map["imageUrl"] as String?) ?: "",
			(map["isEnable"] as Boolean?) ?: false,
			(map["visibilityDuration"] as Double?) ?: 0.0,
	)
}
