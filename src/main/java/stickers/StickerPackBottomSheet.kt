/*
 * Base bottom sheet that asks the com.whatsapp app to add a sticker pack and reports the outcome.
 * addStickerPack checks that the app is installed, and launchWhatsApp sends the intent built by
 * createWhatsAppIntent with request code 200. onActivityResult matches that code: failures become
 * alert dialogs, and success is pushed as an Added event on resultSubject, which getResults
 * exposes. Events use the Event type declared in StickerPackFragment.
 */
package stickers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import app.adapters.AppShareHelper

abstract class StickerPackBottomSheet<T : ScreenContract, VB : ViewBinding> : BaseBottomSheetDialogFragment<T, VB>() {

    private val tag = javaClass.simpleName

    /**
     * A PublishSubject keeps no history, so only subscribers attached through getResults before
     * the result arrives receive the Added event.
     */
    private val resultSubject: PublishSubject<StickerPackFragment.Event> = PublishSubject.create()

    private fun createWhatsAppIntent(stickerPack: StickerPackModel): Intent {
        val intent = Intent().apply {
            action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
            putExtra("sticker_pack_id", stickerPack.stickerPackId)
            putExtra("sticker_pack_authority", "net.misalia.era.stickercontentprovider")
            putExtra("sticker_pack_name", stickerPack.stickerPackName)
        }
        return intent
    }

    private fun launchWhatsApp(stickerPack: StickerPackModel) {
        val intent = createWhatsAppIntent(stickerPack).apply {
            // Pinning the package keeps other apps from handling the action. When the app is
            // missing, startActivityForResult throws ActivityNotFoundException, which is caught
            // below.
            `package` = "com.whatsapp"
        }
        try {
            startActivityForResult(intent, 200)
        } catch (e: ActivityNotFoundException) {
            showAlertDialog(AlertDialogModel.ERROR_STICKER_COULD_NOT_FIND_WHATSAPP)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 must match the code passed in launchWhatsApp; results for other requests only reach
        // the superclass.
        if (requestCode == 200) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    // A cancel that carries data without a validation_error extra shows nothing; a
                    // cancel with no data at all is treated as a failed add.
                    if (data != null) {
                        val validationError = data.getStringExtra("validation_error")
                        if (validationError != null) {
                            showAlertDialog(AlertDialogModel.ERROR_STICKER_ADD_PACK_ERROR)
                            AndroidLogger.logError(tag, "Validation failed:$validationError")
                        }
                    } else {
                        showAlertDialog(AlertDialogModel.ERROR_STICKER_ADD_PACK_ERROR)
                    }
                }

                Activity.RESULT_OK -> {
                    resultSubject.onNext(StickerPackFragment.Event.Added())
                }

                else -> {} // do nothing
            }
        }
    }

    protected open fun addStickerPack(stickerPack: StickerPackModel) {
        try {
            // Checked first so the missing-app dialog shows without building an intent; any other
            // exception is logged and reported with the same dialog.
            if (!AppShareHelper.isWhatsAppInstalled()) {
                showAlertDialog(AlertDialogModel.ERROR_STICKER_COULD_NOT_FIND_WHATSAPP)
                return
            }
            launchWhatsApp(stickerPack)
        } catch (e: Exception) {
            AndroidLogger.logErrorWithThrowable(tag, "error adding sticker pack to WhatsApp", e)
            showAlertDialog(AlertDialogModel.ERROR_STICKER_COULD_NOT_FIND_WHATSAPP)
        }
    }

    /**
     * Shows the model's title and message with its positive button, as the fragments' alerts do.
     */
    protected fun showAlertDialog(alertDialogModel: AlertDialogModel) {
        // A resource id of 0 means the model carries literal text instead, so the raw dialogTitle
        // or dialogMessage is used.
        val title = if (alertDialogModel.dialogTitleResourceId != 0) getString(alertDialogModel.dialogTitleResourceId) else alertDialogModel.dialogTitle
        val message = if (alertDialogModel.dialogMessageResourceId != 0) getString(alertDialogModel.dialogMessageResourceId) else alertDialogModel.dialogMessage
        // The positive button has no listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(alertDialogModel.positiveDialogCTAResourceId), null)
            .show()
    }

    fun getAvailableStorageMb(): Long {
        // Integer division floors the result: 3,145,727 free bytes give 2 MB.
        return requireContext().filesDir
            .freeSpace / 1_048_576 // bytes -> MB
    }

    fun getResults(): Observable<StickerPackFragment.Event> {
        // Returned as Observable, so callers can subscribe but not emit.
        return resultSubject
    }
}
