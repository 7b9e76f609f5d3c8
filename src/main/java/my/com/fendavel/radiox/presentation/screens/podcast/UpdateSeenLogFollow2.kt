/*
 * Logs a fixed debug message under the "SyncWorks" tag each time a string is passed in.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import app.logging.AndroidLogger

private object UpdateSeenLogFollow2 : kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    override fun invoke(s: String) {
        logPodcastFollowUpdate(s)
    }

    /**
     * The message text is fixed.
     */
    fun logPodcastFollowUpdate(so: String) {
        AndroidLogger.logDebug(
            "SyncWorks",
            "Update Podcast Follow Model"
        )
    }
}
