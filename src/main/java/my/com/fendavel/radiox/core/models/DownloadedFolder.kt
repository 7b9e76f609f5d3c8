/*
 * A named episode group that yields up to its first three episode image URLs and converts to the
 * stored name plus media id list.
 */
package my.com.fendavel.radiox.core.models

data class DownloadedFolder(val name: String, val episodes: List<AudioClipModel>) {
    companion object {
        val EMPTY_MODEL = DownloadedFolder("", emptyList())
    }

    fun episodesSquareImageUrls() = episodes.map { it.imageURL }.take(3)

    fun toStorageFormat() = FolderStorage(name, episodes.map { it.mediaId })
}
