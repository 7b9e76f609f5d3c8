/*
 * Predicate that keeps only AlertDialogModel values equal, by equals, to
 * SHOW_NOTIFICATION_SETTING_DIALOG.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.AlertDialogModel

object ShowNotificationSettingDialogFilter : (AlertDialogModel) -> Boolean {
    override fun invoke(data: AlertDialogModel): Boolean {
        return data == AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG
    }
}
