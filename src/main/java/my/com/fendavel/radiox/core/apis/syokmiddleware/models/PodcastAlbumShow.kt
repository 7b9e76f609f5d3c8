/*
 * Holds one podcast show as Gson reads it from the middleware, mapping JSON names such as name,
 * category, syokOriginal, ItunesCategories and episodes onto PodcastModel properties. Most
 * interface members are getters that forward to constructor fields. As a result, title,
 * description, square image, category, author and episode count each live in one place.
 * episodeList is a var, so channelEpisodeList always returns whatever list was last assigned.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PodcastModel

class PodcastAlbumShow(
    override val id: Int,

    @SerializedName("name")
    override val title: String,

    override val description: String,
    override val squareImage: String,
    override val landscapeImage: String,
    override val portraitImage: String,

    @SerializedName("category")
    override val categoryString: String,

    @SerializedName("syokOriginal")
    val isSyokOriginal: Boolean,

    override val author: String,
    override val language: String,
    override val showUrl: String?,
    override val totalEpisodes: Int,
    override val categoryId: Int,

    @SerializedName("ItunesCategories")
    override val iTunesCategory: String,

    @SerializedName("episodes")
    var episodeList: List<AudioClip> = emptyList(),

    override val isDownloadable: Boolean = false,
    override var ageSensitiveContent: Boolean? = false
) : Serializable, PodcastModel {

    /**
     * following and hasNewEpisodes are not constructor parameters, so they start false and nothing
     * in this class changes them.
     */
    override var following: Boolean = false
    override var hasNewEpisodes: Boolean = false

    override val channelDescription: String
        get() = description
    override val channelEpisodeList: List<AudioClipModel>
        get() = episodeList

    /**
     * Every instance returns this same fixed string, whatever its id or showUrl.
     */
    override val channelShareUrl: String
        get() = "https://podcasts.example/podcast/"

    override val channelTitle: String
        get() = title

    override val coverImageUrl: String
        get() = squareImage

    override val category: String
        get() = categoryString

    override val syokOriginal: Boolean
        get() = isSyokOriginal

    override val publisherlTitle: String
        get() = author

    override val totalCount: Int
        get() = totalEpisodes

    // Played clips are not tracked for this model: always empty, writes are ignored
    override var playedClipIds: Set<Int>
        get() = LinkedHashSet()
        set(value) {
        }

    /**
     * String values for sort order and for excluding played episodes; nothing in this class reads
     * them.
     */
    companion object {
        const val ASCENDING = "asc"
        const val DESCENDING = "desc"

        const val EXCLUDE_PLAYED = "played"
    }
}
