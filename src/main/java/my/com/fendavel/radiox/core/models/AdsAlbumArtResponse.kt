/*
 * Gson envelope holding a numeric status code, an optional status message and a data payload that
 * wraps the media file.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class AdsAlbumArtResponse(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("statusMessage") val statusMessage: String?,
    @SerializedName("data") val data: AdsAlbumArtData
)
