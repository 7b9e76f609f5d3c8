package my.com.fendavel.radiox.core.repositories.notification

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.InboxNotification
import my.com.fendavel.radiox.core.models.NotificationModel
import io.reactivex.Observable as o_2

interface NotificationRepository {
    fun getNotifications() : o_2<List<InboxNotification>>

    /**
     * Accepts any NotificationModel, so each implementation decides which subtypes it can dismiss.
     */
    fun dismissNotification(notificationModel: NotificationModel)

    fun hasUnreadNotification(): o_2<Boolean>
}
