package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import android.text.SpannableString
import app.time.DateTimeUtils
import app.logging.AndroidLogger
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import my.com.fendavel.radiox.core.models.AudioClipModel

/**
 * Only constructor properties take part in equals, hashCode and copy. Body state such as
 * localFilePath, fromLatest, playing and selected is ignored by equality and reset by copy.
 */
data class LegacyAudioClip(
    @SerializedName("EpisodeId")
    val id: Int,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("PlaylistId")
    val playlistId: Int?,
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
    private var category: String? = "",
    @SerializedName("episodeUrl")
    override val episodeUrl: String?,
    override var persistentTimeStamp: Long = 0L,
    override var mediaDuration: Long = 0L,
    override var playedDuration: Long? = 0L,

    @SerializedName("ageSensitiveContent")
    private var ageSensitiveContent: Boolean? = false
) : Serializable, AudioClipModel {
    /**
     * 'Z' is quoted, so it is matched as a literal letter, not as a zone, and the time is read in
     * the device's default time zone. Any parse failure logs twice and yields null.
     */
    private fun getDate(timestamp: String): Date? = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(timestamp)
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

    override val showId = playlistId ?: 0

    private fun getDisplayDuration(): String {
        // A fractional duration is cut toward zero, so 90.9 becomes 90. A null duration counts as
        // 0.
        return DateTimeUtils.formatDuration(duration?.toLong() ?: 0L)
    }

    override fun getDisplayInfo(separator: String) = buildString {
        // When publishedAt does not parse, both the date and its separator are left out, so the
        // text starts with the duration.
        getDate(publishedAt)?.let {
            append(DateTimeUtils.formatDate(it.time))
            append(separator)
        }
        append(getDisplayDuration())
        // Clips marked new end with a trailing separator, which leaves room for a marker after it.
        if (new) append(separator)
    }

    override fun getTrendingSubtitle(): String {
        return "By ${publisherTitle.orEmpty()}  •  ${getDisplayDuration()}"
    }

    override var isDownloaded = false

    override var descriptionExpanded = false
    /**
     * The argument is ignored, and the text is always empty.
     */
    override fun getDescriptionText(stringToAppend: String) = SpannableString("")

    override fun getFromLatest(): Boolean = fromLatest

    override fun setFromLatest(fromLatest: Boolean) {
        this.fromLatest = fromLatest
    }

    override fun getLocalFilePath(): String? = localFilePath

    override fun setLocalFilePath(localFilePath: String?) {
        this.localFilePath = localFilePath
    }

    override fun getMediaSourceUrl(): String = source.orEmpty()

    override fun getEpisodeShareUrl(): String {
        return episodeUrl.orEmpty()
    }

    override fun isPodcast(): Boolean = true
    override fun isRadio(): Boolean = false

    // Stored values of these names are kept, but the getters derive them from the clip's own fields.
    override var coverImageURL: String = ""
        get() = image.orEmpty()

    override fun getDisplayArtistName(): String {
        // The fallback checks use isNullOrEmpty, so a whitespace-only playlistTitle still wins
        // there. It is then blank here and gives way to the description.
        return artistName.ifBlank { networkDescription }
    }

    override fun getDisplaySongName(): String {
        return songName.ifBlank { getNetworkName() }
    }

    override fun getNetworkName(): String = publisherTitle.orEmpty()

    override val networkDescription: String
        get() = description.orEmpty()

    override fun getPlayerColors() = listOf("#000000", "#F40931")

    private var localFilePath: String? = null
    private var fromLatest: Boolean = false

    override fun getImageResourceId(): Int = 0

    override var selected: Boolean = false

    override var buffering: Boolean = false

    override var playing: Boolean = false

    override fun getMediaURL(): String = source.orEmpty()

    override fun getImageURL(): String = image.orEmpty()

    override var programmeName: String = ""
        get() = if (!playlistTitle.isNullOrEmpty()) playlistTitle else if (!publisherTitle.isNullOrEmpty()) publisherTitle else title.orEmpty()

    override fun getAgeSensitiveContent(): Boolean {
        // A null from the payload counts as false.
        return ageSensitiveContent ?: false
    }

    override fun setAgeSensitiveContent(value: Boolean) {
        ageSensitiveContent = value
    }

    override fun getDisplayTitle(): String = title.orEmpty()

    /**
     * A missing playlistId reads as -1 here, but showId reads it as 0.
     */
    override fun getPlaylistId(): Int = playlistId ?: -1

    override var songName: String = ""
        get() = title.orEmpty()

    override var artistName: String = ""
        get() = if (!playlistTitle.isNullOrEmpty()) playlistTitle else if (!publisherTitle.isNullOrEmpty()) publisherTitle else title.orEmpty()

    override fun getCategory(): String = category.orEmpty()

    override var new: Boolean = false

    override fun getAudioLanguage(): String = language.orEmpty()

    override fun getDisplayTrackName(): String {
        return when {
            songName.isNotBlank() -> songName
            artistName.isNotBlank() -> artistName
            else -> getNetworkName()
        }
    }

    override fun getMediaId(): String = id.toString()
}
