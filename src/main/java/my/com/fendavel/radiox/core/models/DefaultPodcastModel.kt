/*
 * Podcast entry, built directly or from a PodcastCache, that supplies PodcastModel with its own
 * id, cover image, title, category, publisher and episode count. Most other members return fixed
 * empty strings, -1 or false. Follow and playback tracking live in mutable fields outside the
 * constructor.
 */
package my.com.fendavel.radiox.core.models

import java.util.Collections
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LegacyAudioClip
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache

/**
 * As a data class, its equals, hashCode and copy use only these constructor properties, so
 * following, playedClipIds and the episode counters are ignored and are not carried over by copy.
 */
data class DefaultPodcastModel(
    override var id: Int,
    override var coverImageUrl: String,
    override val title: String = "",
    val channelCategory: String? = "",
    var publisherTitle: String? = "",
    override val totalEpisodes: Int = -1,
    override var ageSensitiveContent: Boolean? = false
): PodcastModel {
    companion object {
        val EMPTY_MODEL : DefaultPodcastModel = DefaultPodcastModel(-1,"","")
    }

    override var following = true// indicate the following status of current podcast
    override var hasNewEpisodes: Boolean = false

    @Suppress("MemberVisibilityCanBePrivate")
    var latestEpisodesTotal: Int = 0
    // latest no of episodes played by user
    var latestEpisodesPlayed: Int = 0

    override var playedClipIds: Set<Int> = mutableSetOf()
    val unPlayedClipIds: MutableSet<Int> = mutableSetOf()

    @Suppress("MemberVisibilityCanBePrivate")
    var initialTotalAtFollow: Int = 0

    /**
     * Maps squareImage to coverImageUrl and author to publisherTitle; ageSensitiveContent keeps
     * its false default.
     */
    constructor(podcastCache: PodcastCache): this(
        podcastCache.id,
        podcastCache.squareImage,
        podcastCache.name,
        podcastCache.category,
        podcastCache.author,
        podcastCache.totalEpisodes
        )

    override val isDownloadable: Boolean
        get() = false
    override val categoryId: Int get() = -1
    override val categoryString: String get() = channelCategory ?: ""
    override val squareImage: String get() = ""
    override val landscapeImage: String get() = ""
    override val portraitImage: String get() = ""
    override val showUrl: String get() = ""
    override val author: String get() = ""
    override val description: String get() = ""
    override val language: String get() = ""
    override val category: String get() = categoryString
    override val iTunesCategory: String get() = ""
    override val channelTitle: String get() = ""
    override val publisherlTitle: String get() = publisherTitle ?: ""
    override val channelDescription: String get() = ""
    /**
     * Collections.emptyList() is immutable, so adding to this list throws
     * UnsupportedOperationException.
     */
    override val channelEpisodeList: MutableList<LegacyAudioClip> get() = Collections.emptyList()
    override val channelShareUrl: String get() = ""
    override val totalCount: Int get() = totalEpisodes
    override val syokOriginal: Boolean get() = false
}
