/*
 * Converts each notification in a NotificationPersistenceModel into a ReminderEvent in the same
 * order, so an empty store gives an empty list.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.NotificationPersistenceModel

class ReminderEventModel{
    fun getList(notificationPersistenceModel: NotificationPersistenceModel): List<ReminderEvent>{
        val models = ArrayList<ReminderEvent>()

        notificationPersistenceModel.notifications.asSequence().forEach {
            models.add(ReminderEvent(it))
        }

        return models
    }
}
