/*
 * Predicate on an alert dialog that ignores the dialog and returns the view model's
 * settingsRequested flag as read at call time.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import my.com.fendavel.radiox.core.models.AlertDialogModel

internal class DialogErrorSettingsCheck(private val viewModel: DefaultPrayerTimesContainerViewModel) :
    Function1<AlertDialogModel, Boolean> {
    override fun invoke(it: AlertDialogModel): Boolean =
        viewModel.settingsRequested
}
