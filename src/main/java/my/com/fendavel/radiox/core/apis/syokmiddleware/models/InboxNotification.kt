/*
 * Adapts a CleverTap inbox message to the app's notification model, so inbox entries can be shown
 * through the same interface. The secondary constructor pulls fields out of the CleverTap message.
 * The overridden properties then derive display values from those fields and fill the unused ones
 * with empty strings or zero. Only the read state and the source label can change, through setNew
 * and setArticleSource.
 */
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
     * Falls back to the fixed label until setArticleSource supplies one, since the CleverTap
     * constructor always starts with null.
     */
    override val articleSource: String get() {
        return source ?: "Notification"
    }

    override val caption: String get() {
        return title
    }

    override val captionImageUrl: String get() {
        return notificationData.imageURL
    }

    override val captionWebTitle: String get() {
        return title
    }

    override val displayReminderTime: String get() {
        return DateTimeUtils.formatLocalDateTime(reminderTime)
    }

    /**
     * Narrows the Long timestamp to Int, so a value past Int.MAX_VALUE wraps around instead of
     * failing.
     */
    override val feedId: Int get() {
        return sentAt.toInt()
    }

    override val lang: String get() {
        return ""
    }

    override val linkUrl: String get() {
        return notificationData.externalLink
    }

    override val newStatus: Boolean get() {
        return new
    }

    override val objectType: String get() {
        return ""
    }

    override val publishFrom: String get() {
        return ""
    }

    override val radioStationLogoResourceId: Int get() {
        return 0
    }

    override val radioStationLogoUrl: String get() {
        return ""
    }

    override val radioStationName: String get() {
        return ""
    }

    /**
     * Treats sentAt as seconds and converts it to milliseconds, so 1500 becomes 1500000;
     * displayReminderTime formats this value.
     */
    override val reminderTime: Long get() {
        return sentAt * 1000
    }

    override val shareLinkUrl: String get() {
        return notificationData.externalLink
    }

    override val shareMessage: String get() {
        return title
    }

    /**
     * Uses only the first content entry and strips newlines from the message and title. Missing
     * content or tags give empty strings, and unread messages start as new.
     */
    constructor (ctInbox: CTInboxMessage) : this(
        sentAt = ctInbox.date,
        message = ctInbox.inboxMessageContents.firstOrNull()?.message?.replace("\n", "") ?: "",
        notificationKey = ctInbox.messageId,
        topic = ctInbox.tags?.firstOrNull() ?: "",
        InboxNotificationData(
            imageURL = ctInbox.inboxMessageContents.firstOrNull()?.media.orEmpty(),
            externalLink = ctInbox.inboxMessageContents.firstOrNull()?.actionUrl.orEmpty(),
        ),
        title = ctInbox.inboxMessageContents.firstOrNull()?.title?.replace("\n", "") ?: "",
        new = !ctInbox.isRead,
        source = null
    )


    override fun setArticleSource(source: String) {
        this.source = source
    }

    override fun setNew(new: Boolean) {
        this.new = new
    }
}
