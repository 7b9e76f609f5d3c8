/*
 * Models the gamification settings as four nested banner and icon settings plus an overall enable
 * flag. It can be read by Gson through the serialized names, or built from a loose key-value map
 * whose nested maps go to each type's own map constructor.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSetting(
		@SerializedName("playTabBanner") val playTabBanner: GamificationSettingPlayTabBanner,
		@SerializedName("floatingIcon") val floatingIcon: GamificationSettingFloatingIcon,
		@SerializedName("popupBanner") val popupBanner: GamificationSettingPopupBanner,
		@SerializedName("topMenuOption") val topMenuOption: GamificationSettingTopMenuOption,
		@SerializedName("isEnable") val isEnable: Boolean,
) {
	companion object {
		/**
		 * This equals what the map constructor builds from an empty map.
		 */
		val EMPTY_MODEL = GamificationSetting(
				GamificationSettingPlayTabBanner.EMPTY_MODEL,
				GamificationSettingFloatingIcon.EMPTY_MODEL,
				GamificationSettingPopupBanner.EMPTY_MODEL,
				GamificationSettingTopMenuOption.EMPTY_MODEL,
				false
		)
	}

	/**
	 * A missing or null nested entry becomes an empty map, so its fields fall back to blank
	 * strings and false.
	 */
	constructor(map: Map<String, Any?>) : this(
			GamificationSettingPlayTabBanner((map["playTabBanner"] as Map<String, Any?>?) ?: hashMapOf()),
			GamificationSettingFloatingIcon((map["floatingIcon"] as Map<String, Any?>?) ?: hashMapOf()),
			GamificationSettingPopupBanner((map["popupBanner"] as Map<String, Any?>?) ?: hashMapOf()),
			GamificationSettingTopMenuOption((map["topMenuOption"] as Map<String, Any?>?) ?: hashMapOf()),
			(map["isEnable"] as Boolean?) ?: false,
	)
}
