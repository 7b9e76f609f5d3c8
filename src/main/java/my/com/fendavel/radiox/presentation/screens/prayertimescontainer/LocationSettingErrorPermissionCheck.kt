/*
 * Predicate on a resolvable location error that ignores the error itself and returns the view
 * model's permissionRequested flag as read at call time.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import my.com.fendavel.location.model.ResolvableApiException

internal class LocationSettingErrorPermissionCheck(private val viewModel: DefaultPrayerTimesContainerViewModel) :
    Function1<ResolvableApiException, Boolean> {
    override fun invoke(it: ResolvableApiException): Boolean =
        viewModel.permissionRequested
}
