/*
 * Ignores the status string and logs a fixed debug message under the "SyncWorks" tag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import app.logging.AndroidLogger as AppLogger

private object FollowUpdateLogger : (String) -> Unit {
    override fun invoke(status: String) {
        AppLogger.logDebug("SyncWorks", "Update Podcast Follow Model")
    }
}
