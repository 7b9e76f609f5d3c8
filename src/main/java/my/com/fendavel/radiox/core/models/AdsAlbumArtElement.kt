/*
 * Recursive Gson model of a tree node with a required type, an optional name, optional child nodes
 * of this same type, and an optional cdata string.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class AdsAlbumArtElement(
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String?,
    @SerializedName("elements") val elements: List<AdsAlbumArtElement>?,
    @SerializedName("cdata") val cdata: String?
)
