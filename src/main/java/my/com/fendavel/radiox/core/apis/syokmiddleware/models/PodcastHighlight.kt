/*
 * Immutable record of a highlighted podcast show, meant to be filled by Gson. Only
 * itunesCategories has a JSON key that differs from its field name.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class PodcastHighlight(
    val id: Int,
    val description: String,
    val category: String,
    val landscapeImage: String,
    val showUrl: String,
    val author: String,
    val totalEpisodes: Int,
    val categoryId: Int,
    val syokOriginal: Boolean,
    val language: String,
    val portraitImage: String?,
    @SerializedName("ItunesCategories")
    val itunesCategories: String?,
    val name: String,
    val squareImage: String,
    val ageSensitiveContent: Boolean
){

    companion object {
        /**
         * Positional arguments follow declaration order, so the two -1 values are totalEpisodes
         * and categoryId. Since this is a data class, == against this instance matches only when
         * every field is the same.
         */
        val EMPTY_MODEL = PodcastHighlight(
            -1,
            "",
            "",
            "",
            "",
            "",
            -1,
            -1,
            false,
            "",
            "",
            "",
            "",
            "",
            false,
        )
    }
}
