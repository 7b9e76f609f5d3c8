/*
 * Defines a feed item that extends NotificationModel with counters, video details, reminder state
 * and call-to-action text, plus a shared EMPTY_MODEL default. Orientation and category have fixed
 * default getters that implementations may override. isLiveVideo is derived from objectType by
 * comparing it against the OBJECT_TYPE constants. The default returns zeros, empty strings and
 * false throughout, except for feedId -1 and newStatus true.
 */
package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.core.commons.constants.Constants

/**
 * Adds feed-specific fields to NotificationModel. EMPTY_MODEL below also overrides inherited
 * members such as feedId, linkUrl, caption and reminderTime.
 */
interface FeedModel : NotificationModel {
    val likeCount: Int
    val readMoreStatus: Boolean
    val commentCount: Int
    val shareCount: Int
    val socialCounterInfo : String
    val relativePublishTime: String
    val logo: String
    val liveVideoId: String
    /**
     * The only var declared here, so callers can change it on an existing item.
     */
    var ageSensitiveContentValue : Boolean
    val videoUrl: String
    val videoName: String
    val videoDescription: String
    val ratio: Float
    val displayRatio: String
    val captionWebDomain : String
    val callToAction : String

    /**
     * Defaults to HORIZONTAL regardless of ratio, so an implementation must override it to report
     * any other orientation.
     */
    val videoOrientation: Constants.VideoRatio
        get() = Constants.VideoRatio.HORIZONTAL

    fun hasBeenLiked() : Boolean
    fun hasVideo() : Boolean
    fun getDisplayVideoInfo(separator: String) : String
    fun getContestExpiryTime(separator: String) : String
    fun hasReminder() : Boolean
    val isReminded : Boolean

    val videoCategory: String
        get() = ""

    /**
     * True only when objectType equals "Live" exactly; for example, "Video" or "live" gives false.
     */
    val isLiveVideo : Boolean
        get() = objectType == OBJECT_TYPE_LIVE

    /**
     * These are the objectType values compared against, and only OBJECT_TYPE_LIVE is used inside
     * this interface.
     */
    companion object {
        const val OBJECT_TYPE_VIDEO = "Video"
        const val OBJECT_TYPE_LIVE = "Live"
        const val OBJECT_TYPE_VOTES = "Voting"
        const val OBJECT_TYPE_CONTEST = "Contest"

        /**
         * Shared inert item in which every getter returns a constant, so repeated reads always
         * agree.
         */
        val EMPTY_MODEL = object: FeedModel {
            override val likeCount: Int
                get() = 0
            override val readMoreStatus: Boolean
                get() = false
            override val commentCount: Int
                get() = 0
            override val shareCount: Int
                get() = 0
            override val liveVideoId: String
                get() = ""
            override val socialCounterInfo: String
                get() = ""
             // The setter discards the value, so assigning true has no effect and reads stay false
             // for every holder of this shared instance.
             override var ageSensitiveContentValue: Boolean
                 get() = false
                 set(_) {}
            override val relativePublishTime: String
                get() = ""
            override val linkUrl: String
                get() = ""
            override val logo: String
                get() = ""
            override val videoUrl: String
                get() = ""
            override val videoName: String
                get() = ""
            override val videoDescription: String
                get() = ""
            override val ratio: Float
                get() = 0f
            override val displayRatio: String
                get() = ""
            override val captionWebDomain: String
                get() = ""
            override val callToAction: String
                get() = ""

            override fun hasBeenLiked(): Boolean {
                return false
            }

            override fun hasVideo(): Boolean {
                return false
            }

            override fun getDisplayVideoInfo(separator: String): String {
                return ""
            }

            override fun getContestExpiryTime(separator: String): String {
                return ""
            }

            override fun hasReminder(): Boolean {
                return false
            }

            override val isReminded: Boolean
                get() = false
            // Set to -1 rather than 0, unlike the other numeric defaults.
            override val feedId: Int
                get() = -1
            // The only Boolean in this default that returns true.
            override val newStatus: Boolean
                get() = true
            override val objectType: String
                get() = ""
            override val captionWebTitle: String
                get() = ""
            override val caption: String
                get() = ""
            override val captionImageUrl: String
                get() = ""
            override val lang: String
                get() = ""
            override  val radioStationLogoResourceId: Int
                get() = 0
            override val radioStationLogoUrl: String
                get() = ""
            override val shareMessage: String
                get() = ""
            override val shareLinkUrl: String
                get() = ""
            override val publishFrom: String
                get() = ""
            override val radioStationName: String
                get() = ""
            override val articleSource: String
                get() = ""
            // A zero timestamp, matching hasReminder and isReminded both being false.
            override val reminderTime: Long
                get() = 0L
            override val displayReminderTime: String
                get() = ""
        }
    }
}
