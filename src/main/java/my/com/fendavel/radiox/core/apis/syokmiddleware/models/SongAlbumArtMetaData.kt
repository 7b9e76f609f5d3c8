/*
 * Album-art model that holds only a URL, with EMPTY_MODEL as one shared instance whose URL is
 * empty.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.SongAlbumArtModel

data class SongAlbumArtMetaData(
    override val url: String
): SongAlbumArtModel {
    companion object {
        val EMPTY_MODEL: SongAlbumArtMetaData = SongAlbumArtMetaData(url = "")
    }
}
