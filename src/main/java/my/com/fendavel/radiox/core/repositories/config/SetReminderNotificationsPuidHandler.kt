/*
 * Posts the captured reminder list for a puid: the body combines the environment's device id, the
 * given puid and the reminders, the call runs through apiCallTransformer, and each response maps
 * to Unit.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.ReminderEvent
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.ReminderRequestBody

import io.reactivex.ObservableSource
internal class SetReminderNotificationsPuidHandler(
    private val repository: DefaultConfigRepository,
    private val reminderList: List<ReminderEvent>
) : (String) -> ObservableSource<out Unit> {
    override fun invoke(it: String): ObservableSource<out Unit> {
        // doOnError only logs the failure; the error still propagates to the subscriber, so
        // callers must handle it.
        return repository.syokMiddlewareDataProvider.postReminders(
            ReminderRequestBody(repository.environmentService.getEnvironment().getDeviceId(), it, reminderList)
        ).compose(
            repository.apiCallTransformer()
        ).map(
            SetReminderNotificationsSuccessHandler
        ).doOnError(
            SetReminderNotificationsErrorHandler(repository)
        )
    }
}
