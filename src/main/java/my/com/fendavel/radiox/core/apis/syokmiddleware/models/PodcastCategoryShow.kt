/*
 * Immutable record of one podcast show in a category, with a placeholder instance whose id and
 * totalEpisodes are -1.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

data class PodcastCategoryShow(
    val id: Int,
    val name: String,
    val description: String,
    val squareImage: String,
    val landscapeImage: String? = "",
    val portraitImage: String? = "",
    val category: String,
    val syokOriginal: Boolean,
    val author: String,
    val language: String,
    val showUrl: String,
    val totalEpisodes: Int,
    val ageSensitiveContent: Boolean?,
) {

    companion object {
        /**
         * Arguments are positional, in declaration order. Both image fields and
         * ageSensitiveContent get non-null values here even though those types allow null.
         */
        val EMPTY_MODEL = PodcastCategoryShow(
            -1,
            "",
            "",
            "",
            "",
            "",
            "",
            false,
            "",
            "",
            "",
            -1,
            false,
        )
    }
}
