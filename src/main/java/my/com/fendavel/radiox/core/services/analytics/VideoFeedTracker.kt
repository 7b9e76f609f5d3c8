/*
 * Adds feed-level video events to BaseTracker and VideoAnalytics: loading, impressions, taps,
 * playback ticks, progress, sharing, scroll depth and dismissal. trackFeedTick, trackFeedDismiss,
 * trackFeedImpression and trackFeedSeen accept a null FeedModel, so implementations must handle
 * null there.
 */
package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.FeedModel

interface VideoFeedTracker : BaseTracker, VideoAnalytics {
    fun trackFeedItem(it: String?, feed: FeedModel)
    fun trackFeedSelect(feed: FeedModel)
    fun trackFeedPlayback(feed: FeedModel, tick: Int, duration: Int)
    fun trackFeedTick(feed: FeedModel?, tick: Int, duration: Int)
    fun trackFeedProgress(feed: FeedModel, percentage: Int)
    fun trackFeedDismiss(feed: FeedModel?)
    fun trackFeedTap(feed: FeedModel)

    fun trackFeedLoad(feed: FeedModel)
    fun trackBack()
    fun trackFeedPlaybackDuration(feedModel: FeedModel, playbackDuration: Long)
    fun trackFeedImpression(feed: FeedModel?)
    fun trackFeedSeen(feed: FeedModel?)
    fun trackFeedComplete(feedModel: FeedModel)
    fun trackFeedShare(feedModel: FeedModel)
    fun trackFeedScrollDepth(feed: FeedModel, percentage: Int)
    fun trackFeedEnd()
}
