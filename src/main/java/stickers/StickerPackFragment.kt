/*
 * Full-screen fragment form of the sticker-pack flow. addStickerPack sends the add-pack intent to
 * the com.whatsapp app with request code 200. onActivityResult turns the reply into an alert
 * dialog on failure or an Added event on resultSubject, which is read through getResults. It also
 * declares the Event type that the bottom-sheet variant emits.
 */
package stickers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import app.adapters.AppShareHelper

abstract class StickerPackFragment<T : ScreenContract, VB : ViewBinding> : BaseFragment<T, VB>() {

    private val tag = javaClass.simpleName

    /**
     * Hot subject without replay: an Added result emitted while nobody is subscribed is dropped.
     */
    private val resultSubject: PublishSubject<Event> = PublishSubject.create()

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
            `package` = "com.whatsapp"
        }
        try {
            // ActivityNotFoundException here means the pinned package is not installed or cannot
            // handle the action.
            startActivityForResult(intent, 200)
        } catch (e: ActivityNotFoundException) {
            showAlertDialog(AlertDialogModel.ERROR_STICKER_COULD_NOT_FIND_WHATSAPP)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    // Only a cancel that carries a validation_error extra, or one with no data, is
                    // reported; a plain cancel with other data is silent.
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
                    resultSubject.onNext(Event.Added())
                }

                else -> {} // do nothing
            }
        }
    }

    protected open fun addStickerPack(stickerPack: StickerPackModel) {
        try {
            // Failures from the install check or the launch are logged and shown as the
            // missing-app dialog.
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

    fun getAvailableStorageMb(): Long {
        // Floors to whole megabytes, so fewer than 1,048,576 free bytes reads as 0.
        return requireContext().filesDir
            .freeSpace / 1_048_576 // bytes -> MB
    }

    fun getResults(): Observable<Event> {
        return resultSubject
    }

    /**
     * Sealed, so a when over Event is exhaustive. Added is a class, not an object, so each
     * successful add emits a new instance.
     */
    sealed class Event {
        class Added : Event()
    }
}
