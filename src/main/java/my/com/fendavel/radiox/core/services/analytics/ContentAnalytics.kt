package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.FeedModel

/**
 * Search results and outbound content events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface ContentAnalytics {
    fun trackOutboundClicked(url: String?, feed: FeedModel) {}
    fun pressContest(feed: FeedModel) {}
    fun viewPodcastSearchResults() {}
}
