package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.NotificationModel

/**
 * Sticker and sharing events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface SocialAnalytics {
    fun trackSticker(stickerPackId: String, stickerPackName: String, stickerId: String?) {}
    fun pressShareArticleDetails(feed: NotificationModel?, source: String?) {}
}
