/*
 * Reschedules stored reminders after the device finishes booting. The receiver injects its view
 * model, hooks the view model to a boot subject, subscribes to the resulting notifications and
 * only then emits on the subject. Each still-due reminder from the first list is scheduled through
 * JobSchedulerUtils, after which every subscription is disposed.
 */
package my.com.fendavel.radiox.presentation.services.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import app.logging.AndroidLogger
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.presentation.commons.utilities.JobSchedulerUtils

class ReminderSchedulingBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var viewModel: ReminderSchedulingViewModel

    /**
     * Kept so the scheduling callback, which runs after onReceive returns, can still reach a
     * context.
     */
    private lateinit var context: Context
    private val bootSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds both the view model's chain and the notification subscription; disposing it after the
     * first list ends both.
     */
    private val disposables = CompositeDisposable()

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        (context.applicationContext as? RadioXApplication)?.daggerComponent?.injectReminderSchedulingBroadcastReceiver(this)

        // Other actions return here. The calls below use viewModel, which is only set if the
        // application's component injected it.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            subscribeViewEvents()
            // Both subscriptions must exist before the emission below, because the subjects do not
            // replay.
            bindViewData()
            bootSubject.onNext(Unit)
        }
    }

    fun bindViewData() {
        val notificationsSource = viewModel.getNotificationsSource()
        disposables.add(
            // The stored reminders come back on the main thread after onReceive has returned; the
            // subscriptions end once the one list has been scheduled.
            notificationsSource.getNotifications().take(1).doFinally { disposables.dispose() }.flatMapIterable { it }
                .subscribe(
                    { notificationModel ->
                        AndroidLogger.logDebug(
                            javaClass.simpleName,
                            "SYOK Schedule Alarm: ${notificationModel.feedId} -> ${notificationModel.reminderTime}"
                        )
                        // flatMapIterable emits the list one model at a time, so an empty list
                        // schedules nothing.
                        JobSchedulerUtils.scheduleReminder(context, notificationModel)
                    },
                    { throwable ->
                        AndroidLogger.logErrorWithThrowable(javaClass.simpleName, "Loading the stored reminders failed", throwable)
                    }
                )
        )
    }

    fun subscribeViewEvents() {
        disposables.add(
            viewModel.set(
                object : ReminderSchedulingViewModel.ScheduleTrigger {
                    override fun getTrigger(): Observable<Unit> {
                        // Each value sent on bootSubject triggers one repository load in the view
                        // model.
                        return bootSubject
                    }
                }
            )
        )
    }
}
