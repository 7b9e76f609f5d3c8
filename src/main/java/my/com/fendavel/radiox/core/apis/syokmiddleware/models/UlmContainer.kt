/*
 * Wraps the "ulm" JSON object, defaulting to UlmProfile.EMPTY_OBJECT.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class UlmContainer(
    @SerializedName("ulm") val ulmProfile: UlmProfile = UlmProfile.EMPTY_OBJECT,
)
