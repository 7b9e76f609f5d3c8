/*
 * Removes each NotificationModel in the captured list, in list order, from the given persistence
 * model and returns that same mutated instance; an empty list makes no remove calls.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel

internal class RemoveReminderNotificationsAction(
    private val notificationModels: List<NotificationModel>
) : (NotificationPersistenceModel) -> NotificationPersistenceModel {
    override fun invoke(it: NotificationPersistenceModel): NotificationPersistenceModel {
        for (notificationModel in notificationModels) {
            it.remove(notificationModel)
        }
        return it
    }
}
