package my.com.fendavel.radiox.presentation.screens.ecouponpopup

internal class TrackCloseAndDismiss(
    private val viewModel: DefaultEventPopupDialogViewModel
) : (Unit) -> Unit {
    override fun invoke(input: Unit) {

        DefaultEventPopupDialogViewModel.getAnalyticsService(viewModel).trackSplashScreenClick()

        // Tracks the close first, then emits Dismiss; the coordinator closes
        // the popup on either.
        viewModel.actionSubject.onNext(EventPopupDialogViewModel.EventPopupDialogAction.Dismiss)
    }
}
