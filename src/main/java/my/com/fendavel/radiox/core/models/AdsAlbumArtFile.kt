/*
 * Gson model that reads the image string from a JSON field named "_cdata", and is null when that
 * field is absent.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class AdsAlbumArtFile(
    @SerializedName("_cdata") val image: String?
)
