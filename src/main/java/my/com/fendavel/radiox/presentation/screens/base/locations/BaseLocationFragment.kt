/*
 * Turns Android permission and location-settings callbacks into Rx subjects that a location view
 * model can consume. requestLocationPermission either emits on rationaleSubject or asks for fine
 * location with request code 101, and onRequestPermissionsResult turns the answer for 101 into
 * permissionResultSubject. startResolution launches the settings resolution with code 102, and
 * onActivityResult reports the user's choice for 102 on settingsResultSubject. showLocationDialog
 * shows a dialog whose buttons emit on dialogResultSubject.
 */
package my.com.fendavel.radiox.presentation.screens.base.locations

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.viewbinding.ViewBinding
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.location.model.ResolvableApiException
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import app.time.PermissionHelper

abstract class BaseLocationFragment<T : ScreenContract, VB: ViewBinding> : BaseFragment<T, VB>() {

    /**
     * These are PublishSubjects, so events emitted before a subscriber attaches are not replayed.
     */
    val permissionResultSubject: PublishSubject<Boolean> = PublishSubject.create()
    val rationaleSubject: PublishSubject<Unit> = PublishSubject.create()
    val dialogResultSubject: PublishSubject<Boolean> = PublishSubject.create()
    val settingsResultSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Message and button text come from resource ids on the model, while the title is passed as
     * given. The dialog cannot be cancelled, so it closes only through a button, and that button
     * emits a result.
     */
    protected fun showLocationDialog(alertDialogModel: AlertDialogModel) {
        val dialogText = getString(alertDialogModel.dialogMessageResourceId)
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(alertDialogModel.dialogTitle)
            .setMessage(dialogText)
            .setPositiveButton(getString(alertDialogModel.positiveDialogCTAResourceId)) {
                    _, _ -> dialogResultSubject.onNext(true)
            }
            .setNegativeButton("Cancel") {
                    _, _ -> dialogResultSubject.onNext(false)
            }
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Must match the request code passed in startResolution. Other result codes for it
            // emit nothing.
            102 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    AndroidLogger.logDebug(javaClass.simpleName, "User agreed to make required location settings changes.")
                    settingsResultSubject.onNext(true)
                }
                Activity.RESULT_CANCELED -> {
                    AndroidLogger.logDebug(javaClass.simpleName, "User chose not to make required location settings changes.")
                    settingsResultSubject.onNext(false)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only the first grant result is read, since a single permission is requested. An
            // empty array, as on cancellation, emits nothing.
            101 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED)) {
                    // Permission was granted.
                    permissionResultSubject.onNext(true)
                } else if ((grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_DENIED)) {
                    // Permission denied.
                    permissionResultSubject.onNext(false)
                }
                return
            }
        }
    }

    protected fun startResolution(resolvableException: ResolvableApiException) {
        // Show the dialog to request the user to select its settings.
        try {
            // Launched from the host activity with request code 102, which onActivityResult
            // matches.
            resolvableException.startResolution(requireActivity(), 102)

        } catch (sendEx: IntentSender.SendIntentException) {
            // A failed send is only logged, so no settings result is emitted on
            // settingsResultSubject.
            AndroidLogger.logDebug(javaClass.simpleName, "PendingIntent unable to execute request.")

            // Ignore the error.
        }
    }

    /**
     * When Android says a rationale should be shown, only rationaleSubject fires and no permission
     * request is made in that call.
     */
    open fun requestLocationPermission() {

        if (PermissionHelper.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Show an explanation to the user first.
            rationaleSubject.onNext(Unit)

        } else {
            // No explanation needed, request the permission.
            PermissionHelper.requestPermission(
                    requireActivity(),
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    101)
        }
    }
}
