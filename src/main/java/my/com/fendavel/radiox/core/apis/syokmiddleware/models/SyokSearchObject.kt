/*
 * Maps one search result from JSON with Gson and adapts it to SearchModel, so lists and players
 * can show videos, podcasts, articles and contests through a single type. Gson fills the annotated
 * fields, and several JSON keys have alternates. Every SearchModel getter builds its display value
 * from those fields, falling back to other fields or to empty strings when a value is null. The
 * raw `type` decides whether video and podcast URLs are produced. Playback and list UI flags such
 * as playing, buffering, selection, likes and read-more are held only in memory on the instance.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import android.text.SpannableString
import app.time.DateTimeUtils
import app.util.UrlParser
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale
import my.com.fendavel.radiox.core.models.SearchModel

class SyokSearchObject : SearchModel {

    @SerializedName("id")
    val id: String? = ""

    /**
     * Gson fills this from either "title" or "name", so the same class can read the different
     * payload shapes that share these keys.
     */
    @SerializedName(value = "title", alternate = ["name"])
    val title: String? = ""

    @SerializedName(value = "documentPublishFrom", alternate = ["publishedAt"])
    val publishDate: String? = ""

    @SerializedName(value = "documentPublishTo")
    val publishToField: String? = ""
    @SerializedName("language")
    val language: String? = ""

    @SerializedName(value = "siteName", alternate = ["author"])
    val publisherName: String? = ""
    @SerializedName("siteLogo")
    val siteLogo: String? = ""
    @SerializedName("sharingLink")
    val sharingLink: String? = ""

    @SerializedName(value = "link", alternate = ["mediaUrl"])
    val link: String? = ""

    /**
     * Unlike the other strings this defaults to null, so imageURL and captionImageUrl fall back to
     * "" when no image key is present.
     */
    @SerializedName(value = "squareImage", alternate = ["landscapeImage"])
    var imageUrl: String? = null

    fun getAgeSensitiveContentOrNull(): Boolean? = _ageSensitiveContent
    /**
     * The result always starts with "By " and the upper-cased publisher, or "By " alone when the
     * publisher is null. A blank or unparseable end date adds nothing more. For example, publisher
     * "abc" with no end date gives "By ABC". An end date on today's date gives "By ABC" plus the
     * separator and "Ends today". Any other parseable date gives "Ends " plus the date formatted
     * as dd MMM yyyy.
     */
    override fun getContestExpiryTime(separator: String): String {
        val publishToField = this.publishToField
        if (publishToField.isNullOrBlank()) {
            return "By ${ publisherName?.uppercase(Locale.getDefault()) ?: ""}"
        } else {
            val date = DateTimeUtils.parseTimestamp(this.publishToField)
            val displayDate = if(date != null) {
                // Compared against the device's current time, so the "Ends today" text depends on
                // the local clock and zone used by DateTimeUtils.
                if (DateTimeUtils.areSameDay(Date(), date)) {
                    "${separator}Ends today"
                } else {
                    "${separator}Ends ${
                        DateTimeUtils.formatDateWithPattern(
                            "dd MMM yyyy",
                            date
                        )
                    }"
                }
            } else {
                ""
            }
            return "By ${ publisherName?.uppercase(Locale.getDefault()) ?: ""}$displayDate"
        }
    }

    /**
     * Only Gson can set this. The raw value drives hasVideo, mediaURL and videoUrl, while
     * objectType substitutes VIDEO when it is null.
     */
    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("duration")
    var duration: Double? = 0.0

    @SerializedName("ratio")
    private val _ratio: String? = ""

    @SerializedName("likeCount")
    private var _likeCount: Int? = 0

    @SerializedName("shareCount")
    private var _shareCount: Int? = 0

    @SerializedName("description")
    private val _description: String? = ""

    @SerializedName("showName")
    val seriesTitle: String? = ""

    @SerializedName("ageSensitiveContent")
    private var _ageSensitiveContent: Boolean? = false

    @SerializedName("dailyMotionId")
    var dailyMotionId: String = ""

    @SerializedName("episodeUrl") private val _episodeUrl: String? = ""

    @SerializedName("playedDuration") private var _playedDuration: Long? = 0L

    @SerializedName("coverImageURL") private var _coverImageURL: String? = ""
    private var _songName: String? = ""
    @SerializedName("new") private var _new: Boolean = false
    private var _artistName: String? = ""
    @SerializedName("programmeName") private var _programmeName: String? = ""
    private var _selected: Boolean = false
    @SerializedName("persistentTimeStamp") private var _persistentTimeStamp: Long = 0L
    private var _buffering: Boolean = false
    @SerializedName("isDownloaded") private var _isDownloaded: Boolean = false
    private var isReadMoreOpen: Boolean = false
    @SerializedName("localFilePath") private var _localFilePath: String? = null
    private var _descriptionExpanded: Boolean = false
    private var like: Boolean = false
    @SerializedName("fromLatest") private var _fromLatest = false
    private var _showId: Int = 0
    @SerializedName("mediaDuration") private var _mediaDuration: Long = 0
    private var _playing: Boolean = false

    override fun getDescriptionText(stringToAppend: String): SpannableString {
        return SpannableString("")
    }

    override fun getDisplayInfo(separator: String): String {
        // A null duration falls back to 100.0 before it is truncated to Long, so 95.7 becomes 95.
        // A blank relativePublishTime leaves the string starting with the separator.
        return "${relativePublishTime}${separator}${DateTimeUtils.formatDuration((duration ?: 100.0).toLong())}${separator}By ${networkName}"
    }

    /**
     * Fallback order is title, then publisher, then networkName. networkName is also based on the
     * publisher, so the result is "" when both title and publisher are blank.
     */
    override val displayTrackName: String get() = if (!title.isNullOrBlank()) title else {
        if (!publisherName.isNullOrBlank()) publisherName else networkName
    }

    override val playerColors: List<String> get() = listOf("#000000", "#F40931")

    override fun getDisplayVideoInfo(separator: String): String {
        val builder = StringBuilder()
        // Contests leave out the publish time and separator, so they show only "By <network>".
        if (objectType != CONTEST) {
            builder.append(relativePublishTime)
            builder.append(separator)
        }
        builder.append("By ${networkName}")
        return builder.toString()
    }

    fun getLikeCountOrNull(): Int? = _likeCount

    fun getRatioText():String? = _ratio

    override val radioStationName: String get() = publisherName ?: ""
    override val publishFrom: String get() = publishDate ?: ""
    /**
     * Empty when there is no publish date or when parseTimestampSafe returns null; otherwise the
     * time is given relative to now in English.
     */
    override val relativePublishTime: String get() {
        if (publishFrom.isBlank()) return ""
        return DateTimeUtils.parseTimestampSafe(publishFrom)?.let { date ->
            DateTimeUtils.formatRelativeTimeInEnglish(date.time)
        } ?: ""
    }

    fun getShareCountOrNull(): Int? = _shareCount

    /**
     * Empty unless the raw type is "video". A non-blank dailyMotionId takes precedence and is
     * turned into a URL by UrlParser; otherwise link is used. The blank check also covers a null
     * that Gson may store despite the non-null declaration.
     */
    override val videoUrl: String get() {
        return if (hasVideo()) {
            if (dailyMotionId.isNullOrBlank()) {
                link ?: ""
            } else {
                UrlParser.getDaiLyUrl(dailyMotionId)
            }
        } else {
            ""
        }
    }

    /**
     * Nullable overload: passing null makes the ageSensitiveContent and ageSensitiveContentValue
     * getters report false.
     */
    fun setAgeSensitiveContent(ageSensitiveContent: Boolean?) {
        this._ageSensitiveContent = ageSensitiveContent
    }



    /**
     * Nullable overload next to the overridden Int setter below; passing null makes likeCount
     * report 0 while getLikeCountOrNull returns null.
     */
    fun setLikeCount(likeCount: Int?) {
        this._likeCount = likeCount
    }


    /**
     * Passing null makes shareCount report 0 while getShareCountOrNull returns null.
     */
    fun setShareCount(shareCount: Int?) {
        this._shareCount = shareCount
    }


    /**
     * Values compared against the JSON "type" field.
     */
    companion object {
        const val PODCAST = "episode"
        const val RADIO = "radio"
        const val VIDEO = "video"
        const val ARTICLE = "article"
        const val ALL = "all"
        const val CONTEST = "contest"
    }

    /**
     * Shares the _ageSensitiveContent backing field with ageSensitiveContentValue and
     * setAgeSensitiveContent, so writing through any one of them changes all three.
     */
    override var ageSensitiveContent: Boolean get() = _ageSensitiveContent ?: false
        set(value) {
            _ageSensitiveContent = value
        }

    override val likeCount: Int get() = _likeCount ?: 0

    /**
     * The ratio is parsed as "width:height". "4:3" gives about 1.333, and any extra parts such as
     * ":2" are ignored. A null value, a single part or a non-numeric part throws, so the 16/9
     * default is returned instead.
     */
    override val ratio: Float get() {
        var videoRatio = 16f / 9f
        try {
            val videoRatios = _ratio!!.split(":")
            videoRatio = videoRatios[0].toFloat() / videoRatios[1].toFloat()
        } catch (e: Exception) {
            // Missing or malformed ratio keeps the 16:9 default
        }
        return videoRatio
    }

    override val shareCount: Int get() = _shareCount ?: 0
    /**
     * Uses objectType, so a null type counts as video here and is never a podcast.
     */
    override val isPodcast: Boolean get() = objectType == PODCAST
    override val isRadio: Boolean get() = false

    override fun setLikeCount(count: Int) {
        _likeCount = count
    }

    /**
     * Reminders do nothing for search results: hasReminder and isReminded always return false.
     */
    override fun setReminded(remind: Boolean) {

    }

    override fun setReminder(isReminder: Boolean) {

    }

    override fun setReminderTime(time: Long) {

    }

    override fun setShareCount(count: Int) {
        _shareCount = count
    }

    override var ageSensitiveContentValue: Boolean get() = _ageSensitiveContent ?: false
        set(value) {
            _ageSensitiveContent = value
        }

    override val articleSource: String get() = "Search"

    /**
     * The getter always derives the value from seriesTitle, then publisher, then title. The setter
     * only stores into _artistName, which no getter here reads, so assigned values are not
     * returned. programmeName, songName and coverImageURL follow the same pattern with their own
     * fields.
     */
    override var artistName: String get() = if(!seriesTitle.isNullOrEmpty()) seriesTitle else {
        if(!publisherName.isNullOrEmpty()) publisherName.orEmpty() else title ?: ""
    }
        set(artistName) {
            this._artistName = artistName
        }

    override val audioLanguage: String get() = language?:""

    override var buffering: Boolean get() = _buffering
        set(isBuffering) {
            _buffering = isBuffering
        }
    override val callToAction: String get() = ""
    override val caption: String get() {
        return description ?: ""
    }

    override val captionImageUrl: String get() = imageUrl?:""
    override val captionWebDomain: String get() = publisherName?:""
    override val captionWebTitle: String get() = title?:""
    override val commentCount: Int get() = 0
    override var coverImageURL: String get() {
        return imageURL
    }
        set(coverImageURL) {
            this._coverImageURL = coverImageURL
        }
    override val description: String? get() = _description
    override var descriptionExpanded: Boolean get() = _descriptionExpanded
        set(isDescriptionExpanded) {
            _descriptionExpanded = isDescriptionExpanded
        }
    override val displayArtistName: String get() = artistName

    override val displayRatio: String get() = _ratio ?: ""

    override val displayReminderTime: String get() = ""

    override val displaySongName: String get() = title ?: ""
    override val displayTitle: String get() = title ?: ""
    override val episodeShareUrl: String get() {
        return episodeUrl ?: ""
    }
    override val episodeUrl: String? get() = _episodeUrl
    /**
     * Throws if id is null or not a decimal integer, for example an id like "abc-1".
     */
    override val feedId: Int get() = id!!.toInt()
    override var fromLatest: Boolean get() = _fromLatest
        set(isFromLatest) {
            _fromLatest = isFromLatest
        }
    override val imageResourceId: Int get() = 0

    override val imageURL: String get() {
        return imageUrl ?: ""
    }

    override val lang: String get() = language ?: ""

    /**
     * Prefers link over sharingLink. shareLinkUrl uses the opposite order. The Elvis operators
     * fall through only on null values, not on empty strings.
     */
    override val linkUrl: String get() = link ?: sharingLink ?: ""

    override val liveVideoId: String get() = ""
    override var localFilePath: String? get() = _localFilePath
        set(localFilePath) {
            this._localFilePath = localFilePath
        }
    override val logo: String get() = siteLogo ?: ""

    /**
     * A missing id gives "0" here, while feedId throws.
     */
    override val mediaId: String get() = id ?: "0"
    override val mediaSourceUrl: String get() = mediaURL
    override var mediaDuration: Long get() = _mediaDuration
        set(time) {
            _mediaDuration = time
        }

    /**
     * Compares the raw type, so a null type yields "" even though objectType reports VIDEO.
     */
    override val mediaURL: String get() = if (type == PODCAST) link ?: "" else ""

    override val networkDescription: String get() = publisherName ?: ""
    override val networkName: String get() = publisherName ?: ""
    override var new: Boolean get() = _new
        set(isNew) {
            _new = isNew
        }

    override val newStatus: Boolean get() = false

    /**
     * A null type becomes VIDEO only here. hasVideo still checks the raw type, so hasVideo()
     * returns false when type is null.
     */
    override val objectType: String get() = type ?: VIDEO

    override var persistentTimeStamp: Long get() = _persistentTimeStamp
        set(timeStamp) {
            _persistentTimeStamp = timeStamp
        }

    override var playedDuration: Long? get() = _playedDuration
        set(playedTime) {
            _playedDuration = playedTime
        }

    override var playing: Boolean get() = _playing
        set(isPlaying) {
            _playing = isPlaying
        }

    override var programmeName: String get() = if(!seriesTitle.isNullOrEmpty()) seriesTitle else {
        if(!publisherName.isNullOrEmpty()) publisherName.orEmpty() else title ?: ""
    }
        set(programmeName) {
            this._programmeName = programmeName
        }

    override val radioStationLogoResourceId: Int get() = 0

    override val radioStationLogoUrl: String get() {
        return siteLogo ?: ""
    }

    override val readMoreStatus: Boolean get() = isReadMoreOpen
    override val reminderTime: Long get() = 0

    override var selected: Boolean get() = _selected
        set(isSelected) {
            _selected = isSelected
        }
    override val shareLinkUrl: String get() {
        return sharingLink ?: link ?: ""
    }

    override val shareMessage: String get() {
        return title ?: ""
    }

    override val showId: Int get() = _showId
    /**
     * With 3 likes and 1 share this gives "3 likes • 1 shared"; null counts show as 0.
     */
    override val socialCounterInfo: String get() = "${likeCount} likes • ${shareCount} shared"

    override var songName: String get() = title ?: ""
        set(songName) {
            this._songName = songName
        }

    override val trendingSubtitle: String get() = ""

    /**
     * Empty when the description is blank or repeats the title, so the same text is not shown
     * twice.
     */
    override val videoDescription: String get() =
        if (!description.isNullOrBlank() && description != title) description ?: "" else ""

    override val videoName: String get() = title ?: ""

    /**
     * Like state lives only on this instance and is set through setLike; it is not read from JSON.
     */
    override fun hasBeenLiked(): Boolean = like

    override fun hasReminder(): Boolean = false
    override fun hasVideo(): Boolean = type == VIDEO
    override var isDownloaded: Boolean get() = _isDownloaded
        set(isDownloaded) {
            this._isDownloaded = isDownloaded
        }
    override val isReminded: Boolean get() = false

    /**
     * The source is not stored; articleSource always returns "Search".
     */
    override fun setArticleSource(source: String) {

    }





    override fun setLike(isLiked: Boolean) {
        like = isLiked
    }







    /**
     * Stores the flag that readMoreStatus returns.
     */
    override fun setReadMoreStatus(isOpen: Boolean) {
        isReadMoreOpen = isOpen
    }


}
