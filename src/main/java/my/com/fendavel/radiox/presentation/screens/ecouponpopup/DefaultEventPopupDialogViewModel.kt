package my.com.fendavel.radiox.presentation.screens.ecouponpopup

import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel

class DefaultEventPopupDialogViewModel : BaseViewModel(), EventPopupDialogViewModel {

    companion object {
        internal fun getAnalyticsService(viewModel: DefaultEventPopupDialogViewModel): ScreenEventTracker =
            viewModel.analyticsService
    }

    /**
     * Must be assigned before getAnalyticsService is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsService: ScreenEventTracker

    /**
     * Late subscribers still receive every earlier action.
     */
    val actionSubject: ReplaySubject<EventPopupDialogViewModel.EventPopupDialogAction> = ReplaySubject.create()
}
