/*
 * Contract for a podcast show: metadata, images, counts and episode list, plus mutable follow
 * state that PodcastFollowModel writes. This state is following, hasNewEpisodes and playedClipIds.
 * The companion's EMPTY_MODEL is a shared placeholder: its ids and totalEpisodes are -1,
 * totalCount is 0 and its strings are empty.
 */
package my.com.fendavel.radiox.core.models

import java.util.Collections
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LegacyAudioClip

interface PodcastModel {
    val category: String
    val channelDescription: String
    val channelEpisodeList: List<AudioClipModel?>
    val channelShareUrl: String
    val channelTitle: String
    val id: Int
    val coverImageUrl: String
    val title: String
    val description: String
    val squareImage: String
    val landscapeImage: String
    val portraitImage: String
    /**
     * PodcastFollowModel seeds and refreshes its counters from totalCount, but syncsForNewEpisode
     * reads totalEpisodes instead.
     */
    val totalCount: Int
    val publisherlTitle: String?
    val totalEpisodes:Int
    var playedClipIds: Set<Int>
    var hasNewEpisodes: Boolean
    var following: Boolean
    val categoryId: Int
    val categoryString: String
    val author: String
    val language : String
    val showUrl: String?
    val isDownloadable: Boolean
    var ageSensitiveContent : Boolean?
    val syokOriginal : Boolean
    val iTunesCategory : String

    companion object {
        val EMPTY_MODEL = object : PodcastModel {
            // These are real mutable fields, so unlike playedClipIds, writes to them persist on
            // the one shared placeholder.
            override var following: Boolean = false
            override var hasNewEpisodes: Boolean = false
            override val isDownloadable: Boolean = false
            override val syokOriginal: Boolean = false
            override val id = -1
            override val coverImageUrl = ""
            override val title = ""
            override val description = ""
            override val squareImage = ""
            override val landscapeImage = ""
            override val portraitImage = ""
            override val categoryString = ""
            override val author = ""
            override val language = ""
            override val showUrl = ""
            override val totalEpisodes = -1
            override val categoryId: Int = -1
            override val iTunesCategory = ""

            override var ageSensitiveContent: Boolean? = false

            override val category: String
                get() = ""
            override val channelDescription: String
                get() = ""
            // Narrowing to List<LegacyAudioClip> is allowed because List is covariant; the getter
            // returns the shared immutable empty list.
            override val channelEpisodeList: List<LegacyAudioClip>
                get() = Collections.emptyList()
            override val channelShareUrl: String
                get() = ""
            override val channelTitle: String
                get() = ""
            // The getter returns a new empty set on every read and the setter drops its value, so
            // played ids never stick on this placeholder.
            override var playedClipIds: Set<Int>
                get() = LinkedHashSet()
                set(value) {}
            override val publisherlTitle: String
                get() = ""
            override val totalCount: Int
                get() = 0
        }
    }
}
