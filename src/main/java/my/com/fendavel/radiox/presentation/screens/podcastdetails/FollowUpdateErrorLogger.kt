/*
 * Logs a follow-update error's toString() text, without stack trace, under the "SyncWorks" tag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import app.logging.AndroidLogger as AppLogger

private object FollowUpdateErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.logError("SyncWorks", error.toString())
    }
}
