/*
 * Gson model that maps a JSON "MediaFile" object into a file field that may be null.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class AdsAlbumArtData(
    @SerializedName("MediaFile") val file: AdsAlbumArtFile?
)
