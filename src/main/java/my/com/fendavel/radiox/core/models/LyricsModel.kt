/*
 * Exposes a song's artist, title and lyrics text, each possibly null.
 */
package my.com.fendavel.radiox.core.models

interface LyricsModel {
    val artist: String?
    val title: String?
    val lyricsBody: String?
}
