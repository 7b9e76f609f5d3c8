/*
 * Returns the notifications list held in a NotificationPersistenceModel, such as one built by
 * NotificationPersistenceParser, with no filtering applied.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel

internal object ReminderNotificationsSelector: (NotificationPersistenceModel) -> List<NotificationModel> {
    override fun invoke(it: NotificationPersistenceModel): List<NotificationModel> {
        return it.notifications
    }

}
