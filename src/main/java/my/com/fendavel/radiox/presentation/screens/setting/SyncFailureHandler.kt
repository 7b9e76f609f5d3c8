/*
 * Turns a failed profile sync into a logged-out state. It logs the error under the SyncWorks tag,
 * logs out through the model's auth repository and queues the login-failed dialog. It then returns
 * the empty profile, so the caller receives a value instead of the error.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.logging.AndroidLogger
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.UlmProfileModel

internal class SyncFailureHandler(
    private val model: DefaultSettingViewModel
) : Function1<Throwable, UlmProfileModel> {
    override fun invoke(error: Throwable): UlmProfileModel {
        AndroidLogger.logError("SyncWorks", error.toString())
        model.logOut(model.authRepository)
        model.dialogErrorSubject.onNext(AlertDialogModel.LOGIN_FAILED_DIALOG)
        return UlmProfile.EMPTY_OBJECT
    }
}
