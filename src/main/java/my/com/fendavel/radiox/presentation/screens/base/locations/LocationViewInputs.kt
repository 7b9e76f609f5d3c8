/*
 * Lists the view-side event streams that a location view model subscribes to in bindInputs:
 * settings toggles, permission and settings results, and rationale acknowledgements.
 */
package my.com.fendavel.radiox.presentation.screens.base.locations

import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface LocationViewInputs: ScreenContract.Signals {

    val settingsToggleEvents: Observable<Boolean>

    val permissionResultEvents: Observable<Boolean>
    val rationaleAcknowledgedEvents: Observable<Unit>
    val settingsResultEvents: Observable<Boolean>
}
