/*
 * Serves the notification inbox from the CleverTap analytics service. It keeps no state of its
 * own, and each call goes straight to the injected service.
 */
package my.com.fendavel.radiox.core.repositories.notification

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.InboxNotification
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.services.analytics.CleverTapAnalytics
import io.reactivex.Observable
class DefaultNotificationRepository(
    private val cleverTapAnalyticsService: CleverTapAnalytics
) : NotificationRepository {

    override fun getNotifications(): Observable<List<InboxNotification>> =
            cleverTapAnalyticsService.inboxNotifications()

    override fun dismissNotification(notificationModel: NotificationModel) {
        // Models of any other type are ignored without error.
        if(notificationModel is InboxNotification) {
            cleverTapAnalyticsService.deleteInboxMessage(notificationModel.notificationKey)
        }
    }

    /**
     * A count of 0 gives false, and any positive count gives true.
     */
    override fun hasUnreadNotification(): Observable<Boolean> =
        cleverTapAnalyticsService.unreadInboxCount().map { it > 0 }
}
