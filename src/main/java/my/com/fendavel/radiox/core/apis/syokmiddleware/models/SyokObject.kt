/*
 * Adapts a Gson-deserialized feed entry from the middleware to MutableFeedModel, turning raw
 * fields into display strings, a playable video URL, a chosen image and a domain label. Several
 * getters chain: videoRatio is parsed into ratio, ratio picks videoOrientation, and
 * videoOrientation steers captionImageUrl. The reminderDate string is the shared state behind
 * reminderTime, displayReminderTime and hasReminder, and setReminderTime rewrites it. Like,
 * read-more, reminded and article-source flags are plain in-memory state changed by the setters.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import android.webkit.URLUtil
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale
import app.util.UrlParser
import my.com.fendavel.radiox.core.commons.constants.Constants
import my.com.fendavel.radiox.core.models.MutableFeedModel
import app.time.DateTimeUtils

class SyokObject: MutableFeedModel {
    private var radioStationImageResourceId: Int = 0
    private var isReadMoreOpen: Boolean = false
    private var like: Boolean = false
    /**
     * Gson can store a JSON null into these non-null fields, which is why the getters below still
     * guard them with isNullOrBlank or the elvis operator.
     */
    val id: Int? = null
    val name: String = ""
    val description: String = ""
    val link: String = ""
    val mobileLink: String = ""
    val tag: String = ""
    val documentPublishFrom: String = ""
    @SerializedName("DocumentPublishTo")
    val documentPublishTo: String = ""
    val portraitImage: String? = null
    val landscapeImage: String? = null
    val squareImage: String? = null
    @SerializedName("likeCount")
    var likes: Int = 0
    @SerializedName("shareCount")
    var shares: Int = 0
    var ageSensitiveContent: Boolean = false
    @SerializedName("VideoDirectLink")
    val videoDirectLink: String = ""
    @SerializedName("M3U8Link")
    val m3u8Link: String = ""
    val type: String = ""
    var liveStart: String? = null
    var liveEnd: String? = null
    val language: String = ""
    val siteName: String = ""
    /**
     * reminded and reminder are separate flags: setReminded changes only reminded, and setReminder
     * changes only reminder, which is the one hasReminder checks.
     */
    private var reminded: Boolean = false
    var reminder: Boolean? = false
    var reminderDate: String = ""
    var siteLogo: String = ""
    @SerializedName("ratio")
    var videoRatio: String? = ""
    @SerializedName("videoCategory")
    private var videoCategoryValue: String? = ""
    var cta: String? = ""
    var liveId: String = ""
    @SerializedName("dailymotionId")
    var dailyMotionId: String = ""
    /**
     * Starts as "Home" until setArticleSource replaces it.
     */
    private var source = "Home"

    override val captionWebTitle: String
        get() = name ?: ""

    override val caption: String
        get() = if (description.isNullOrBlank()) name ?: "" else description

    /**
     * True only for type "Video" or "Live" with at least one of m3u8Link, videoDirectLink, liveId
     * or dailyMotionId non-blank; a "Video" with all four blank gives false.
     */
    override fun hasVideo(): Boolean {
        return if (type == "Video" || type == "Live") {
            if (!m3u8Link.isNullOrBlank() || !videoDirectLink.isNullOrBlank() || !liveId.isNullOrBlank()
                    || !dailyMotionId.isNullOrBlank())
                true
            else
                false
        } else
            false
    }

    override val videoName: String
        get() = name

    override val videoDescription: String
        get() = if (!description.isNullOrBlank() && description != name) description else ""

    override val displayRatio: String
        get() = videoRatio ?: ""

    override val relativePublishTime: String
        get() {
            // Branded items skip date parsing entirely and show this label instead of a time.
            if (tag?.contains("#ARbranded", ignoreCase = true) == true) return "Branded Content"
            val time = if (isLiveVideo)
                liveStart
            else
                if (documentPublishFrom.isNullOrBlank()) "" else documentPublishFrom

            // Any timestamp that DateTimeUtils cannot parse, including the blank fallback, yields
            // an empty string.
            return DateTimeUtils.parseTimestamp(time!!)?.time?.let {
                DateTimeUtils.formatRelativeTimeInEnglish(it)
            } ?: ""
        }

    /**
     * Gives "By SITENAME" when there is no end date or it fails to parse; otherwise it appends
     * separator plus "Ends today" or "Ends" with the date in dd MMM yyyy form.
     */
    override fun getContestExpiryTime(separator: String): String {
        return if (documentPublishTo.isNullOrBlank())
            "By ${siteName?.uppercase(Locale.getDefault()) ?: ""}"
        else {
            DateTimeUtils.parseIsoDate(documentPublishTo)?.let { writtenDateTo ->
                val today = Date()
                val expiresTime  = if (DateTimeUtils.areSameDay(today, writtenDateTo))
                    separator + "Ends today"
                else
                    separator + "Ends " + DateTimeUtils.formatDateWithPattern("dd MMM yyyy", writtenDateTo)

                "By ${siteName?.uppercase(Locale.getDefault()) ?: ""}" + expiresTime
            } ?: "By ${siteName?.uppercase(Locale.getDefault()) ?: ""}"
        }
    }

    override val displayReminderTime: String
        get() {
            if (reminderDate.isNullOrBlank()) {
                return ""
            }
            return DateTimeUtils.parseTimestamp(reminderDate)?.time?.let { millis ->
                DateTimeUtils.formatLocalDateTime(millis)
            }.orEmpty()
        }

    override fun hasReminder(): Boolean {
        // reminderTime is -1 when reminderDate is blank or unparseable, so such items never count
        // as having a reminder, even with the flag set.
        return (reminder ?: false) && reminderTime > System.currentTimeMillis()
    }

    /**
     * A branded item with siteName "fm" and separator " | " gives "By FM | Branded Content"; a
     * blank relative time leaves only "By FM".
     */
    override fun getDisplayVideoInfo(separator: String) =
          "By ${siteName?.uppercase(Locale.getDefault()) ?: ""}${if (relativePublishTime.isBlank())
            ""  else separator + relativePublishTime}"

    override val likeCount: Int get() {
        return likes
    }

    override fun hasBeenLiked(): Boolean {
        return like
    }

    override fun setLike(like: Boolean) {
        this.like = like
    }

    override fun setLikeCount(count: Int) {
        this.likes = count
    }

    override val shareCount: Int get() {
        return shares
    }

    override fun setShareCount(count: Int) {
        this.shares = count
    }

    override val isReminded: Boolean get() {
        return reminded
    }

    override fun setReminder(reminder: Boolean) {
        this.reminder = reminder
    }

    override fun setReminded(reminded: Boolean) {
        this.reminded = reminded
    }

    override val readMoreStatus: Boolean get() {
        return isReadMoreOpen
    }

    override fun setReadMoreStatus(isOpen: Boolean) {
        this.isReadMoreOpen = isOpen
    }

    override val radioStationLogoUrl: String get() {
        return siteLogo
    }

    override val radioStationLogoResourceId: Int get() {
        return radioStationImageResourceId
    }

    override val captionWebDomain: String get() {
        val splits = (this.link ?: "").split("/")
        return if (splits.size >= 3) {
            splits[2]
        } else
            "Missing URL"
    }

    // Prefers the image that matches the video orientation, then landscape, portrait and square
    override val captionImageUrl: String get() {
        val portraitImage = this.portraitImage
        val squareImage = this.squareImage
        val landscapeImage = this.landscapeImage
        var url = ""
        // Vertical or square videos use their matching image when it exists; otherwise the order
        // is landscape, then portrait, then square, and the result is empty if all are blank.
        if (videoOrientation == Constants.VideoRatio.VERTICAL && !portraitImage.isNullOrBlank())
            url = portraitImage
        else if (videoOrientation == Constants.VideoRatio.SQUARE && !squareImage.isNullOrBlank())
            url = squareImage
        else if (landscapeImage.isNullOrBlank()) {
            if (portraitImage.isNullOrBlank()) {
                if (!squareImage.isNullOrBlank()) {
                    url = squareImage
                }
            } else
                url = portraitImage
        } else
            url = landscapeImage
        // Protocol-relative URLs are given an https scheme so image loaders receive an absolute
        // URL.
        if (url.startsWith("//")) {
            url = "https:$url"
        }
        return url
    }

    override val videoUrl: String get() {
        // Priority is liveId, then dailyMotionId, with both passed through UrlParser.getDaiLyUrl,
        // then m3u8Link, then videoDirectLink.
        return if (!liveId.isNullOrBlank())
            UrlParser.getDaiLyUrl(liveId)
        else if (dailyMotionId.isNullOrBlank()) {
            if (!m3u8Link.isNullOrBlank())
                m3u8Link
            else
                videoDirectLink ?: ""
        } else
            UrlParser.getDaiLyUrl(dailyMotionId)
    }

    override val socialCounterInfo: String get() {
        // For example, 12 likes and 3 shares give "12 likes  •  3 shared".
        return likeCount.toString() + " likes  •  " + shareCount.toString() + " shared"
    }

    override val liveVideoId: String get() {
        return liveId
    }

    override val linkUrl: String get() {
        // mobileLink wins when URLUtil accepts it; an invalid pair gives an empty string.
        return if (URLUtil.isValidUrl(mobileLink))
            mobileLink
        else if (URLUtil.isValidUrl(link))
            link
        else
            ""
    }

    override val shareLinkUrl: String get() {
        return link ?: ""
    }

    override val feedId: Int get() {
        // A missing id is reported as -1.
        return id ?: -1
    }

    override val objectType: String get() {
        // Empty type, language and publishFrom fall back to a single space, not an empty string.
        return if (type.isNullOrEmpty()) " " else type
    }

    override val lang: String get() {
        return if (language.isNullOrEmpty()) " " else language
    }

    override val radioStationName: String get() {
        return siteName?.uppercase(Locale.getDefault()) ?: "UNDEFINED"
    }

    override val publishFrom: String get() {
        return if(documentPublishFrom.isNullOrEmpty()) " " else documentPublishFrom
    }

    override val reminderTime: Long get() {
         if (reminderDate.isNullOrBlank()) {
            return -1L
        }
        return  DateTimeUtils.parseTimestamp(reminderDate)?.time ?: -1L
    }

    override fun setReminderTime(reminderTime: Long) {
        // Stores the millis as a string in reminderDate, which reminderTime, displayReminderTime
        // and hasReminder parse again on each read.
        this.reminderDate = DateTimeUtils.formatIsoDateTime(reminderTime)
    }

    override val newStatus: Boolean get() {
        return true
    }

    override val commentCount: Int get() {
        return 0
    }

    override val shareMessage: String get() {
        return if (name.isNullOrBlank()) description ?: "" else name
    }

    override var ageSensitiveContentValue: Boolean get() {
        return ageSensitiveContent
    }
        set(value) {
            ageSensitiveContent = value
        }


    // Ratio is given as "width:height"; falls back to 16:9 when it can't be parsed
    override val ratio: Float get() {
        // "9:16" gives 0.5625; null, a value without ":" or non-numeric parts throw, and the
        // exception is caught, leaving 16/9; "1:0" throws nothing and yields Infinity.
        var ratio = 16f / 9f
        try {
            val items = videoRatio!!.split(":")
            ratio = items[0].toFloat() / items[1].toFloat()
        } catch (ignore: Exception) {
        }
        return ratio
    }

    override val videoOrientation: Constants.VideoRatio get() {
        // Below 0.8 counts as vertical, above 1.2 as horizontal, and 0.8 to 1.2 inclusive as
        // square, so 4:5 (0.8) and 1:1 are square while 16:9 (about 1.78) is horizontal.
        return if (ratio < .8f)
            Constants.VideoRatio.VERTICAL
        else if (ratio > 1f + .2f)
            Constants.VideoRatio.HORIZONTAL
        else
            Constants.VideoRatio.SQUARE
    }

    override val logo: String get() {
        return siteLogo
    }

    override val videoCategory: String get() {
        return videoCategoryValue ?: ""
    }

    override val articleSource: String get() {
        return source
    }

    override fun setArticleSource(source: String) {
        this.source = source
    }

    override val callToAction: String get() {
        return cta ?: ""
    }
}
