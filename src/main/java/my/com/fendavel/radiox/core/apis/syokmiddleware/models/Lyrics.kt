/*
 * Lyrics read from JSON, with the body taken from the key lyric; EMPTY_MODEL is a shared instance
 * with all three fields null.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.LyricsModel

data class Lyrics(
        override val artist: String?,
        override val title: String?,
        @SerializedName("lyric") override val lyricsBody: String?
) : LyricsModel {
    companion object {
        val EMPTY_MODEL = Lyrics(null, null, null)
    }
}
