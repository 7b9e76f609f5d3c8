/*
 * Callback that passes each AlertDialogModel to onLoginDialogEvent, whose empty body takes no
 * action on it.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.models.AlertDialogModel

object OnLoginDialogEvent : (AlertDialogModel) -> Unit {
    override fun invoke(it: AlertDialogModel) {
        onLoginDialogEvent(it)
    }

    fun onLoginDialogEvent(it: AlertDialogModel) {
    }


}
