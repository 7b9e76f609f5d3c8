/*
 * Flattens a podcast into a plain data class of strings, numbers and flags, so equality, copy and
 * hashCode come from the generated data class members. Two secondary constructors copy fields from
 * a DefaultPodcastModel or from any PodcastModel. Neither constructor carries an episode list or
 * follow state. Both leave url empty and deeplink null. The DefaultPodcastModel constructor reads
 * channelCategory where the other reads categoryString.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.DefaultPodcastModel
import my.com.fendavel.radiox.core.models.PodcastModel

data class PodcastCache(
    val id: Int,
    val name: String,
    val description: String,
    val squareImage: String,
    val landscapeImage: String?,
    val portraitImage: String?,
    val category: String,
    val syokOriginal: Boolean,
    val author: String,
    val language: String,
    val showUrl: String,
    val totalEpisodes: Int,
    val categoryId: Int,
    val iTunesCategories: String,
    val url: String,
    val deeplink: String?
) {
    companion object {
        /**
         * A single shared instance built when the companion first loads, copying
         * PodcastModel.EMPTY_MODEL through whichever secondary constructor matches that value's
         * declared type.
         */
        val EMPTY_MODEL = PodcastCache(
            PodcastModel.EMPTY_MODEL
        )
    }

    /**
     * A null channelCategory becomes an empty string.
     */
    constructor(podcastModel: DefaultPodcastModel) : this(
        podcastModel.id,
        podcastModel.title,
        podcastModel.description,
        podcastModel.squareImage,
        podcastModel.landscapeImage,
        podcastModel.portraitImage,
        podcastModel.channelCategory ?: "",
        podcastModel.syokOriginal,
        podcastModel.author,
        podcastModel.language,
        podcastModel.showUrl,
        podcastModel.totalEpisodes,
        podcastModel.categoryId,
        podcastModel.iTunesCategory,
        "",
        null
    )

    /**
     * Nullable language and showUrl fall back to empty strings.
     */
    constructor(podcastModel: PodcastModel) : this(
        podcastModel.id,
        podcastModel.title,
        podcastModel.description,
        podcastModel.squareImage,
        podcastModel.landscapeImage,
        podcastModel.portraitImage,
        podcastModel.categoryString,
        podcastModel.syokOriginal,
        podcastModel.author,
        podcastModel.language ?: "",
        podcastModel.showUrl ?: "",
        podcastModel.totalEpisodes,
        podcastModel.categoryId,
        podcastModel.iTunesCategory,
        "",
        null
    )
}
