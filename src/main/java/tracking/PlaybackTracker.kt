package tracking

import com.google.firebase.perf.metrics.Trace

/**
 * Times one playback start with a Firebase Performance trace; events are counted as the
 * trace's metrics.
 */
class PlaybackTracker(private val trace: Trace) {
    fun start() = trace.start()

    fun stop() = trace.stop()

    fun logEvent(name: String, value: Long) = trace.incrementMetric(name, value)
}
