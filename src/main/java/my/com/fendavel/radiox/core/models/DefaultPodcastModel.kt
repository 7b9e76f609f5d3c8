package my.com.fendavel.radiox.core.models

import java.util.Collections
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LegacyAudioClip
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache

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
        /**
         * Data-class equality means any model with id -1, empty cover and title, and the remaining
         * defaults equals EMPTY_MODEL.
         */
        val EMPTY_MODEL : DefaultPodcastModel = DefaultPodcastModel(-1,"","")
    }

    /**
     * These body properties are left out of equals, hashCode and copy. A copy gets their initial
     * values back, not the source's.
     */
    override var following = true// indicate the following status of current podcast
    override var hasNewEpisodes: Boolean = false

    @Suppress("MemberVisibilityCanBePrivate")
    var latestEpisodesTotal: Int = 0
    // latest no of episodes played by user
    var latestEpisodesPlayed: Int = 0

    override var playedClipIds: MutableSet<Int> = mutableSetOf()
    val unPlayedClipIds: MutableSet<Int> = mutableSetOf()

    @Suppress("MemberVisibilityCanBePrivate")
    var initialTotalAtFollow: Int = 0

    /**
     * ageSensitiveContent is not taken from the cache, so it stays false.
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
    override fun getCategoryId() = -1
    override fun getCategoryString(): String = channelCategory ?: ""
    override fun getSquareImage(): String = ""
    override fun getLandscapeImage(): String = ""
    override fun getPortraitImage(): String = ""
    override fun getShowUrl(): String = ""
    override fun getAuthor(): String = ""
    override fun getDescription(): String = ""
    override fun getLanguage(): String = ""
    override fun getCategory(): String = getCategoryString()
    override fun getITunesCategory(): String = ""
    override fun getChannelTitle(): String = ""
    override fun getPublisherlTitle(): String = publisherTitle ?: ""
    override fun getChannelDescription(): String = ""
    /**
     * Collections.emptyList() is immutable despite the MutableList type, so adding to it throws
     * UnsupportedOperationException.
     */
    override fun getChannelEpisodeList(): MutableList<LegacyAudioClip> = Collections.emptyList()
    override fun getChannelShareUrl(): String = ""
    override fun getTotalCount(): Int = totalEpisodes
    override fun getSyokOriginal(): Boolean = false
}
