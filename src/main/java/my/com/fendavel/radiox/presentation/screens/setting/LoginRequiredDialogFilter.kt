/*
 * Predicate that matches only AlertDialogModel.LOGIN_REQUIRED_DIALOG, using ==, so equals decides
 * the match.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.models.AlertDialogModel

object LoginRequiredDialogFilter : (AlertDialogModel) -> Boolean {
    override fun invoke(it: AlertDialogModel): Boolean {
        return it == AlertDialogModel.LOGIN_REQUIRED_DIALOG
    }

}
