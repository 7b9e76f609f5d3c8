/*
 * Declares a feed item that can be changed in place: it adds setters to FeedModel for the
 * reminder, like, share count, article source and read-more state. The companion holds two shared
 * placeholder items, EMPTY_MODEL and AD_MODEL. Each returns fixed values from every getter and
 * ignores every setter. They differ only in feedId, -1 for the empty item and -2 for the ad item,
 * so feedId is the one value that tells them apart.
 */
package my.com.fendavel.radiox.core.models

/**
 * The setters are abstract here, so what each one stores and when its getter reflects it is
 * decided by the implementing class.
 */
interface MutableFeedModel : FeedModel {

    fun setArticleSource(source: String)

    fun setReminder(reminder: Boolean)

    fun setReminded(reminded: Boolean)

    fun setReminderTime(reminderTime: Long)

    fun setShareCount(count: Int)

    fun setLikeCount(count: Int)

    fun setLike(like: Boolean)

    fun setReadMoreStatus(isOpen: Boolean)

    companion object {

        // Placeholder with feedId -1; every string is empty, every count is zero and every flag
        // except newStatus is false.
        val EMPTY_MODEL: MutableFeedModel = object : MutableFeedModel {
            // Every setter discards its argument, so setLikeCount(5) still leaves likeCount at 0.
            // This is why one shared instance can be handed to many callers without a change by
            // one reaching another.
            override fun setReminder(reminder: Boolean) {}
            override fun setReminded(reminded: Boolean) {}
            override fun setShareCount(count: Int) {}
            override fun setLikeCount(count: Int) {}
            override fun setLike(like: Boolean) {}
            override fun setReminderTime(reminderTime: Long) {}
            override fun setArticleSource(source: String) {}
            override fun setReadMoreStatus(isOpen: Boolean) {}

            // -1 marks the empty placeholder; AD_MODEL uses -2, so code can tell the two apart by
            // this value.
            override val feedId: Int get() = -1
            override val logo: String get() = ""
            override val linkUrl: String get() = ""
            override val objectType: String get() = ""
            override val caption: String get() = ""
            override val captionImageUrl: String get() = ""
            override val captionWebTitle: String get() = ""
            override val captionWebDomain: String get() = ""
            override val videoUrl: String get() = ""
            override val videoName: String get() = ""
            override val videoDescription: String get() = ""
            override val ratio: Float get() = 0f
            override val publishFrom: String get() = ""
            override val displayRatio: String get() = ""
            override val shareMessage: String get() = ""
            override val shareLinkUrl: String get() = ""
            override val lang: String get() = ""
            override val likeCount: Int get() = 0
            override val isReminded: Boolean get() = false
            override val commentCount: Int get() = 0
            override val shareCount: Int get() = 0
            override val reminderTime: Long get() = 0L
            override val articleSource: String get() = ""
            // Declared as var to satisfy FeedModel, but the setter drops the value, so reading it
            // after any assignment still gives false.
            override var ageSensitiveContentValue: Boolean
                get() = false
                set(_) {}
            // Unlike the other flags, this is true on the placeholder.
            override val newStatus = true
            override val socialCounterInfo: String get() = ""
            override val readMoreStatus: Boolean get() = false
            override val radioStationLogoUrl: String get() = ""
            override val radioStationName: String get() = ""
            override val radioStationLogoResourceId: Int get() = 0
            override val relativePublishTime: String get() = ""
            override val displayReminderTime: String get() = ""
            override val liveVideoId: String get() = ""
            override val callToAction: String get() = ""

            // These queries return false or an empty string whatever separator is passed, so a
            // placeholder never reports a reminder, a like or a video.
            override fun hasReminder(): Boolean = false
            override fun getContestExpiryTime(separator: String): String = ""
            override fun hasBeenLiked(): Boolean = false
            override fun hasVideo(): Boolean = false
            override fun getDisplayVideoInfo(separator: String): String = ""
        }
        // Ad placeholder, shaped like EMPTY_MODEL and likewise ignoring every setter; only feedId
        // sets it apart.
        val AD_MODEL: MutableFeedModel = object : MutableFeedModel {
            override fun setReminder(reminder: Boolean) {}
            override fun setReminded(reminded: Boolean) {}
            override fun setShareCount(count: Int) {}
            override fun setLikeCount(count: Int) {}
            override fun setLike(like: Boolean) {}
            override fun setReminderTime(reminderTime: Long) {}
            override fun setArticleSource(source: String) {}
            override fun setReadMoreStatus(isOpen: Boolean) {}

            // -2 separates this entry from EMPTY_MODEL's -1.
            override val feedId: Int get() = -2
            override val logo: String get() = ""

            override val linkUrl: String get() = ""
            override val objectType: String get() = ""
            override val caption: String get() = ""
            override val captionImageUrl: String get() = ""
            override val captionWebTitle: String get() = ""
            override val captionWebDomain: String get() = ""
            override val videoUrl: String get() = ""
            override val videoName: String get() = ""
            override val videoDescription: String get() = ""
            override val ratio: Float get() = 0f
            override val publishFrom: String get() = ""
            override val displayRatio: String get() = ""
            override val shareMessage: String get() = ""
            override val shareLinkUrl: String get() = ""
            override val lang: String get() = ""
            override val likeCount: Int get() = 0
            override val commentCount: Int get() = 0
            override val shareCount: Int get() = 0
            override val reminderTime: Long get() = 0
            override val articleSource: String get() = ""
            override var ageSensitiveContentValue: Boolean
                get() = false
                set(_) {}

            override val newStatus = true
            override val readMoreStatus: Boolean get() = false
            // This is a stored value set once, not a getter as in EMPTY_MODEL, but it reads the
            // same empty string.
            override val socialCounterInfo: String = ""
            override val isReminded: Boolean get() = false
            override val radioStationLogoUrl: String get() = ""
            override val radioStationName: String get() = ""
            override val radioStationLogoResourceId: Int get() = 0
            override val relativePublishTime: String get() = ""
            override val displayReminderTime: String get() = ""
            override val liveVideoId: String get() = ""
            override val callToAction: String get() = ""

            override fun hasReminder(): Boolean = false
            override fun getContestExpiryTime(separator: String): String = ""
            override fun hasBeenLiked(): Boolean = false
            override fun hasVideo(): Boolean = false
            override fun getDisplayVideoInfo(separator: String): String = ""
        }
    }
}
