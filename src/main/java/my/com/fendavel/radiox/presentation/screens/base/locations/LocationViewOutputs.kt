/*
 * Lists the state streams a location screen exposes for its view: current location, error
 * messages, dialogs to show, permission denials, settings resolutions to start, and whether
 * location is enabled.
 */
package my.com.fendavel.radiox.presentation.screens.base.locations

import android.location.Location
import my.com.fendavel.location.model.ResolvableApiException
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface LocationViewOutputs: ScreenContract.StateSignals {

    val locationStream: Observable<Location>
    val errorMessageStream: Observable<String>
    val alertDialogStream: Observable<AlertDialogModel>
    val permissionDeniedStream: Observable<Unit>
    val resolvableExceptionStream: Observable<ResolvableApiException>
    val locationEnabledStream: Observable<Boolean>
}
