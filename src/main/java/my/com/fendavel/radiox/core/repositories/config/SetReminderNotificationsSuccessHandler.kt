/*
 * Used as the map step after posting reminders: it passes the Response of ReminderEvent items to
 * the private onRemindersSaved and yields Unit.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.ReminderEvent
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object SetReminderNotificationsSuccessHandler : (Response<List<ReminderEvent>>) -> Unit {
    override fun invoke(it: Response<List<ReminderEvent>>) {
        onRemindersSaved(it)
    }

    private fun onRemindersSaved(it: Response<List<ReminderEvent>>) {

    }
}
