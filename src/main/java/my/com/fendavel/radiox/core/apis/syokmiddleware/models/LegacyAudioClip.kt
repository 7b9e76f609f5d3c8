/*
 * Models one podcast episode as Gson reads it from JSON and exposes it through AudioClipModel, so
 * the player and lists can treat it like any other clip. Constructor fields map to the JSON keys.
 * The body adds two kinds of members: getters that build display strings from those fields with
 * fallbacks, and mutable per-instance UI and playback flags. Both media URLs come from source, the
 * share link comes from episodeUrl, and getDisplayInfo formats the published date and duration
 * through DateTimeUtils.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import android.text.SpannableString
import app.time.DateTimeUtils
import app.logging.AndroidLogger
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import my.com.fendavel.radiox.core.models.AudioClipModel

/**
 * As a data class, equals, hashCode, toString and copy use only constructor properties. Flags
 * declared in the body, such as playing, selected, new or the local file path, are ignored by
 * equality and reset to their initial values by copy.
 */
data class LegacyAudioClip(
    @SerializedName("EpisodeId")
    val id: Int,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("PlaylistId")
    val _playlistId: Int?,
    @SerializedName("PlaylistTitle")
    val playlistTitle: String?,
    @SerializedName("Description")
    override val description: String?,
    @SerializedName("UpdatedAt")
    val updatedAt: String?,
    @SerializedName("PublishedAt")
    val publishedAt: String,
    @SerializedName("CreatedAt")
    val createdAt: String?,
    @SerializedName("Duration")
    val duration: Double?,
    @SerializedName("Image")
    val image: String?,
    @SerializedName("Source")
    val source: String?,
    @SerializedName("Tags")
    val tags: String?,
    @SerializedName("publisherTitle")
    val publisherTitle: String?,
    @SerializedName("Language")
    var language: String?,
    @SerializedName("Category")
    private var _category: String? = "",
    @SerializedName("episodeUrl")
    override val episodeUrl: String?,
    override var persistentTimeStamp: Long = 0L,
    override var mediaDuration: Long = 0L,
    override var playedDuration: Long? = 0L,

    @SerializedName("ageSensitiveContent")
    private var _ageSensitiveContent: Boolean? = false
) : Serializable, AudioClipModel {
    /**
     * 'Z' is quoted, so it is matched as a literal letter, not as a zone, and the time is read in
     * UTC. Any parse failure logs twice and yields null.
     */
    private fun getDate(timestamp: String): Date? = try {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // callers.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(timestamp)
    } catch (e: Exception) {
        AndroidLogger.logError(
            LegacyAudioClip::class.java.simpleName,
            "Error in converting Date $timestamp"
        )
        AndroidLogger.logError(
            LegacyAudioClip::class.java.simpleName,
            e.stackTraceToString()
        )
        null
    }

    /**
     * A missing PlaylistId gives 0 here, but playlistId below gives -1 for the same case.
     */
    override val showId = _playlistId ?: 0

    private fun getDisplayDuration(): String {
        // The Double is truncated toward zero, so 125.9 becomes 125, and a null duration formats
        // as 0.
        return DateTimeUtils.formatDuration(duration?.toLong() ?: 0L)
    }

    /**
     * With separator " • ", the result is "<date> • <duration>". An unparseable published date
     * drops both the date and its separator, and a new clip also gets a trailing separator.
     */
    override fun getDisplayInfo(separator: String) = buildString {
        getDate(publishedAt)?.let {
            append(DateTimeUtils.formatDateWithPattern("dd MMM yyyy", it))
            append(separator)
        }
        append(getDisplayDuration())
        if (new) append(separator)
    }

    override val trendingSubtitle: String get() {
        // A null publisher still keeps the prefix, giving "By   •  <duration>".
        return "By ${publisherTitle.orEmpty()}  •  ${getDisplayDuration()}"
    }

    override var isDownloaded = false

    override var descriptionExpanded = false
    /**
     * Returns an empty span whatever is passed, and descriptionExpanded is not consulted.
     */
    override fun getDescriptionText(stringToAppend: String) = SpannableString("")

    override var fromLatest: Boolean get() = _fromLatest
        set(fromLatest) {
            this._fromLatest = fromLatest
        }


    override var localFilePath: String? get() = _localFilePath
        set(localFilePath) {
            this._localFilePath = localFilePath
        }


    override val mediaSourceUrl: String get() = source.orEmpty()

    override val episodeShareUrl: String get() {
        return episodeUrl.orEmpty()
    }

    override val isPodcast: Boolean get() = true
    override val isRadio: Boolean get() = false

    // Stored values of these names are kept, but the getters derive them from the clip's own fields.
    override var coverImageURL: String = ""
        get() = image.orEmpty()

    override val displayArtistName: String get() {
        // artistName may still be the blank title, and in that case the description is shown
        // instead.
        return artistName.ifBlank { networkDescription }
    }

    override val displaySongName: String get() {
        return songName.ifBlank { networkName }
    }

    override val networkName: String get() = publisherTitle.orEmpty()

    override val networkDescription: String
        get() = description.orEmpty()

    override val playerColors: List<String> get() = listOf("#000000", "#F40931")

    @SerializedName("localFilePath") private var _localFilePath: String? = null
    private var _fromLatest: Boolean = false

    override val imageResourceId: Int get() = 0

    override var selected: Boolean = false

    override var buffering: Boolean = false

    override var playing: Boolean = false

    override val mediaURL: String get() = source.orEmpty()

    override val imageURL: String get() = image.orEmpty()

    /**
     * Fallback order is playlistTitle, then publisherTitle, then title. Only empty strings are
     * skipped, not blank ones: a playlistTitle of "" with a publisherTitle of "X" gives "X".
     */
    override var programmeName: String = ""
        get() = if (!playlistTitle.isNullOrEmpty()) playlistTitle else if (!publisherTitle.isNullOrEmpty()) publisherTitle else title.orEmpty()

    override var ageSensitiveContent: Boolean get() {
        // A JSON null reads as false.
        return _ageSensitiveContent ?: false
    }
        set(value) {
            _ageSensitiveContent = value
        }


    override val displayTitle: String get() = title.orEmpty()

    override val playlistId: Int get() = _playlistId ?: -1

    override var songName: String = ""
        get() = title.orEmpty()

    override var artistName: String = ""
        get() = if (!playlistTitle.isNullOrEmpty()) playlistTitle else if (!publisherTitle.isNullOrEmpty()) publisherTitle else title.orEmpty()

    override val category: String get() = _category.orEmpty()

    override var new: Boolean = false

    override val audioLanguage: String get() = language.orEmpty()

    override val displayTrackName: String get() {
        // songName is the title, so artistName is reached only for a blank title. networkName is
        // reached only when the field artistName picked is blank as well.
        return when {
            songName.isNotBlank() -> songName
            artistName.isNotBlank() -> artistName
            else -> networkName
        }
    }

    override val mediaId: String get() = id.toString()
}
