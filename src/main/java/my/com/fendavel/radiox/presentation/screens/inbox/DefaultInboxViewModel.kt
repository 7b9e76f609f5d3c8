/*
 * Loads inbox notifications from the repository, sorts them newest first, and exposes loading,
 * error, connectivity and list state through BehaviorSubjects that getViewState wraps. bind wires
 * up the view's events. A screen start tracks analytics and then either loads the list or replays
 * the cached one, retry reloads, and connectivity values are forwarded. Item presses are tracked,
 * dismissed and emitted as ReminderSelected on the output. The sorted list lives in a field that
 * outlives a single bind, and loads started later join the compositeDisposable that the latest
 * bind created.
 */
package my.com.fendavel.radiox.presentation.screens.inbox

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.InboxNotification
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import app.logging.AndroidLogger
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultInboxViewModel(
    scheduler: SchedulerProvider,
    private val notificationRepository: NotificationRepository,
    private val analyticsService: NotificationTracker
) : InboxViewModel, BaseViewModel(scheduler) {

    /**
     * The starting values mean a new observer immediately sees not loading, no error and connected
     * before any event arrives.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val errorSubject = BehaviorSubject.createDefault(false)
    private val connectedSubject = BehaviorSubject.createDefault(true)
    /**
     * There is no default, so observers get nothing until the first successful load or a replay of
     * the cached list.
     */
    private val notificationsSubject = BehaviorSubject.create<List<NotificationModel>>()
    /**
     * A ReplaySubject with no size limit hands every subscriber all outputs emitted so far, not
     * just later ones.
     */
    private val outputSubject = ReplaySubject.create<InboxViewModel.InboxOutput>()

    private var notifications = listOf<InboxNotification>()

    private fun loadNotifications() {
        // Loading is raised and the error flag is cleared before the request, so a retry hides the
        // retry control while it runs.
        loadingSubject.onNext(true)
        errorSubject.onNext(false)
        compositeDisposable.add(
            notificationRepository.getNotifications()
                .compose(applySchedulers())
                .subscribe(
                    {
                        loadingSubject.onNext(false)

                        // The list is stored before it is emitted, so a later screen start can
                        // re-emit it without another request.
                        this.notifications = it.sortedWith(SentAtComparator())
                        notificationsSubject.onNext(notifications)
                    },
                    {
                        AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                        // On failure only loading and error change; the cached list is left as it
                        // was.
                        loadingSubject.onNext(false)
                        errorSubject.onNext(true)
                    }
                )
        )
    }

    override fun bind(viewEvent: InboxViewModel.InboxViewEvents): Disposable {
        // Each bind starts a fresh container, and the returned value covers it.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.screenStarts().subscribe(
                {
                    analyticsService.trackScreenView("Inbox")
                    analyticsService.trackScreenEnter("Notification")
                    // An empty cache triggers a request, so a load that returned no notifications
                    // is repeated on every screen start.
                    when(notifications.isEmpty()){
                        true ->{
                            loadNotifications()
                        }

                        false -> {
                            notificationsSubject.onNext(notifications)
                        }
                    }

                },
                { })
        )

        compositeDisposable.add(
            viewEvent.retryClicks().subscribe(
                {
                    loadNotifications()
                },
                { }
            )
        )

        compositeDisposable.add(
            viewEvent.connectivityChanges().subscribe(
                {
                    connectedSubject.onNext(it)
                },
                { }
            )
        )

        compositeDisposable.add(
            viewEvent.pressInboxItem().map<InboxViewModel.InboxOutput> {
                // Tracking and dismissal run inside map, once per press and before the output is
                // emitted.
                analyticsService.trackNotificationReceived(it)
                notificationRepository.dismissNotification(it)

                InboxViewModel.InboxOutput.ReminderSelected(it)

            }.bind(outputSubject)
        )

        return compositeDisposable
    }

    override fun getOutput(): ReplaySubject<InboxViewModel.InboxOutput> = outputSubject

    override fun getViewState(): InboxViewModel.InboxViewState =
        object : InboxViewModel.InboxViewState {

            // isConnected gives back whatever connectivityChanges last sent, starting at true.
            override fun isConnected(): Observable<Boolean> = connectedSubject
            override fun isRetryVisible(): Observable<Boolean> = errorSubject
            override fun notifications(): Observable<List<NotificationModel>> = notificationsSubject
            override fun isLoading(): Observable<Boolean> = loadingSubject
        }
}
