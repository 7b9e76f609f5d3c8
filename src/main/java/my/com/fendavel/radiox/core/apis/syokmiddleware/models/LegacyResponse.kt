/*
 * Generic envelope for legacy API replies: a code, a message and a payload whose type T the caller
 * picks when parsing.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class LegacyResponse<T>(
        @SerializedName("responseCode") val responseCode: Int,
        @SerializedName("responseMessage") val responseMessage: String,
        @SerializedName("response") val response: T
)
