/*
 * Logs any Throwable passed to it as an error under the "SyncWorks" tag.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import app.logging.AndroidLogger

private object UpdateSeenLogError3 : kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    override fun invoke(e: Throwable) { 
        AndroidLogger.logError(
            "SyncWorks",
            e.toString()
        )
     }
}
