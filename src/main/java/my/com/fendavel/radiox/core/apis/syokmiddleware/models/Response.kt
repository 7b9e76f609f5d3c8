/*
 * Generic envelope for middleware replies. Gson maps statusCode, statusMessage and data onto these
 * fields, and the payload is typed by T.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class Response<T>(
    @SerializedName("statusCode")
    val responseCode: Int,
    @SerializedName("statusMessage")
    val responseMessage: String,
    @SerializedName("data")
    val response: T
)
