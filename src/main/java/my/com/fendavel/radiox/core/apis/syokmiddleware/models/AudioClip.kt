/*
 * Models a podcast episode that Gson builds from middleware JSON and adapts it to AudioClipModel
 * for players and lists. Nullable constructor fields feed computed properties that turn nulls into
 * empty strings and pick fallbacks, such as names falling back from show name to author to episode
 * title. Playback flags and localFilePath are mutable and set after deserialization, and mediaURL
 * prefers localFilePath over the remote source. getDisplayInfo builds a summary line from the
 * parsed publishedAt and the formatted duration, and it relies on getDate returning null when
 * parsing fails.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import app.logging.AndroidLogger
import app.time.DateTimeUtils
import com.ad.core.utils.common.extension.isEmptyOrBlank
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import my.com.fendavel.radiox.core.models.AudioClipModel

/**
 * Properties without SerializedName, such as language and persistentTimeStamp, are matched to JSON
 * keys by their own names.
 */
class AudioClip(
    @SerializedName("id") val id: Int,
    @SerializedName("showId") override val showId: Int,
    @SerializedName("name") val title: String?,
    @SerializedName("showName") val playlistTitle: String?,
    @SerializedName("description") override val description: String?,
    @SerializedName("publishedAt") val publishedAt: String,
    @SerializedName("duration") val duration: Double?,
    @SerializedName("squareImage") val image: String?,
    @SerializedName("mediaUrl") val source: String?,
    @SerializedName("tags") val tags: String?,
    @SerializedName("author") val publisherTitle: String?,
    var language: String?,
    @SerializedName("category") var showCategory: String? = "",
    @SerializedName("episodeUrl") override val episodeUrl: String?,
    override var persistentTimeStamp: Long = 0,
    override var mediaDuration: Long = 0,
    override var playedDuration: Long? = 0
) : AudioClipModel, Serializable {

    override var playing: Boolean = false
    override var buffering: Boolean = false
    override var selected: Boolean = false
    override var isDownloaded: Boolean = false
    override var new: Boolean = false
    override var fromLatest: Boolean = false
    override var descriptionExpanded: Boolean = false

    override var localFilePath: String? = null

    /**
     * Reads always come from image, with null giving an empty string; the getter does not consult
     * the value stored by the setter.
     */
    override var coverImageURL: String = ""
    get() = image ?: ""
    set(value) { field = value }

    override var songName: String = ""
    get() = title ?: ""
    set(value) { field = value }

    /**
     * The fallback order is playlistTitle, then publisherTitle, then title. For example, an empty
     * show name with author "X" yields "X". programmeName below uses the same chain.
     */
    override var artistName: String = ""
    get() = when {
        !playlistTitle.isNullOrEmpty() -> {
            playlistTitle
        }
        !publisherTitle.isNullOrEmpty() -> {
            publisherTitle
        }
        else -> {
            title ?: ""
        }
    }
    set(value) { field = value }

    override var programmeName: String = ""
    get() {
        return when {
            !playlistTitle.isNullOrEmpty() -> {
                playlistTitle
            }
            !publisherTitle.isNullOrEmpty() -> {
                publisherTitle
            }
            else -> {
                title ?: ""
            }
        }
    }
    set(value) { field = value }


    override val audioLanguage: String
        get() = language ?: ""
    override val category: String
        get() = showCategory ?: ""
    /**
     * When the artistName chain yields a blank string, for example if all three sources are
     * missing, the description is shown instead.
     */
    override val displayArtistName: String
        get() {
            if (artistName.isBlank()) {
                return networkDescription
            }
            return artistName
        }
    override val displaySongName: String
        get() {
            if (songName.isBlank()) {
                return networkName
            }
            return songName
        }
    override val displayTitle: String
        get() = title ?: ""
    override val episodeShareUrl: String
        get() = episodeUrl ?: ""
    override val imageResourceId: Int
        get() = 0
    override val imageURL: String
        get() = image ?: ""
    override val mediaId: String
        get() = id.toString()
    override val mediaSourceUrl: String
        get() = source ?: ""
    /**
     * When localFilePath is set, it takes precedence, so a downloaded copy plays instead of the
     * remote source.
     */
    override val mediaURL: String
        get() = localFilePath ?: source ?: ""
    override val networkDescription: String
        get() = description ?: ""
    override val networkName: String
        get() = publisherTitle ?: ""
    override val playlistId: Int
        get() = showId
    /**
     * A null author still leaves "By " followed by two spaces, the bullet and the duration.
     */
    override val trendingSubtitle: String
        get() = "By ${publisherTitle ?: ""}  •  $displayDuration"
    override val isPodcast: Boolean
        get() = true
    override val isRadio: Boolean
        get() = false

    /**
     * Tries the episode title first, then the artistName chain, then the author.
     */
    override val displayTrackName: String
        get() = when {
            songName.isNotBlank() -> songName
            artistName.isNotBlank() -> artistName
            else -> networkName
        }

    private val displayDuration: String
        get() {
            // The fractional part is truncated, so 125.9 becomes 125; a null duration counts as 0.
            val seconds: Long = (duration ?: 0.0).toLong()
            return DateTimeUtils.formatDuration(seconds)
        }

    override val playerColors: List<String>
        get() = listOf("#000000", "#F40931")

    // Always reported as not age sensitive; assignments are ignored.
    override var ageSensitiveContent: Boolean
        get() = false
        set(value) {}

    /**
     * The input must match the full pattern, including the milliseconds and the literal trailing
     * Z, and it is read as UTC. A ParseException is logged with its stack trace and gives null
     * instead of being thrown.
     */
    private fun getDate(timestamp: String): Date? {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        try {
            date = format.parse(timestamp)
        } catch (e: ParseException) {
            AndroidLogger.logError(AudioClip::class.java.simpleName, "Error in converting Date $timestamp")
            AndroidLogger.logError(AudioClip::class.java.simpleName, e.stackTraceToString())
        }
        return date
    }

    /**
     * Only the expanded form appends stringToAppend, and both spans cover just that appended tail,
     * from length minus its length to the end. For example, a 10-character description with a
     * 4-character suffix gets bold italic on characters 10 to 14.
     */
    override fun getDescriptionText(stringToAppend: String): SpannableString {
        return if (description.isEmptyOrBlank()) {
            SpannableString("")
        } else {
            if (descriptionExpanded) {
                val descriptionText = SpannableString("$description$stringToAppend")
                descriptionText.setSpan(StyleSpan(Typeface.BOLD), descriptionText.length - stringToAppend.length, descriptionText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionText.setSpan(StyleSpan(Typeface.ITALIC), descriptionText.length - stringToAppend.length, descriptionText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionText
            } else {
                SpannableString(description)
            }
        }
    }

    /**
     * The date and its separator are skipped when publishedAt fails to parse, so that case yields
     * just the duration. A new clip gets a trailing separator after the duration.
     */
    override fun getDisplayInfo(separator: String): String {
        val builder = StringBuilder()
        val date = getDate(publishedAt)
        if (date != null) {
            builder.append(DateTimeUtils.formatDateWithPattern("dd MMM yyyy", date))
            builder.append(separator)
        }
        builder.append(displayDuration)
        if (new) {
            builder.append(separator)
        }
        return builder.toString()
    }
}
