/*
 * Pairs a key with a value string, and missing map entries become blank strings.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSettingImage(@SerializedName("value") val value: String, @SerializedName("key") val key: String) {
	constructor(map: Map<String, Any?>) : this(
			(map["value"] as String?) ?: "",
			(map["key"] as String?) ?: ""
	)
}
