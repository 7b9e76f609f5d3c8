/*
 * Gson model for a song's album art, given both as base64 text and as a URL.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class SongAlbumArtImage(
        @SerializedName("base64") val base64: String,
        @SerializedName("url") val url: String) {

    companion object {
        /**
         * Shared placeholder instance with both fields set to empty strings.
         */
        val EMPTY_MODEL = SongAlbumArtImage("", "")
    }
}
