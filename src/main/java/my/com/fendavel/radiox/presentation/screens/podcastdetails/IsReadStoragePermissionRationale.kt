/*
 * Predicate that passes only an alert dialog model equal to the read-storage permission rationale
 * value.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import my.com.fendavel.radiox.core.models.AlertDialogModel

private object IsReadStoragePermissionRationale : (AlertDialogModel) -> Boolean {
    override fun invoke(model: AlertDialogModel): Boolean =
        model == AlertDialogModel.SHOW_RATIONALE_PERMISSION_READ_STORAGE
}
