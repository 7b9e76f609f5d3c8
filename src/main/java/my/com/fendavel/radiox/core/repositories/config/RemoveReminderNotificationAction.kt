/*
 * Removes the one captured NotificationModel from whichever persistence model it is given and
 * returns that same instance, so the input itself is mutated.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel

internal class RemoveReminderNotificationAction(
    private val notificationModel: NotificationModel
) : (NotificationPersistenceModel) -> NotificationPersistenceModel {
    override fun invoke(it: NotificationPersistenceModel): NotificationPersistenceModel {
        it.remove(notificationModel)
        return it
    }
}
