/*
 * Exposes a podcast show, read from JSON with Gson, through the PodcastModel interface.
 * SerializedName maps the JSON keys name, category, itunesCategories and episodes onto differently
 * named constructor fields. Most model properties are getters that hand back one of those fields
 * under the interface's name. The hasNewEpisodes and following flags are the only state not filled
 * from JSON. Serializable lets the whole object, episodes included, be passed where serialization
 * is required.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PodcastModel

class PodcastShow(override val id: Int,
                  @SerializedName("name")
                  override val title: String,
                  override val description: String,
                  override val squareImage: String,
                  override val landscapeImage: String,
                  override val portraitImage: String,
                  @SerializedName("category")
                  override val categoryString: String,
                  override val syokOriginal: Boolean,
                  override val author: String,
                  override val language: String,
                  override val showUrl: String?,
                  override val totalEpisodes: Int,
                  override val categoryId: Int,
                  @SerializedName("itunesCategories")
                  override val iTunesCategory: String,
                  @SerializedName("episodes")
                  var episodeList: List<AudioClip> = emptyList(),
                  override val isDownloadable: Boolean = false,
                  override var ageSensitiveContent: Boolean? = false): Serializable,PodcastModel{

    /**
     * Shared string constants: one marks played episodes for exclusion, the other two name
     * oldest-first and latest-first ordering.
     */
    companion object {
        const val EXCLUDE_PLAYED: String = "played"
        const val ASCENDING = "oldest"
        const val DESCENDING = "latest"
    }

    /**
     * The square artwork is the cover image; the landscape and portrait images are exposed only
     * under their own names.
     */
    override val coverImageUrl: String
        get() = squareImage
    override val category: String
        get() = categoryString
    override val publisherlTitle: String
        get() = author
    /**
     * The show title doubles as the channel title, just as author serves as the publisher title
     * above.
     */
    override val channelTitle: String
        get() = title
    override val channelShareUrl: String
        get() = "https://en.podcasts.example/podcast/"
    /**
     * Returns the same episode list seen through the interface type, not a copy.
     */
    override val channelEpisodeList: List<AudioClipModel>
        get() = episodeList as List<AudioClipModel>
    override val channelDescription: String
        get() = description
    override val totalCount: Int
        get() = totalEpisodes
    /**
     * These flags are not constructor parameters, so they start false and live only on this
     * object.
     */
    override var hasNewEpisodes: Boolean = false
    override var following: Boolean = false
    // Played clips are not tracked for this model: reads give a fresh empty set, writes are ignored
    override var playedClipIds: Set<Int>
        get() = mutableSetOf()
        set(values){}
}
