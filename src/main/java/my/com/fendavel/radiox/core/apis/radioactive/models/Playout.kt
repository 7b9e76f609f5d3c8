/*
 * Pairs a played song with its "playedtime" value; defaultImage and the song's liked flag can
 * change after creation.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

import com.google.gson.annotations.SerializedName

data class Playout(
    val song: Song,
    @SerializedName("playedtime")
    val playedTime:String,
    var defaultImage:String
){
    data class Song(
        val id: Int,
        val track: String,
        val artist: String,
        val coverUrl: String,
        var liked:Boolean = false
    )
}
