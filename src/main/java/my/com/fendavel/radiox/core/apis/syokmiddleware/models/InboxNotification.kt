package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import app.time.DateTimeUtils
import com.clevertap.android.sdk.inbox.CTInboxMessage
import my.com.fendavel.radiox.core.models.MutableNotificationModel

data class InboxNotification(
    val sentAt: Long,
    val message: String,
    val notificationKey: String,
    val topic: String,
    val notificationData: InboxNotificationData,
    val title: String,
    private var new: Boolean = true,
    private var source: String?
) : MutableNotificationModel {
    /**
     * source is null from the inbox constructor, so this returns "Notification" until
     * setArticleSource is called.
     */
    override fun getArticleSource(): String {
        return source ?: "Notification"
    }

    override fun getCaption(): String {
        return title
    }

    override fun getCaptionImageUrl(): String {
        return notificationData.imageURL
    }

    override fun getCaptionWebTitle(): String {
        return title
    }

    override fun getDisplayReminderTime(): String {
        return DateTimeUtils.formatDisplayTime(getReminderTime())
    }

    /**
     * toInt() keeps only the low 32 bits of sentAt, so two notifications whose sentAt differs only
     * above those bits get the same id.
     */
    override fun getFeedId(): Int {
        return sentAt.toInt()
    }

    override fun getLang(): String {
        return ""
    }

    override fun getLinkUrl(): String {
        return notificationData.externalLink
    }

    override fun getNewStatus(): Boolean {
        return new
    }

    override fun getObjectType(): String {
        return ""
    }

    override fun getPublishFrom(): String {
        return ""
    }

    override fun getRadioStationLogoResourceId(): Int {
        return 0
    }

    override fun getRadioStationLogoUrl(): String {
        return ""
    }

    override fun getRadioStationName(): String {
        return ""
    }

    /**
     * sentAt is treated as seconds and returned as milliseconds, e.g. 1_600_000_000 becomes
     * 1_600_000_000_000, which getDisplayReminderTime formats.
     */
    override fun getReminderTime(): Long {
        return sentAt * 1000
    }

    override fun getShareLinkUrl(): String {
        return notificationData.externalLink
    }

    override fun getShareMessage(): String {
        return title
    }

    /**
     * Only the first content entry is read. With no entries, message, title, image and link are
     * all empty strings. Line breaks are removed from message and title.
     */
    constructor (ctInbox: CTInboxMessage) : this(
        sentAt = ctInbox.d(),
        message = ctInbox.inboxMessageContents.firstOrNull()?.m()?.replace("\n", "") ?: "",
        notificationKey = ctInbox.messageId,
        topic = ctInbox.b() ?: "",
        InboxNotificationData(
            imageURL = ctInbox.inboxMessageContents.firstOrNull()?.l().orEmpty(),
            externalLink = ctInbox.inboxMessageContents.firstOrNull()?.a().orEmpty(),
        ),
        title = ctInbox.inboxMessageContents.firstOrNull()?.p()?.replace("\n", "") ?: "",
        new = !ctInbox.k(),
        source = null
    )


    override fun setArticleSource(source: String) {
        this.source = source
    }

    override fun setNew(new: Boolean) {
        this.new = new
    }
}
