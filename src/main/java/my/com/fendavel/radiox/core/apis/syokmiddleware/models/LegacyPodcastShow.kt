/*
 * Maps a legacy podcast show, as parsed by Gson from the JSON keys below, onto PodcastModel. Most
 * interface properties are computed getters over the parsed fields rather than stored values. All
 * four image properties pass through coverImageUrl, so a null Image gives an empty string for
 * each, and the count properties chain from totalCount to totalEpisodes to the parsed
 * totalClipCount.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.PodcastModel

data class LegacyPodcastShow(
        @SerializedName("ID") override val id: Int = 0,
        @SerializedName("Title") override val title: String = "",
        @SerializedName("Description") override val description: String = "",
        @SerializedName("Image") val image: String? = null,
        @SerializedName("Category") private val _category: String? = "",
        @SerializedName("Syokcast") val syokcast: Int? = null,
        @SerializedName("publisherTitle") val publisherTitle: String = "",
        @SerializedName("Language") override val language: String = "",
        @SerializedName("ShareUrl") override val showUrl: String? = "",
        @SerializedName("totalChannelClipsCount") val totalClipCount: Int = 0,
        @SerializedName("Episodes") var episodeList: List<LegacyAudioClip> = listOf(),
        override val isDownloadable: Boolean = false,
        override var ageSensitiveContent: Boolean? = false
) : PodcastModel {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, and it starts false
     * after parsing.
     */
    override var hasNewEpisodes: Boolean = false
    override var following: Boolean = false

    override val category: String get() = categoryString

    /**
     * Legacy shows carry no numeric category, so every instance reports -1.
     */
    override val categoryId: Int
        get() = -1

    override val categoryString: String
        get() = _category ?: ""

    override val author: String
        get() = publisherTitle
    override val channelDescription: String
        get() = description
    override val channelEpisodeList: List<LegacyAudioClip>
        get() = episodeList
    override val channelShareUrl: String
        get() = "https://en.syok.my/podcast/"
    override val channelTitle: String
        get() = title
    override val coverImageUrl: String
        get() = image ?: ""
    override val iTunesCategory: String
        get() = ""
    override val landscapeImage: String
        get() = coverImageUrl

    // Played clips are not tracked for legacy shows; assigned values are ignored
    override var playedClipIds: Set<Int>
        get() = mutableSetOf()
        set(value) {}
    override val portraitImage: String
        get() = coverImageUrl
    override val publisherlTitle: String
        get() = author
    override val squareImage: String
        get() = coverImageUrl
    override val syokOriginal: Boolean
        get() = false
    /**
     * Example: totalChannelClipsCount 12 gives totalEpisodes 12 and totalCount 12, however many
     * entries episodeList holds.
     */
    override val totalCount: Int
        get() = totalEpisodes
    override val totalEpisodes: Int
        get() = totalClipCount
}
