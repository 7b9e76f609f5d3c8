/*
 * Error callback that logs a failed UI delay, tagged with the owning dialog's class name and
 * followed by the full stack trace.
 */
package my.com.fendavel.radiox.presentation.screens.base

import androidx.viewbinding.ViewBinding
import app.logging.AndroidLogger

class DelayUiError: (Throwable) -> Unit {
    private var owner: BaseDialogFragment<ScreenContract, ViewBinding>? = null
    constructor(owner: BaseDialogFragment<ScreenContract, ViewBinding>){
        this.owner = owner
    }

    override fun invoke(error: Throwable) {
        AndroidLogger.logError(
            owner!!.javaClass.simpleName, "Delay UI Failed ${error.stackTraceToString()}")
    }

}
