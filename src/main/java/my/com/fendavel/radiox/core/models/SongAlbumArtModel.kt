/*
 * Exposes a single URL string for a song's album art image.
 */
package my.com.fendavel.radiox.core.models

interface SongAlbumArtModel {
    val url: String
}
