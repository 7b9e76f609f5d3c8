/*
 * Function object with the same action handling as the lambda in
 * EventPopupDialogCoordinator.start: Dismiss and Confirm both go through the companion's
 * dismissFragment, which signals dismissSubject and dismisses the coordinator's fragment.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponpopup

internal class EventPopupDialogCoordinatorStart1(
    private val coordinator: EventPopupDialogCoordinator
) : (EventPopupDialogViewModel.EventPopupDialogAction) -> Unit {
    override fun invoke(action: EventPopupDialogViewModel.EventPopupDialogAction) {
        if (action == EventPopupDialogViewModel.EventPopupDialogAction.Dismiss) {
            EventPopupDialogCoordinator.dismissFragment(
                coordinator,
                coordinator.getFragment()
            )
        } else if (action == EventPopupDialogViewModel.EventPopupDialogAction.Confirm) {
            EventPopupDialogCoordinator.dismissFragment(
                coordinator,
                coordinator.getFragment()
            )
        }
    }
}
