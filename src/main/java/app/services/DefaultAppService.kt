package app.services

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import tracking.PlaybackTracker

/**
 * AppService backed by Firebase Performance Monitoring.
 */
class DefaultAppService : AppService {

    override fun initialize() {
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled = true
    }

    override fun newTrace(name: String): Trace = FirebasePerformance.getInstance().newTrace(name)

    override fun createTracker(name: String): PlaybackTracker = PlaybackTracker(newTrace(name))
}
