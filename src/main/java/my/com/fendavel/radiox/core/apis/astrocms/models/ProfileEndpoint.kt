/*
 * Wraps the Android profile URL, read from the android key by Gson or from a map.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName

data class ProfileEndpoint(
    @SerializedName("android")
    val profileUrl: String
) {
    /**
     * A missing key gives an empty URL, equal to EMPTY_OBJECT.
     */
    constructor(map: Map<String, Any?>) : this(
        (map["android"] as String?).orEmpty()
    )

    companion object {
        val EMPTY_OBJECT = ProfileEndpoint("")
        val TEST_OBJECT = ProfileEndpoint("ulm-qa-lab")
    }
}
