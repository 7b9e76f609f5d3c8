/*
 * Receives actions from the event screen and ignores every one; as an object, it holds no state.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.presentation.screens.event.EventViewModel

private object RedirectToEventAction : (EventViewModel.EventAction) -> Unit {

    override fun invoke(action: EventViewModel.EventAction) = onEventAction(action)

    private fun onEventAction(action: EventViewModel.EventAction) {
        /* No-Op */
    }
}
