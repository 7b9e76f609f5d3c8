/*
 * Holds the popup's state and turns back presses into close actions. viewData exposes the image
 * URL given at construction, and subscribeViewEvents sends each back press through
 * TrackCloseAndDismiss, which records an analytics event and pushes Dismiss into actionSubject,
 * where the coordinator reads it through action.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponpopup

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultEventPopupDialogViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: ScreenEventTracker,
    imageUrl: String
) : BaseViewModel(scheduler), EventPopupDialogViewModel {

    companion object {
        /**
         * Lets TrackCloseAndDismiss reach the private tracker without making the property public.
         */
        internal fun getAnalyticsService(viewModel: DefaultEventPopupDialogViewModel): ScreenEventTracker =
            viewModel.analyticsService
    }

    override val viewData: EventPopupDialogViewModel.ViewData = object : EventPopupDialogViewModel.ViewData {
        override val imageUrl: Observable<String> = Observable.just(imageUrl)
    }

    /**
     * A ReplaySubject keeps every action, so a late subscriber, such as one attached through the
     * coordinator's output, still receives earlier Dismiss events.
     */
    val actionSubject: ReplaySubject<EventPopupDialogViewModel.EventPopupDialogAction> = ReplaySubject.create()

    val action: Observable<EventPopupDialogViewModel.EventPopupDialogAction> get() = actionSubject

    /** A back press closes the popup (TrackCloseAndDismiss); errors are dropped (IgnorePopupError). */
    override fun subscribeViewEvents(viewEvent: EventPopupDialogViewModel.ViewEvent): Disposable =
        viewEvent.position.map { Unit }.subscribe({ TrackCloseAndDismiss(this).invoke(it) }, { IgnorePopupError(it) })
}
