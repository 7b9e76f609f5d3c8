/*
 * Gson maps a response envelope's statusCode, statusMessage and data onto this holder, where data
 * may be null.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class NullableResponse<out T>(
    @SerializedName("statusCode")
    val responseCode: Int,

    @SerializedName("statusMessage")
    val responseMessage: String,

    @SerializedName("data")
    val response: T?
)
