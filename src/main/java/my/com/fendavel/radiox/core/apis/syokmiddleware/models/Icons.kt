/*
 * Gson-mapped set of small, medium and large image URLs, which can also be built from a loosely
 * typed map.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class Icons(
    @SerializedName("sm") val small: String?,
    @SerializedName("md") val medium: String?,
    @SerializedName("lg") val large: String?,
) {
    /**
     * Missing keys or null values become empty strings, but a present value that is not a String
     * fails the cast with a ClassCastException.
     */
    constructor(map: Map<String, Any>) : this(
        map["sm"] as String? ?: "",
        map["md"] as String? ?: "",
        map["lg"] as String? ?: "",
    )

    companion object {
        val EMPTY_MODEL = Icons("", "", "")
    }
}
