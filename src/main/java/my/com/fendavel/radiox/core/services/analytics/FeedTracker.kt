/*
 * Declares feed events on top of the BaseTracker lifecycle: opening and closing feeds, videos and
 * articles, searches, podcast plays and back navigation.
 */
package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.FeedModel

interface FeedTracker: BaseTracker {

    fun trackFeedOpen(contest: FeedModel)
    fun trackFeedClose()
    fun trackVideoOpen(video: FeedModel)
    fun trackVideoClose()
    fun trackArticleOpen(article: FeedModel)
    fun trackSearch(searchText: String)
    fun trackPodcastPlay(podcast: AudioClipModel)
    fun trackFeedBack()

}
