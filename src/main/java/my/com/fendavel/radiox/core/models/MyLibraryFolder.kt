/*
 * Named group of podcasts, convertible to the string-id form FolderStorage keeps.
 */
package my.com.fendavel.radiox.core.models

data class MyLibraryFolder(
    val name: String,
    val podcasts: List<PodcastModel>
) {

    companion object {

        val EMPTY_MODEL = MyLibraryFolder(name = "", podcasts = emptyList())
    }

    val podcastSquareImageUrls: List<String> get() {
        // At most three cover URLs, taken in podcast order. Fewer podcasts give fewer URLs.
        return podcasts.map { it.coverImageUrl }.take(3)
    }

    fun toStorageFormat(): FolderStorage {
        return FolderStorage(
            name = name,
            ids = podcasts.map { it.id.toString() }
        )
    }
}
