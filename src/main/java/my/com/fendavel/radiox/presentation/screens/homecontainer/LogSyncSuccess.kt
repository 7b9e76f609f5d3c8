/*
 * Writes a fixed debug message under the SyncWorks tag each time a Unit arrives.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import app.logging.AndroidLogger

private object LogSyncSuccess : (Unit) -> Unit {
    override fun invoke(it: Unit) = logSuccess(it)

    /**
     * The argument is ignored and the message never changes.
     */
    private fun logSuccess(i: Unit?) = AndroidLogger.logDebug("SyncWorks", "All Sync Works Success ")
}
