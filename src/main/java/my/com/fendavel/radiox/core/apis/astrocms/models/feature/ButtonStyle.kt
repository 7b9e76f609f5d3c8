/*
 * Carries a named button's enabled flag and its text and background colours, read by Gson or from
 * an untyped map with the same keys.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

import com.google.gson.annotations.SerializedName

/**
 * Button format
 */
data class ButtonStyle(@SerializedName("name") val name: String,
                       @SerializedName("enable") val enable:Boolean,
                       @SerializedName("textColor") val textColor: String,
                       @SerializedName("backgroundColor") val bgColor: String) {
    /**
     * Missing keys give empty strings and false, so a button built from an empty map is disabled.
     */
    constructor(hashItems: Map<String, Any?>) : this(
        hashItems.get("name") as String? ?: "",
        hashItems.get("enable") as Boolean? ?: false,
        hashItems.get("textColor") as String? ?: "",
        hashItems.get("backgroundColor") as String? ?: "")
}
