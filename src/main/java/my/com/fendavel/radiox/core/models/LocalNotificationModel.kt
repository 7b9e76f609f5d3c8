/*
 * A mutable notification whose every field has a default, so it can be built empty or copied from
 * any NotificationModel. After construction only the new flag and the article source can change,
 * through setNew and setArticleSource, and newStatus and articleSource read those same private
 * fields back.
 */
package my.com.fendavel.radiox.core.models

import app.time.DateTimeUtils

class LocalNotificationModel(
    override val feedId: Int = 0,
    override val radioStationLogoUrl: String = "",
    override val radioStationLogoResourceId: Int = 0,
    override val radioStationName: String = "",
    override val caption: String = "",
    override val captionImageUrl: String = "",
    override val captionWebTitle: String = "",
    override val reminderTime: Long = 0,
    override val linkUrl: String = "",
    new: Boolean = true,
    override val objectType: String = "",
    override val publishFrom: String = "",
    override val lang: String = "",
    override val shareLinkUrl: String = "",
    override val shareMessage: String = "",
    source: String = "Home"
) : MutableNotificationModel {

    /**
     * Backs newStatus and is kept private, so it changes only through setNew.
     */
    private var new: Boolean = new

    private var source: String = source

    override val newStatus: Boolean
        get() = new

    /**
     * Copies every shared field, but source is not passed, so a copy always starts with the
     * default "Home".
     */
    constructor(notif: NotificationModel) : this(
        notif.feedId, notif.radioStationLogoUrl,
        notif.radioStationLogoResourceId, notif.radioStationName,
        notif.caption, notif.captionImageUrl, notif.captionWebTitle,
        notif.reminderTime, notif.linkUrl, notif.newStatus,
        notif.objectType, notif.publishFrom, notif.lang,
        notif.shareLinkUrl, notif.shareMessage
    )

    override val articleSource: String get() = source

    override fun setArticleSource(source: String) {
        this.source = source
    }

    /**
     * Computed from reminderTime on each read rather than stored.
     */
    override val displayReminderTime: String get() {
        return DateTimeUtils.formatLocalDateTime(reminderTime)
    }

    override fun setNew(new: Boolean) {
        this.new = new
    }
}
