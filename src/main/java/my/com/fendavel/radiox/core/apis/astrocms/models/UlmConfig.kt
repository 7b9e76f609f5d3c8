/*
 * Holds a flag read from the "android" key and two nested endpoint objects, filled either by Gson
 * through the @SerializedName keys or from a plain map.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class UlmConfig(


	@SerializedName("android")
	val isEnable: Boolean,

	@SerializedName("profileUrl")
	val profileEndpoint: ProfileEndpoint,

	@SerializedName("ulmEndpoint")
	val ulmEndpoint: UlmEndpoint
)
{
	companion object{
		val EMPTY_MODEL = UlmConfig(false, ProfileEndpoint.EMPTY_OBJECT, UlmEndpoint.EMPTY_OBJECT)
	}

	/**
	 * A missing sub-map is replaced by an empty HashMap, so both endpoint objects are always
	 * constructed.
	 */
	constructor(map: Map<String, Any?>) : this(
		isEnable = map["android"] as Boolean? ?: false,
		profileEndpoint = ProfileEndpoint(map["profileUrl"] as Map<String, Any?>? ?: HashMap()),
		ulmEndpoint = UlmEndpoint(map["ulmEndpoint"] as Map<String, Any?>? ?: HashMap())
	)
}
