package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.ReminderEventModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel

import io.reactivex.ObservableSource as r_2

internal class SetReminderNotificationsStart(
    private val notificationPersistenceModel: NotificationPersistenceModel,
    private val repository: DefaultConfigRepository
) : (Unit) -> r_2<out Unit> {
    override fun invoke(it: Unit): r_2<out Unit> {
        // The list is built from the persistence model at invocation, before the puid lookup, and
        // the handler reuses it.
        val reminderList = ReminderEventModel().getList(notificationPersistenceModel)
        return repository.observePuid().flatMap(
            SetReminderNotificationsPuidHandler(
                repository,
                reminderList
            )
        )
    }
}
