/*
 * Contract for listing, dismissing and checking unread inbox notifications. Dismissal takes the
 * general NotificationModel, while listing returns the narrower InboxNotification type.
 */
package my.com.fendavel.radiox.core.repositories.notification

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.InboxNotification
import my.com.fendavel.radiox.core.models.NotificationModel
import io.reactivex.Observable
interface NotificationRepository {
    fun getNotifications() : Observable<List<InboxNotification>>

    fun dismissNotification(notificationModel: NotificationModel)

    fun hasUnreadNotification(): Observable<Boolean>
}
