/*
 * Drives the notifications container screen by turning bound view events into outputs for the
 * coordinator. Back presses and back clicks both become DoneOutput, and start events are consumed
 * without effect. Outputs go to a replay subject, so a subscriber that arrives late still receives
 * them.
 */
package my.com.fendavel.radiox.presentation.screens.notificationscontainer

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultNotificationsContainerViewModel(scheduler: SchedulerProvider) :
    BaseViewModel(scheduler), NotificationsContainerViewModel {

    private val navigator = NotificationsNavigator()
    /**
     * The argument to create is only a capacity hint, not a limit, so every output emitted so far
     * is replayed to each new subscriber.
     */
    private val outputSubject: ReplaySubject<NotificationsContainerViewModel.NotificationsContainerOutput> = ReplaySubject.create(1)

    /**
     * A new NotificationsBindings is built on every read.
     */
    override val router: NotificationsContainerViewModel.NotificationsContainerRouter
        get() = NotificationsBindings()

    override val output: ReplaySubject<NotificationsContainerViewModel.NotificationsContainerOutput>
        get() = outputSubject

    override fun subscribeToViewEvents(viewEvent: NotificationsContainerViewModel.NotificationsContainerViewEvents): Disposable {
        // The set is created per call and returned, so the caller that disposes it ends both
        // subscriptions.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            viewEvent.startEvents.subscribe(
                {},
                {}
            )
        )
        compositeDisposable.add(
            Observable.merge(viewEvent.backPresses, viewEvent.backClicks)
                .map<NotificationsContainerViewModel.NotificationsContainerOutput> {
                    NotificationsContainerViewModel.NotificationsContainerOutput.DoneOutput
                } bindTo output
        )
        return compositeDisposable
    }

    private class NotificationsBindings internal constructor() :
        NotificationsContainerViewModel.NotificationsContainerRouter

    private class NotificationsNavigator internal constructor() :
        NotificationsContainerViewModel.NotificationsContainerState
}
