package app.services

import com.google.firebase.perf.metrics.Trace
import tracking.PlaybackTracker

/**
 * App-wide performance measuring, shared through ServiceHolder.
 */
interface AppService {
    fun initialize()

    fun newTrace(name: String): Trace

    fun createTracker(name: String): PlaybackTracker
}
