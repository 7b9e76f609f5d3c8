/*
 * Gson fills this page envelope with statusCode, statusMessage and a non-null data value, plus a
 * total count, an optional next page number and a hasMoreItems flag.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class PaginationResponse<out T>(
    @SerializedName("statusCode")
    val responseCode: Int,

    @SerializedName("statusMessage")
    val responseMessage: String,

    @SerializedName("data")
    val response: T,

    @SerializedName("total")
    val total: Int,

    @SerializedName("nextPage")
    val nextPage: Int?,

    @SerializedName("hasMoreItems")
    val hasMoreItems: Boolean
)
