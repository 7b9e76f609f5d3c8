/*
 * Holds a single image URL; EMPTY_MODEL is one shared instance whose URL is empty.
 */
package my.com.fendavel.radiox.core.models

data class AdsAlbumArt(
    val albumArtUrl: String
) {
    companion object {
        val EMPTY_MODEL = AdsAlbumArt("")
    }
}
