/*
 * Holds the login URL from the "android" key, built by Gson or from an untyped map.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName

data class UlmEndpoint(
    @SerializedName("android")
    val loginUrl: String
) {
    /**
     * A missing or null entry gives an empty string, while a non-string value fails the cast.
     */
    constructor(map: Map<String, Any?>) : this(
        map["android"] as String? ?: "")

    companion object {
        val EMPTY_OBJECT = UlmEndpoint("")
        val TEST_OBJECT = UlmEndpoint("ulm-qa-lab")
    }
}
