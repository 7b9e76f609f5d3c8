/*
 * Drives the reminders list screen with RxJava. When the view appears, it fetches notifications
 * from the config repository and sorts them latest first. It passes expired ones back to the
 * repository and publishes the upcoming ones on the reminders stream. Pressing a reminder clears
 * its new flag, stores it, tracks it, emits it on the added-reminder stream and records a
 * ReminderSelected event on output. Subscriptions live in the container that bindViewEvents
 * creates, so appearances only trigger fetches after it is called.
 */
package my.com.fendavel.radiox.presentation.screens.reminderslist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.MutableNotificationModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultRemindersListViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val analyticsService: NotificationTracker)
    : BaseViewModel(scheduler), RemindersListViewModel {
    /**
     * Starts at false, so a subscriber to isLoading receives a value at once.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Keeps the latest upcoming list for new subscribers and holds nothing until the first fetch
     * completes.
     */
    private val remindersSubject: BehaviorSubject<List<NotificationModel>> = BehaviorSubject.create()
    /**
     * Delivers only presses made after a subscriber attaches; earlier presses are not kept.
     */
    private val addedReminderSubject: PublishSubject<NotificationModel> = PublishSubject.create()

    private fun getReminderNotifications(): Unit {
        compositeDisposable.add(
                configRepository.getNotifications()
                        .map { it.sortedWith(ReminderTimeComparator()) }
                        .map {
                            // Expired reminders go back to the repository; only upcoming ones are published.
                            val expiredNotifications = it.filter { notification -> notification.reminderTime < System.currentTimeMillis() }
                            configRepository.saveNotifications(expiredNotifications)
                                    .compose(applySchedulers())
                                    .subscribe({ }, { })
                            // With the time now at 1000 and reminder times 500, 3000 and 1500,
                            // sorting gives 3000, 1500, 500. Then 500 goes to saveNotifications,
                            // and 3000 and 1500 are published in that order.
                            it.filter { notification -> notification.reminderTime >= System.currentTimeMillis() }
                        }
                        .compose(applySchedulers())
                        .subscribe({ remindersSubject.onNext(it) }, { })
        )
    }

    /**
     * Keeps every ReminderSelected event and replays all of them to each subscriber, including
     * subscribers that arrive after the press.
     */
    override val output: ReplaySubject<RemindersListViewModel.RemindersListViewEvent> = ReplaySubject.create()

    override fun bindViewEvents(viewEvent: RemindersListViewModel.RemindersListViewEvents): Disposable {
        // Each bind starts a new container. The returned disposable stops the appearance listener,
        // the selection binding and any fetches started by later appearances.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.viewAppears
                .subscribe({
                    analyticsService.trackScreenEnter("Reminder")
                    getReminderNotifications()
                }, {
                }))

        // The map is lazy: its side effects run only once bindTo subscribes below.
        val reminderSelections = viewEvent.pressReminder.map {
            (it as MutableNotificationModel).setNew(false)
            // Each pressed reminder must be a MutableNotificationModel, because the cast above
            // throws inside map for any other type and errors the stream.
            configRepository.addNotification(it)
                    .compose(applySchedulers())
                    .subscribe({ }, { })
            analyticsService.trackNotificationOpened(it)
            addedReminderSubject.onNext(it )
            RemindersListViewModel.RemindersListViewEvent.ReminderSelected(it) }

        compositeDisposable.add(reminderSelections.bindTo(output))

        return compositeDisposable
    }

    /**
     * Each read builds a new state object, but all of them expose the same three subjects.
     */
    override val state get() = object : RemindersListViewModel.RemindersListState {
        override val isLoading: Observable<Boolean> = loadingSubject
        override val reminders: Observable<List<NotificationModel>> = remindersSubject
        override val addedReminder: Observable<NotificationModel> = addedReminderSubject

    }
}
