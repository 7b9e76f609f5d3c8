/*
 * Forwards a feed item to HomeScreenTracker.updateProgressVideoAfter60Seconds, keeping the tracker
 * so the call can be passed as a function.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker

class ProgressVideoAfter60SecondsRef(private val tracker: HomeScreenTracker) : (FeedModel) -> Unit {
    override fun invoke(data: FeedModel) {
        tracker.updateProgressVideoAfter60Seconds(data)
    }
}
