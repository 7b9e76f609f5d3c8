/*
 * Logs the toString of any Throwable as an error under the SyncWorks tag.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import app.logging.AndroidLogger

private object LogSyncError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = AndroidLogger.logError("SyncWorks", it.toString())
}
