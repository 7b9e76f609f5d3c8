/*
 * Receives stream metadata updates as artist, raw text, stream title, a song record, or a cleared
 * signal. As a plain interface, all five methods must be implemented.
 */
package my.com.fendavel.player

import media.StreamMetadata

interface MetaDataListener {
    fun onArtistChanged(artistName:String)
    fun onMetaDataCleared()
    fun onMetaData(metaData: String)
    fun onStreamTitleChanged(streamTitle: String)
    fun onSongChanged(song: StreamMetadata.Song)
}
