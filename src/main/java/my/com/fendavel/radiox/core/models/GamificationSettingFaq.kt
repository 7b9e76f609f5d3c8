/*
 * Describes the FAQ entry of the gamification settings: a link, an icon and an enable flag.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingFaq(
		@SerializedName("ctaUrl") val ctaUrl: String,
		@SerializedName("iconUrl") val iconUrl: String,
		@SerializedName("isEnable") val isEnable: Boolean,
) {
	companion object {
		val EMPTY_MODEL = GamificationSettingFaq(
				"", // ctaUrl
				"", // iconUrl
				false, // isEnable
		)
	}

	/**
	 * Missing or null keys give blank strings and false; a value of another type throws
	 * ClassCastException.
	 */
	constructor(map: Map<String, Any?>) : this(
			(map["ctaUrl"] as String?) ?: "",
			(map["iconUrl"] as String?) ?: "",
			(map["isEnable"] as Boolean?) ?: false
	)
}
