/*
 * Declares the contract between the boot receiver and its view model: the caller supplies a
 * trigger stream through set, then reads the resulting reminder lists from the returned source.
 */
package my.com.fendavel.radiox.presentation.services.reminder

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface ReminderSchedulingViewModel: ScreenContract {
    /**
     * The returned disposable ends the chain that this trigger started.
     */
    fun set(viewEvent: ScheduleTrigger): Disposable

    fun getNotificationsSource(): NotificationsSource

    interface ScheduleTrigger {
        fun getTrigger(): Observable<Unit>
    }

    interface NotificationsSource {
        fun getNotifications(): Observable<List<NotificationModel>>
    }
}
