package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import android.text.SpannableString
import app.time.DateTimeUtils
import app.util2.UrlParser
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale
import my.com.fendavel.radiox.core.models.SearchModel

/**
 * Gson builds this through its no-arg constructor, so a key absent from the JSON keeps the
 * initializer value, while an explicit JSON null stores null. That is why most fields are
 * nullable.
 */
class SyokSearchObject : SearchModel {

    @SerializedName("id")
    val id: String? = ""

    /**
     * When both keys appear, Gson keeps whichever it reads last.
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

    @SerializedName(value = "squareImage", alternate = ["landscapeImage"])
    var imageUrl: String? = null

    /**
     * Keeps null distinct from false. getAgeSensitiveContent collapses null to false.
     */
    fun getAgeSensitiveContentOrNull(): Boolean? = ageSensitiveContent
    /**
     * Returns only "By PUBLISHER" when publishTo is blank or unparseable. Otherwise, with
     * separator " • ", it gives "By SYOK • Ends today" on the same day, or the "dd MMM yyyy" date.
     * Uppercasing follows the device locale.
     */
    override fun getContestExpiryTime(separator: String): String {
        val publishToField = this.publishToField
        if (publishToField.isNullOrBlank()) {
            return "By ${ publisherName?.uppercase(Locale.getDefault()) ?: ""}"
        } else {
            val date = DateTimeUtils.parseTimestamp(this.publishToField)
            val displayDate = if(date != null) {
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

    @SerializedName("type")
    var type: String? = null
        /**
         * Only deserialization writes this, since Gson sets the field by reflection.
         */
        private set

    @SerializedName("duration")
    var duration: Double? = 0.0

    @SerializedName("ratio")
    private val ratio: String? = ""

    @SerializedName("likeCount")
    private var likeCount: Int? = 0

    @SerializedName("shareCount")
    private var shareCount: Int? = 0

    @SerializedName("description")
    private val description: String? = ""

    @SerializedName("showName")
    val seriesTitle: String? = ""

    @SerializedName("ageSensitiveContent")
    private var ageSensitiveContent: Boolean? = false

    @SerializedName("dailyMotionId")
    var dailyMotionId: String = ""

    private val episodeUrl: String? = ""

    private var playedDuration: Long? = 0L

    private var coverImageURL: String? = ""
    private var songName: String? = ""
    private var new: Boolean = false
    private var artistName: String? = ""
    private var programmeName: String? = ""
    private var selected: Boolean = false
    private var persistentTimeStamp: Long = 0L
    private var buffering: Boolean = false
    private var isDownloaded: Boolean = false
    private var isReadMoreOpen: Boolean = false
    private var localFilePath: String? = null
    private var descriptionExpanded: Boolean = false
    private var like: Boolean = false
    private var fromLatest = false
    private var showId: Int = 0
    private var mediaDuration: Long = 0
    private var playing: Boolean = false

    override fun getDescriptionText(stringToAppend: String): SpannableString {
        return SpannableString("")
    }

    override fun getDisplayInfo(separator: String): String {
        // A null duration is formatted as 100. toLong truncates the fraction, so 125.9 becomes
        // 125.
        return "${getRelativePublishTime()}${separator}${DateTimeUtils.formatDuration((duration ?: 100.0).toLong())}${separator}By ${getNetworkName()}"
    }

    /**
     * Falls back from title to publisher name. isNullOrBlank treats whitespace-only values as
     * missing.
     */
    override fun getDisplayTrackName(): String = if (!title.isNullOrBlank()) title else {
        if (!publisherName.isNullOrBlank()) publisherName else getNetworkName()
    }

    override fun getPlayerColors(): List<String?> = listOf("#000000", "#F40931")

    override fun getDisplayVideoInfo(separator: String): String {
        val builder = StringBuilder()
        // Contest entries omit the relative publish time and show only the publisher.
        if (getObjectType() != CONTEST) {
            builder.append(getRelativePublishTime())
            builder.append(separator)
        }
        builder.append("By ${getNetworkName()}")
        return builder.toString()
    }

    fun getLikeCountOrNull(): Int? = likeCount

    fun getRatioText():String? = ratio

    override fun getRadioStationName(): String = publisherName ?: ""
    override fun getPublishFrom(): String = publishDate ?: ""
    /**
     * Returns "" both for a blank publish time and for one that cannot be parsed.
     */
    override fun getRelativePublishTime(): String {
        if (getPublishFrom().isBlank()) return ""
        return DateTimeUtils.parseTimestampSafe(getPublishFrom())?.let { date ->
            DateTimeUtils.formatRelativeTimeInEnglish(date.time)
        } ?: ""
    }

    fun getShareCountOrNull(): Int? = shareCount

    override fun getVideoUrl(): String {
        return if (hasVideo()) {
            // A dailyMotionId takes precedence over link. Either is returned only when the raw
            // type is "video".
            if (dailyMotionId.isNullOrBlank()) {
                link ?: ""
            } else {
                UrlParser.getDaiLyUrl(dailyMotionId)
            }
        } else {
            ""
        }
    }

    fun setAgeSensitiveContent(ageSensitiveContent: Boolean?) {
        this.ageSensitiveContent = ageSensitiveContent
    }

    override fun setArtistName(artistName: String) {
        this.artistName = artistName
    }

    override fun setCoverImageURL(coverImageURL: String) {
        this.coverImageURL = coverImageURL
    }

    fun setLikeCount(likeCount: Int?) {
        this.likeCount = likeCount
    }

    override fun setProgrammeName(programmeName: String) {
        this.programmeName = programmeName
    }

    fun setShareCount(shareCount: Int?) {
        this.shareCount = shareCount
    }

    override fun setSongName(songName: String) {
        this.songName = songName
    }

    companion object {
        const val PODCAST = "episode"
        const val RADIO = "radio"
        const val VIDEO = "video"
        const val ARTICLE = "article"
        const val ALL = "all"
        const val CONTEST = "contest"
    }

    override fun getAgeSensitiveContent(): Boolean = ageSensitiveContent ?: false

    override fun getLikeCount(): Int = likeCount ?: 0

    /**
     * Splits on ':' and uses the first two parts, e.g. "4:3" gives 1.333. Null, no colon, or
     * non-numeric parts give the default 1.777.
     */
    override fun getRatio(): Float {
        var videoRatio = 16f / 9f
        try {
            val videoRatios = ratio!!.split(":")
            videoRatio = videoRatios[0].toFloat() / videoRatios[1].toFloat()
        } catch (e: Exception) {
            // Missing or malformed ratio keeps the 16:9 default
        }
        return videoRatio
    }

    override fun getShareCount(): Int = shareCount ?: 0
    override fun isPodcast(): Boolean = getObjectType() == PODCAST
    override fun isRadio(): Boolean = false
    override fun setAgeSensitiveContent(value: Boolean) {
        ageSensitiveContent = value
    }

    override fun setLikeCount(count: Int) {
        likeCount = count
    }

    override fun setReminded(remind: Boolean) {

    }

    override fun setReminder(isReminder: Boolean) {

    }

    override fun setReminderTime(time: Long) {

    }

    override fun setShareCount(count: Int) {
        shareCount = count
    }

    override fun getAgeSensitiveContentValue(): Boolean = ageSensitiveContent ?: false

    override fun getArticleSource(): String = "Search"

    /**
     * Order is seriesTitle, then publisher, then title. isNullOrEmpty lets a whitespace-only value
     * win.
     */
    override fun getArtistName(): String = if(!seriesTitle.isNullOrEmpty()) seriesTitle else {
        if(!publisherName.isNullOrEmpty()) publisherName.orEmpty() else title ?: ""
    }

    override fun getAudioLanguage(): String = language?:""

    override fun getBuffering(): Boolean = buffering
    override fun getCallToAction(): String = ""
    override fun getCaption(): String {
        return getDescription() ?: ""
    }

    override fun getCaptionImageUrl(): String = imageUrl?:""
    override fun getCaptionWebDomain(): String = publisherName?:""
    override fun getCaptionWebTitle(): String = title?:""
    override fun getCommentCount(): Int = 0
    override fun getCoverImageURL(): String {
        return getImageURL()
    }
    override fun getDescription(): String? = description
    override fun getDescriptionExpanded(): Boolean = descriptionExpanded
    override fun getDisplayArtistName(): String = getArtistName()

    override fun getDisplayRatio(): String = ratio ?: ""

    override fun getDisplayReminderTime(): String = ""

    override fun getDisplaySongName(): String = title ?: ""
    override fun getDisplayTitle(): String = title ?: ""
    override fun getEpisodeShareUrl(): String {
        return getEpisodeUrl() ?: ""
    }
    override fun getEpisodeUrl(): String? = episodeUrl
    /**
     * Throws when id is null or not numeric text, unlike getMediaId, which falls back to "0".
     */
    override fun getFeedId(): Int = id!!.toInt()
    override fun getFromLatest(): Boolean = fromLatest
    override fun getImageResourceId(): Int = 0

    override fun getImageURL(): String {
        return imageUrl ?: ""
    }

    override fun getLang(): String = language ?: ""

    /**
     * The `?:` operator falls back only on null. An absent "link" key leaves "", so sharingLink is
     * used only when the JSON sends "link": null.
     */
    override fun getLinkUrl(): String = link ?: sharingLink ?: ""

    override fun getLiveVideoId(): String = ""
    override fun getLocalFilePath(): String? = localFilePath
    override fun getLogo(): String = siteLogo ?: ""

    override fun getMediaId(): String = id ?: "0"
    override fun getMediaSourceUrl(): String = getMediaURL()
    override fun getMediaDuration(): Long = mediaDuration

    /**
     * A media URL exists only for "episode" items. Every other type yields "".
     */
    override fun getMediaURL(): String = if (type == PODCAST) link ?: "" else ""

    override fun getNetworkDescription(): String = publisherName ?: ""
    override fun getNetworkName(): String = publisherName ?: ""
    override fun getNew(): Boolean = new

    override fun getNewStatus(): Boolean = false

    /**
     * A missing or null type is treated as video for display and contest checks.
     */
    override fun getObjectType(): String = type ?: VIDEO

    override fun getPersistentTimeStamp(): Long = persistentTimeStamp

    override fun getPlayedDuration(): Long? = playedDuration

    override fun getPlaying(): Boolean = playing

    /**
     * Same fallback chain as getArtistName.
     */
    override fun getProgrammeName(): String = if(!seriesTitle.isNullOrEmpty()) seriesTitle else {
        if(!publisherName.isNullOrEmpty()) publisherName.orEmpty() else title ?: ""
    }

    override fun getRadioStationLogoResourceId(): Int = 0

    override fun getRadioStationLogoUrl(): String {
        return siteLogo ?: ""
    }

    override fun getReadMoreStatus(): Boolean = isReadMoreOpen
    override fun getReminderTime(): Long = 0

    override fun getSelected(): Boolean = selected
    /**
     * This is the reverse preference of getLinkUrl: the share URL comes first, then the link.
     */
    override fun getShareLinkUrl(): String {
        return sharingLink ?: link ?: ""
    }

    override fun getShareMessage(): String {
        return title ?: ""
    }

    override fun getShowId(): Int = showId
    /**
     * For example, "3 likes • 1 shared". Null counts show as 0.
     */
    override fun getSocialCounterInfo(): String = "${getLikeCount()} likes • ${getShareCount()} shared"

    override fun getSongName(): String = title ?: ""

    override fun getTrendingSubtitle(): String = ""

    /**
     * Hidden when it merely repeats the title, so the title is not shown twice.
     */
    override fun getVideoDescription(): String =
        if (!getDescription().isNullOrBlank() && getDescription() != title) getDescription() ?: "" else ""

    override fun getVideoName(): String? = title

    override fun hasBeenLiked(): Boolean = like

    override fun hasReminder(): Boolean = false
    /**
     * This reads the raw type, so a null type gives false here even though getObjectType reports
     * VIDEO.
     */
    override fun hasVideo(): Boolean = type == VIDEO
    override fun isDownloaded(): Boolean = isDownloaded
    override fun isReminded(): Boolean = false
    override fun setAgeSensitiveContentValue(value: Boolean) {
        ageSensitiveContent = value
    }

    override fun setArticleSource(source: String) {

    }

    override fun setBuffering(isBuffering: Boolean) {
        buffering = isBuffering
    }

    override fun setDescriptionExpanded(isDescriptionExpanded: Boolean) {
        descriptionExpanded = isDescriptionExpanded
    }

    override fun setDownloaded(isDownloaded: Boolean) {
        this.isDownloaded = isDownloaded
    }

    override fun setFromLatest(isFromLatest: Boolean) {
        fromLatest = isFromLatest
    }

    override fun setLike(isLiked: Boolean) {
        like = isLiked
    }

    override fun setLocalFilePath(localFilePath: String?) {
        this.localFilePath = localFilePath
    }

    override fun setMediaDuration(time: Long) {
        mediaDuration = time
    }

    override fun setNew(isNew: Boolean) {
        new = isNew
    }

    override fun setPersistentTimeStamp(timeStamp: Long) {
        persistentTimeStamp = timeStamp
    }

    override fun setPlayedDuration(playedTime: Long?) {
        playedDuration = playedTime
    }

    override fun setPlaying(isPlaying: Boolean) {
        playing = isPlaying
    }

    override fun setReadMoreStatus(isOpen: Boolean) {
        isReadMoreOpen = isOpen
    }

    override fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }

}
