/*
 * Triggered with Unit, it converts the persistence model into reminder events and posts them once
 * for every puid the repository's observePuid stream emits.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.ReminderEventModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel

import io.reactivex.ObservableSource
internal class SetReminderNotificationsStart(
    private val notificationPersistenceModel: NotificationPersistenceModel,
    private val repository: DefaultConfigRepository
) : (Unit) -> ObservableSource<out Unit> {
    override fun invoke(it: Unit): ObservableSource<out Unit> {
        // The list is built once per invocation, so every puid emission posts the same reminders.
        val reminderList = ReminderEventModel().getList(notificationPersistenceModel)
        return repository.observePuid().flatMap(
            SetReminderNotificationsPuidHandler(
                repository,
                reminderList
            )
        )
    }
}
