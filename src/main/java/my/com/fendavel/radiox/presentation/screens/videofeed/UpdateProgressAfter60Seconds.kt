/*
 * Function wrapper that forwards a feed to the tracker's 60-second progress update.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker

private class UpdateProgressAfter60Seconds(private val receiver: VideoFeedTracker) : Function1<FeedModel?, Unit> {
    fun updateProgressAfter60Seconds(feed: FeedModel?) {
        receiver.updateProgressVideoAfter60Seconds(feed)
    }

    /**
     * Delegates to the named method, passing a null feed straight through unchecked.
     */
    override fun invoke(feed: FeedModel?) = updateProgressAfter60Seconds(feed)
}
