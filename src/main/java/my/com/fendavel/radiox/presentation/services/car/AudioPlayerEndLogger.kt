/*
 * Function that ignores its Unit argument and writes one debug log line tagged
 * "CarMediaBrowserService".
 */
package my.com.fendavel.radiox.presentation.services.car

import app.logging.AndroidLogger

@Suppress("UNCHECKED_CAST")
internal object AudioPlayerEndLogger : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        AndroidLogger.logDebug("CarMediaBrowserService", "Audio player end services")
    }
}
