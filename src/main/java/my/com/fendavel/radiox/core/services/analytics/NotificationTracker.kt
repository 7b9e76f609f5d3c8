package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.NotificationModel

/**
 * Dismissal takes no notification, unlike received and opened.
 */
interface NotificationTracker : BaseTracker {

    // Track notification received.
    fun trackNotificationReceived(notificationModel: NotificationModel)

    // Track notification opened.
    fun trackNotificationOpened(notificationModel: NotificationModel)

    // Track notification dismissed.
    fun trackNotificationDismissed()
}
