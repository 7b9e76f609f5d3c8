/*
 * Reacts to the event popup's result: only Confirm calls HomeContainerCoordinator.eventResult with
 * the held coordinator, and every other action is dropped.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.presentation.screens.ecouponpopup.EventPopupDialogViewModel

class EventPopupResultAction(private val coordinator: HomeContainerCoordinator) : (EventPopupDialogViewModel.EventPopupDialogAction) -> Unit {
    /**
     * Because the class is a plain function type, it can be passed wherever a popup action
     * listener is expected.
     */
    override fun invoke(p1: EventPopupDialogViewModel.EventPopupDialogAction) = onPopupResult(p1)

    private fun onPopupResult(action: EventPopupDialogViewModel.EventPopupDialogAction) {
        if (action == EventPopupDialogViewModel.EventPopupDialogAction.Confirm) {
            HomeContainerCoordinator.eventResult(coordinator)
        }
    }
}
