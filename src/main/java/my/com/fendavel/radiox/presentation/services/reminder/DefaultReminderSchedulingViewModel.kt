/*
 * Turns each emission of the supplied trigger into a load of the stored notifications from the
 * config repository. Reminders whose time is already past are handed to the repository's save
 * call, and those still due are pushed into a shared subject. Callers read that subject through
 * the source object. Because the subject is a PublishSubject, a caller must subscribe to the
 * source before the trigger fires, or it misses the list.
 */
package my.com.fendavel.radiox.presentation.services.reminder

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultReminderSchedulingViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository
) : BaseViewModel(scheduler), ReminderSchedulingViewModel {

    /**
     * Emits only to observers subscribed at the moment a list arrives; nothing is replayed to
     * later subscribers.
     */
    private val notificationsSubject: PublishSubject<List<NotificationModel>> = PublishSubject.create()

    override fun set(viewEvent: ReminderSchedulingViewModel.ScheduleTrigger): Disposable {
        // Each call to set swaps in a fresh composite, so the disposable returned only covers this
        // call's chain.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.getTrigger().flatMap {
                // One repository load runs per trigger emission, and flatMap merges the results of
                // overlapping loads.
                configRepository.getNotifications().compose(applySchedulers())
            }.map { notifications ->

                // save the reminders whose time has already passed
                val flagDeletedReminders = mutableListOf<NotificationModel>()
                notifications.filter { item ->
                    item.reminderTime < System.currentTimeMillis()
                }.forEach {
                    flagDeletedReminders.add(it)
                }
                // The save runs on its own subscription and is not waited for. Its success and
                // error are both ignored, so the map returns before the write completes.
                configRepository.saveNotifications(flagDeletedReminders)
                    .compose(applySchedulers())
                    .subscribe({}, {})

                // get active notifications
                val activeNotifications = mutableListOf<NotificationModel>()
                notifications.forEach {
                    // Example: with the current time at 1000, reminders at 900 and 1500 split so
                    // that 900 goes to the save call above and 1500 is kept here.
                    if (it.reminderTime >= System.currentTimeMillis()) {
                        activeNotifications.add(it)
                    }
                }

                activeNotifications
            }.bindTo(notificationsSubject)
        )
        return compositeDisposable
    }

    override fun getNotificationsSource(): ReminderSchedulingViewModel.NotificationsSource {
        return object : ReminderSchedulingViewModel.NotificationsSource {
            override fun getNotifications(): Observable<List<NotificationModel>> {
                return notificationsSubject
            }
        }
    }
}
