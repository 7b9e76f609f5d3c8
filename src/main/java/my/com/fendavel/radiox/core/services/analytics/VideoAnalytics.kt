package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel

/**
 * Video player events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface VideoAnalytics {
    fun rewind10s(feed: FeedModel, percentage: Int) {}
    fun forward10s(feed: FeedModel, percentage: Int) {}
    fun pressVideoCategory(category: VideoCategoryModel) {}
    fun pressVideo(feed: FeedModel, itemList: String) {}
    fun playVideo(feed: FeedModel?) {}
    fun startLiveVideo(feedModel: FeedModel) {}
    fun stopVideo(feed: FeedModel?, tick: Int, duration: Int) {}
    fun updateProgressVideo(feed: FeedModel?, tick: Int, duration: Int) {}
    fun updateProgressVideoAfter60Seconds(feed: FeedModel?) {}
    fun updateProgressVideoAfter3Seconds(feed: FeedModel?) {}
    fun shareVideo(feed: FeedModel) {}
    fun commentVideo(feed: FeedModel) {}
    fun likeVideo(feed: FeedModel) {}
    fun stopLiveVideo(feedModel: FeedModel, playbackDuration: Long) {}
    fun resetSession() {}
}
