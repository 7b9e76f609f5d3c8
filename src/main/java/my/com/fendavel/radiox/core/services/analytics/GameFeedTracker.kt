package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.FeedModel

/**
 *
 * Event Tracker for Games & Feed screen.
 *
 */
interface GameFeedTracker : BaseTracker {

    /**
     * trackGameLaunch
     *
     * @param gameId game id
     */
    fun trackGameLaunch(gameId: String)

    /**
     * trackFeedOpen
     *
     * @param feed the feed
     */
    fun trackFeedOpen(feed: FeedModel)

    /**
     * trackClick
     *
     * @param name the name of the tapped element
     */
    fun trackClick(name: String)


}
