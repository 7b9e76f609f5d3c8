/*
 * Predicate that is true only for a dialog equal to AlertDialogModel.LOGOUT_DIALOG.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.models.AlertDialogModel

object LogoutDialogFilter : (AlertDialogModel) -> Boolean {
	override fun invoke(it: AlertDialogModel): Boolean {
		return it == AlertDialogModel.LOGOUT_DIALOG
	}
}
