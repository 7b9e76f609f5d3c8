/*
 * Describes an audio clip on top of PlayableMedia and Serializable: read-only details such as
 * episode URL, title, show id, description and language sit beside mutable playback and display
 * state such as played duration, buffering, playing, downloaded, selected and description-expanded
 * flags. The companion holds two ready-made placeholder clips whose fields are empty, zero, false
 * or null, apart from playlistId -1 and isPodcast true, so code can keep a non-null clip where no
 * real one exists. Each placeholder is one shared object with writable var properties, so a value
 * set through one reference is seen by every other holder. mediaId is the only value that tells
 * the two apart.
 */
package my.com.fendavel.radiox.core.models

import android.text.SpannableString
import java.io.Serializable

interface AudioClipModel : PlayableMedia, Serializable {
    val episodeUrl: String?
    val displayTitle: String
    val showId: Int
    val description: String?
    var playedDuration: Long?
    var buffering: Boolean
    var playing: Boolean
    var isDownloaded: Boolean
    /**
     * Implementations that do not override this report -1; both placeholders also use -1.
     */
    val playlistId: Int
        get() = -1
    val audioLanguage: String
    /**
     * Falls back to an empty string unless an implementation overrides it; neither placeholder
     * does.
     */
    val category: String
        get() = ""
    var selected: Boolean
    var localFilePath: String?
    var new: Boolean
    var descriptionExpanded: Boolean
    var ageSensitiveContent: Boolean
    var fromLatest: Boolean

    fun getDescriptionText(stringToAppend: String): SpannableString
    fun getDisplayInfo(separator: String): String
    val trendingSubtitle: String

    companion object {
        val EMPTY_OBJECT: AudioClipModel = object : AudioClipModel {
            override var descriptionExpanded: Boolean = false
            // The getter always returns false and the setter discards its argument, so unlike the
            // other vars, writes here never stick.
            override var ageSensitiveContent: Boolean
                get() = false
                set(value) {}
            override val displaySongName: String = ""
            override val displayArtistName: String = ""
            override val displayTrackName: String = ""
            override val networkName: String = ""
            override val networkDescription: String = ""
            override var coverImageURL: String = ""
            override var songName: String = ""
            override var artistName: String = ""
            override var programmeName: String = ""
            override val episodeUrl: String = ""
            // Derived from episodeUrl on each read, so it is an empty string here.
            override val episodeShareUrl: String
                get() = episodeUrl

            override val displayTitle: String = ""
            override val mediaURL: String = ""
            override val imageURL: String = ""
            override val imageResourceId: Int = 0
            override val description: String = ""
            override val audioLanguage: String = ""
            // Starts at 0L rather than null, so code reading a placeholder gets a number.
            override var playedDuration: Long? = 0L
            override var buffering: Boolean = false
            override var playing: Boolean = false
            override var isDownloaded: Boolean = false
            override val playlistId: Int = -1
            override val mediaId: String = ""
            override val mediaSourceUrl: String = ""
            override var mediaDuration: Long = 0L
            override var persistentTimeStamp: Long = 0L
            override var selected: Boolean = false
            override var new: Boolean = false
            override var fromLatest: Boolean = false
            override var localFilePath: String? = null
            override val showId: Int = 0
            // Ignores stringToAppend and always returns an empty SpannableString.
            override fun getDescriptionText(stringToAppend: String): SpannableString {
                return SpannableString("")
            }

            // Placeholders count as podcast content (isPodcast true) and not as radio (isRadio
            // false).
            override val isPodcast: Boolean = true
            override val playerColors: List<String> = emptyList<String>()
            override val isRadio: Boolean = false
            // Ignores the separator and always returns an empty string.
            override fun getDisplayInfo(separator: String): String {
                return ""
            }

            override val trendingSubtitle: String = ""
        }

        /**
         * Same field values as EMPTY_OBJECT except mediaId, which is "-1" here and empty there.
         */
        val AD_OBJECT: AudioClipModel = object : AudioClipModel {
            override var descriptionExpanded: Boolean = false
            // As in EMPTY_OBJECT, reads give false and writes are dropped.
            override var ageSensitiveContent: Boolean
                get() = false
                set(value) {}
            override val displaySongName: String = ""
            override val displayArtistName: String = ""
            override val displayTrackName: String = ""
            override val networkName: String = ""
            override val networkDescription: String = ""
            override var coverImageURL: String = ""
            override var songName: String = ""
            override var artistName: String = ""
            override var programmeName: String = ""
            override val episodeUrl: String = ""
            // episodeUrl here is a non-null empty string, so the elvis fallback never applies and
            // the result is an empty string.
            override val episodeShareUrl
                get() = episodeUrl ?: ""

            override val displayTitle: String = ""
            // This "-1" is the only value that differs from EMPTY_OBJECT, whose mediaId is empty.
            override val mediaId = "-1"
            override val mediaURL: String = ""
            override val mediaSourceUrl: String = ""
            override val imageURL: String = ""
            override val imageResourceId: Int = 0
            override val description: String = ""
            override val audioLanguage: String = ""
            override var playedDuration: Long? = 0L
            override var buffering: Boolean = false
            override var playing: Boolean = false
            override var isDownloaded: Boolean = false
            override val playlistId: Int = -1
            override val isPodcast: Boolean = true
            override val isRadio: Boolean = false
            override val playerColors: List<String> = emptyList<String>()
            override var selected: Boolean = false
            override var new: Boolean = false
            override var fromLatest: Boolean = false
            override var localFilePath: String? = null
            override val showId: Int = 0
            override var mediaDuration: Long = 0L
            override var persistentTimeStamp: Long = 0L
            override fun getDescriptionText(stringToAppend: String): SpannableString {
                return SpannableString("")
            }

            override fun getDisplayInfo(separator: String): String {
                return ""
            }

            override val trendingSubtitle: String = ""
        }
    }
}
