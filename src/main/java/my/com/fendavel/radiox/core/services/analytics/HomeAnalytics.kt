package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.FeedModel

/**
 * Home feed events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface HomeAnalytics {
    fun trackFeedItem(feedModel: FeedModel) {}
    fun pressHomeFeedsItem(feed: FeedModel) {}
}
