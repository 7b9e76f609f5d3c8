/*
 * Declares launch, item-list and video-interaction events on top of BaseTracker.
 * AbstractAnalyticsTracker has an empty override with a matching signature for each of them.
 */
package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel

interface AnalyticsService : BaseTracker {
    fun trackLaunch()

    fun trackItemListOpen(feed: FeedModel, itemList: String)

    fun trackVideoReaction(videoTitle: String, videoId: Int, userId: String, reaction: Reaction)

    fun trackVideoComment(
        videoTitle: String, videoId: Int, userId: String, commentText: String
    )

    fun trackVideoCategory(category: VideoCategoryModel)

    fun trackVideoReplay()
}
