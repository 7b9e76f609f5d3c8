/*
 * Adds the captured NotificationModel to a NotificationPersistenceModel and returns that same
 * instance, so the change happens in place rather than on a copy.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel

private class ReminderNotificationAppender(
    private val notificationModel: NotificationModel
) : Lambda<NotificationPersistenceModel>(1), Function1<NotificationPersistenceModel, NotificationPersistenceModel> {

    /**
     * Because apply hands back its receiver, a caller that keeps the argument and a caller that
     * uses the return value both see the same updated object.
     */
    override fun invoke(it: NotificationPersistenceModel) =
        it.apply {
            add(notificationModel)
        }
}
